package com.baidu.eureka.page.profile.editor

import java.io.Serializable

/**
 * Limits the one-field editor checks its text against: length bounds and an optional pattern with
 * the string resource shown when the text does not match it.
 */
class CheckRule(var maxLength: Int, var minLength: Int) : Serializable {
    var regxRule: String? = null
    var regxWarn: Int = 0
}
