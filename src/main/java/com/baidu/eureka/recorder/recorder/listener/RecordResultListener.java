/*
 * Receives the file that a finished recording was written to.
 */
package com.baidu.eureka.recorder.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
