// Part of the stand-in for the app's API server (see StubServer).
package com.baidu.eureka.stub.server;

/** An answer with an errno other than 0. */
public class StubException extends Exception {
    public final int errno;

    public StubException(int errno, String errmsg) {
        super(errmsg);
        this.errno = errno;
    }

    public static StubException param(String name) {
        return new StubException(Errno.PARAM_ERR, "参数错误: " + name);
    }
}
