/*
 * Starts video capture. When a clip is ready, it becomes the avatar video: the old video reason is
 * cleared and rechecked, the clip path is set and uploaded, and then the capture activity is
 * closed.
 */
package com.baidu.eureka.page.profile

import android.content.Context
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.videoclip.CaptureUtils
import com.baidu.ugc.api.CaptureCallback

class CaptureVideoAction(private val viewModel: AvatarViewModel) : BindingAction {
    override fun call() {
        CaptureUtils.startCaptureWithCallback(viewModel.context, object : CaptureCallback {
            override fun onVideoReady(context: Context?, videoPath: String) {
                // The reason is cleared before checkVideoReasonEmpty runs, so that check sees it
                // empty.
                viewModel.cardAvatar.get()?.videoReason = null
                viewModel.checkVideoReasonEmpty()
                viewModel.setAvatarVideo(videoPath)
                viewModel.videoUpload(videoPath)
                viewModel.finishUgcActivity()
            }
        })
    }
}
