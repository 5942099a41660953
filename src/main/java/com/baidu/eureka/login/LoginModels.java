/*
 * Declares LoginModels with one nested LoginModel class; neither has members.
 */
package com.baidu.eureka.login;

public class LoginModels {

    public static class LoginModel {
    }
}
