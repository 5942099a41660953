/*
 * On the submit event, passes the fragment every URL currently held in AlbumSelection, ignoring
 * the payload.
 */
package com.baidu.eureka.page.album

import android.arch.lifecycle.Observer

internal class SelectionObserver(private val fragment: AlbumFragment) : Observer<Any> {

    override fun onChanged(data: Any?) {
        fragment.sendData(AlbumSelection.getSelectedUrls())
    }
}
