package com.baidu.ugc.core;

/**
 * The certificate data UgcSdk.init takes. The maker's licence file for its camera SDK can't be
 * had; the capture screens only need it present.
 */
public class SdkConfig {
    private static final byte[] DATA = new byte[0];

    public static byte[] create() {
        return DATA;
    }

    public static byte[] get() {
        return DATA;
    }
}
