/*
 * Status codes kept in UploadInfo.status. 200 means success, and 491–497 are local failure codes
 * that fall inside the 400–599 range isHttpErrorCode accepts.
 */
package com.baidu.eureka.bos;

public class BosStatus {
    public final static int statusOk = 200;
    public final static int statusInterrupted = 491;
    public final static int statusFileNotFound = 492;
    public final static int statusRedirect = 493;
    public final static int statusHttpError = 494;
    public final static int statusEmptyEtag = 495;
    public final static int statusServiceError = 496; // 服务错误
    public final static int statusClientError = 497; // 客户端错误

    public static boolean isHttpErrorCode(int code) { // 判断是否是错误码
        return code >= 400 && code < 600;
    }
}
