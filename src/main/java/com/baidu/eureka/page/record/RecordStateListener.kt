/*
 * Takes the file the recorder produced, stores its absolute path on the view model, opens the
 * publish page if recording is completed, and then cleans up resources.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.recorder.recorder.Recorder
import java.io.File

internal class RecordStateListener(private val viewModel: AudioRecorderViewModel) : Recorder.RecordFileListener {

    override fun onRecordFile(file: File) {
        viewModel.audioPath = file.absolutePath
        // The path is read back into a local so the null check covers the value that is passed on.
        val audioPath = viewModel.audioPath
        if (audioPath != null) {
            if (viewModel.isCompleted) {
                // The elapsed time is passed as an Int.
                viewModel.launchPublishFragment(audioPath, viewModel.elapsedTime.toInt())
            }
            // Cleanup runs whether or not the publish page was opened.
            viewModel.cleanupResources()
        }
    }

}
