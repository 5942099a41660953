/*
 * Opens the album preview over the adapter's preview list at the IntRef's current position; the
 * adapter's fragment must be attached, since context is force-unwrapped.
 */
package com.baidu.eureka.page.authentication

import android.view.View
import com.baidu.eureka.page.album.preview.PreviewFragment
import kotlin.jvm.internal.Ref

class PreviewClickListener(
        private val adapter: ImagePickAdapter,
        private val position: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PreviewFragment.startAlbumPreview(adapter.fragment.context!!, adapter.previewList, position.element)
    }
}
