/*
 * Hands a new album list to the adapter only when it is non-null and its size differs from the
 * adapter's current item count.
 */
package com.baidu.eureka.page.album

import android.arch.lifecycle.Observer

internal class ImagesObserver(private val fragment: AlbumFragment) : Observer<ArrayList<Album>> {

    override fun onChanged(data: ArrayList<Album>?) {
        if (data != null && fragment.adapter.itemCount != data.size) {
            fragment.adapter.setItems(data)
        }
    }

}
