/*
 * Lists three certificate image kinds, each with a fixed integer code (1, 2 and 3 in declaration
 * order) that getCode returns.
 */
package com.baidu.eureka.page.authentication;

public enum AuthCertificateType {
    /**
     * 证件正面
     */
    IDCARD(1),

    /**
     * 证件反面
     */
    IDCARD_REVERSE(2),

    /**
     * 手持证件
     */
    IDCARD_HOLD(3);

    private int code;

    AuthCertificateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
