/*
 * Stops an upload request with a message and the final status code.
 */
package com.baidu.eureka.videoclip.upload;

class StopRequestException extends Exception {
	/**
	 * The status to record when the request stops, normally one of the UploadColumns status codes.
	 */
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
