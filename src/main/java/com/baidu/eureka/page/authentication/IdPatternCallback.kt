/*
 * Chooses the regex that SubmitCommand checks the id number against, based on the userArea in the
 * celebrity info's audit.
 */
package com.baidu.eureka.page.authentication

import com.baidu.eureka.network.CelebrityInfoV2
import com.baidu.eureka.page.authentication.util.AuthUtils

internal class IdPatternCallback(private val viewModel: AuthPromiseViewModel) : AuthAccountManager.AuthResultCallback {
    override fun onResult(value: Any?) {
        // A null value, a failed cast or a missing audit leaves the when with null, so the else
        // branch's alphanumericRegex applies.
        val result = value as? CelebrityInfoV2
        // 按用户地区选择证件号码的校验格式
        when (result?.audit?.userArea) {
            11 -> {
                viewModel.idPattern = AuthUtils.idCardRegex
            }
            12 -> {
                viewModel.idPattern = "^[A-Z][0-9]{6}$"
            }
            13 -> {
                viewModel.idPattern = AuthUtils.eightDigitRegex
            }
            14 -> {
                viewModel.idPattern = AuthUtils.taiwanIdRegex
            }
            else -> {
                viewModel.idPattern = AuthUtils.alphanumericRegex
            }
        }
    }
}
