/*
 * Pairs a numeric code with a message for scheme failures; toString renders both inside braces.
 */
package com.baidu.eureka.page.scheme;

public enum SchemeErrorCode {

    PARAM_ERR(400,"参数错误"),
    ROUTE_ERR(500,"路由错误");

    private final int errorCode;

    private String errorMsg;

    SchemeErrorCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Enum constants are singletons, so a new message replaces it for every holder of this
     * constant.
     */
    public void setInfo(String msg){
        this.errorMsg = msg;
    }

    @Override
    public String toString() {
        return "{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
