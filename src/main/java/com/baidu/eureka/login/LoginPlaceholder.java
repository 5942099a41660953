package com.baidu.eureka.login;

/**
 * 占位
 */
class LoginPlaceholder {
}
