/*
 * On click, reads the path and size from the current view model and shows a toast, stopping there,
 * if the file is not an audio type or is over 15 MB. If both checks pass, it opens the publish
 * page with the path and media duration and finishes the activity.
 */
package com.baidu.eureka.page.record

import android.view.View
import com.baidu.eureka.R
import com.baidu.eureka.page.publish.CommonPublishFragment
import com.baidu.eureka.toast.ToastUtils
import kotlin.jvm.internal.Ref

/**
 * Checks the chosen local audio file and opens the publish page for it.
 */
internal class LocalAudioClickListener(private val helper: AudioRecordHelper, private val viewModelRef: Ref.ObjectRef<AudioViewModel>, private val holder: AudioRecordHelper.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view model is read through the ref on every click, so the value held at click time
        // is used. A null path makes the click do nothing.
        val path = viewModelRef.element.path.get()

        if (path != null) {
            val fileChooseUtil = FileChooseUtil.getInstance(holder.itemView.context)

            if (!fileChooseUtil.isAudioFileType(path)) {
                ToastUtils.showLong(holder.itemView.context, holder.itemView.context.getString(R.string.local_audio_file_type_error))
                return
            }

            // The `!!` throws if size is null.
            val size = viewModelRef.element.size.get()!!
            // size in megabytes
            val fSize = size.toFloat() / 1024.0f / 1024.0f
            // Only sizes strictly above 15 are rejected. For example, 15728640 bytes gives exactly
            // 15.0 and passes, while 16000000 bytes gives about 15.26 and is refused.
            if (fSize > 15) {
                ToastUtils.showLong(holder.itemView.context, holder.itemView.context.getString(R.string.local_audio_size_too_big))
                return
            }

            CommonPublishFragment.startAudio(holder.itemView.context, path, viewModelRef.element.mediaDuration)
            // The activity is finished only if it is non-null.
            helper.activity?.finish()
        }
    }
}
