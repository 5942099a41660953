/*
 * Opens the camera on the fragment whenever the camera event fires, ignoring the payload.
 */
package com.baidu.eureka.page.album

import android.arch.lifecycle.Observer

internal class CameraObserver(private val fragment: AlbumFragment) : Observer<Any> {

    override fun onChanged(data: Any?) {
        fragment.takePhoto()
    }
}
