package com.baidu.eureka.page.authentication

import com.baidu.eureka.network.CelebrityInfoV2

internal class IdPatternCallback(private val viewModel: AuthPromiseViewModel) : AuthAccountManager.AuthResultCallback {
    override fun onResult(value: Any?) {
        val result = value as? CelebrityInfoV2
        // 按用户地区选择证件号码的校验格式
        when (result?.audit?.userArea) {
            11 -> {
                // 17 digits followed by a digit, x or X: 18 characters in all.
                viewModel.idPattern = "^[0-9]{17}[0-9xX]{1}$"
            }
            12 -> {
                viewModel.idPattern = "^[A-Z][0-9]{6}$"
            }
            13 -> {
                viewModel.idPattern = "^[0-9]{8}$"
            }
            14 -> {
                viewModel.idPattern = "^[A-Z][0-9]{9}$"
            }
            else -> {
                // Any other area, or no audit data, accepts three or more digits or capital
                // letters.
                viewModel.idPattern = "^[0-9A-Z]{3,}$"
            }
        }
    }
}
