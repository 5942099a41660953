/*
 * Redraws every grid item when the refresh event fires, without diffing and ignoring the payload.
 */
package com.baidu.eureka.page.album

import android.arch.lifecycle.Observer

internal class CountObserver(private val fragment: AlbumFragment) : Observer<Any> {

    override fun onChanged(data: Any?) {
        fragment.adapter.notifyDataSetChanged()
    }
}
