package com.baidu.eureka.conf;

/**
 * The app's id at the certification (face check) service.
 */
public class AuthKey {
    public static final String appId = "eureka";
}
