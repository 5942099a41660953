/*
 * Checked exception carrying a BosStatus code in mFinalStatus. BosUploader.run copies that code to
 * task.status when the task has no status yet.
 */
package com.baidu.eureka.bos;

class StopRequestException extends Exception {
    public int mFinalStatus;
    public StopRequestException(int finalStatus, String message) {
        super(message);
        mFinalStatus = finalStatus;
    }

    public StopRequestException(int finalStatus, String message, Throwable throwable) {
        super(message, throwable);
        mFinalStatus = finalStatus;
    }
}
