/*
 * Opens the album picker from the avatar editor each time the album event fires; the picked image
 * comes back under the crop request code.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.page.album.AlbumFragment

class AlbumObserver(private val fragment: AvatarEditorFragment) : Observer<Void> {
    override fun onChanged(t: Void?) {
        AlbumFragment.launchWithOptions(fragment, AvatarEditorFragment.REQUEST_CODE_CROP, true)
    }
}
