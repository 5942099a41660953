package com.baidu.eureka.page.profile.editor

import java.io.Serializable

/**
 * What EditorFragment edits: the title, the tips, the starting text and its check rule.
 */
class EditorBean : Serializable {
    var title: String? = null
    var tips: String? = null
    var text: String? = null
    var checkRule: CheckRule? = null
}
