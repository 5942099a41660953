// Part of the stand-in for the app's API server (see StubServer): the errno values of the app's
// com.baidu.eureka.network.ErrorCode that the server answers with.
package com.baidu.eureka.stub.server;

public final class Errno {
    public static final int SUCCESS = 0;
    public static final int INTERNAL_ERROR = 1000;
    public static final int PARAM_ERR = 1001;
    public static final int USER_NOT_LOGIN = 1002;
    public static final int USER_NOT_ALLOW = 1004;
    public static final int API_NOT_FOUND = 1006;
    public static final int USER_NOT_EXIST = 1007;
    public static final int INVALID_OPERATION = 100001;
    public static final int UPLOAD_COVER_FAILED = 300006;
    public static final int INVALID_VIDEO = 300008;
    public static final int VIDEO_REPEAT = 300009;
    public static final int USER_NOT_BIND = 400002;
    public static final int USER_NOT_VALIDATE = 400003;
    public static final int LEMMA_NOT_EXIST = 500001;

    private Errno() {
    }
}
