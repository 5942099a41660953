/*
 * Parses the path from the preview-image event into a Uri and passes it to the fragment's crop
 * step; a null path is dropped.
 */
package com.baidu.eureka.page.album

import android.arch.lifecycle.Observer
import android.net.Uri

internal class DataObserver(private val fragment: AlbumFragment) : Observer<String> {

    override fun onChanged(data: String?) {
        data?.apply {
            fragment.cropImage(Uri.parse(this))
        }
    }

}
