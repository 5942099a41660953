/*
 * Shared helpers for the authentication pages, all in the companion object so callers need no
 * instance. They map server error codes to Chinese messages and build a cookie string from app
 * config and login state. They also hold header names, the cookie domain, the base URL and regex
 * patterns for ID formats.
 */
package com.baidu.eureka.page.authentication.util

import com.baidu.eureka.conf.AppConfig
import com.baidu.eureka.login.AccountManager

class AuthUtils {

    companion object {

        /**
         * Keys are grouped by range: 1000s, 3000s, 4000s, 5102 and six-digit codes. Several
         * different codes share the same message text.
         */
        private val errorMessages = mapOf(
            1000 to "内部错误", 1001 to "参数错误",
            1002 to "用户未登录", 1003 to "用户被封禁", 1004 to "用户无权限",
            1005 to "拒绝请求", 1006 to "接口未找到", 1007 to "用户不存在",
            1008 to "非法客户端请求", 1009 to "重复客户端请求",

            3011 to "获取实名信息失败",
            3022 to "获取身份信息失败",
            3024 to "输入姓名和实名不匹配",
            3021 to "用户尚未签署用户协议",
            3023 to "用户已经绑定过词条",
            3025 to "词条已经被认领过",
            3032 to "个人词条异常",
            3033 to "非本人编辑词条",
            3027 to "词条为跳转词，不能申请",
            3028 to "证件ID已经被占用",

            4003 to "输入证件信息与实名认证不匹配",
            4008 to "未通过活体检测",
            4004 to "未绑定词条",
            4006 to "用户被禁止本人编辑",
            4009 to "活体检测超时",
            4005 to "本人词条不存在",
            4007 to "词条禁止编辑",

            5102 to "生成保证函失败",

            100000 to "输入参数错误",
            102001 to "保存数据失败",
            110006 to "词条不存在",
            300006 to "上传图片失败",
            400001 to "保存用户信息失败",
            400002 to "未入驻",
            400003 to "未验证用户",
            440002 to "保存数据失败",
            440101 to "获取分配ID失败",
            440801 to "保存数据失败",
            440802 to "读取数据失败",
            440001 to "获取数据失败",
            400005 to "名人不存在",
            700002 to "连接pass失败",
            700003 to "人脸认证失败",
            700004 to "获取认证数据失败"
        )

        /**
         * Unknown codes return an empty string rather than null. For example, 1001 gives its
         * message, while 42 gives "".
         */
        fun getErrorMessage(code: Int): String {
            return if (errorMessages.containsKey(code)) errorMessages.getValue(code) else ""
        }

        fun buildCookie(): String {
            // The six config fields are always present, joined by "; ".
            var cookie: String = "_T=${AppConfig.clientType}; _VC=${AppConfig.versionCode}; _V=${AppConfig.versionName}; _C=${AppConfig.clientId}; _CH=${AppConfig.channel}; _S=${AppConfig.clientState}"
            val accountManager: AccountManager = AccountManager.getInstance()
            // BDUSS is appended only while the account manager reports a login.
            if (accountManager.isLoggedIn) {
                cookie += "; BDUSS=${AppConfig.bduss}"
            }
            return cookie
        }

        const val refererHeader = "Referer"
        const val cookieHeader = "Cookie"
        const val cookieDomain = ".site.example"

        const val baseUrl = "https://wiki.site.example"

        /**
         * Matches 18 characters: 17 digits, then a digit or x/X.
         */
        const val idCardRegex = "^[0-9]{17}[0-9xX]{1}\$"    //身份证
        /**
         * One uppercase letter followed by exactly six digits.
         */
        const val officerIdRegex = "^[A-Z][0-9]{6}\$"
        const val eightDigitRegex = "^[0-9]{8}\$"           //8位数字
        /**
         * One uppercase letter followed by exactly nine digits.
         */
        const val taiwanIdRegex = "^[A-Z][0-9]{9}\$"
        /**
         * Three or more digits or uppercase letters. Lowercase letters never match.
         */
        const val alphanumericRegex = "^[0-9A-Z]{3,}\$"     //3位以上数字与英文组合
    }
}
