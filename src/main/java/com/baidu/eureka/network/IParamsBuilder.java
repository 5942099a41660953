/*
 * Declares string accessors for version, device, token and cookie, and a signing call that takes
 * params and a salt.
 */
package com.baidu.eureka.network;

public interface IParamsBuilder {
    String getVersionName();

    String getVersionCode();

    String getDeviceId();

    String getToken();

    String getCookie();

    String getSign(String params, String salt);
}
