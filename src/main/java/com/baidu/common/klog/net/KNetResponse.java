package com.baidu.common.klog.net;

/**
 * The HTTP status and body of a {@link KNetRequest}.
 */
public class KNetResponse {

    private final int mResult;

    private final byte[] mData;

    KNetResponse(int result, byte[] data) {
        mResult = result;
        mData = data;
    }

    public int getResult() {
        return mResult;
    }

    public byte[] getData() {
        return mData;
    }
}
