/*
 * Shows a confirm dialog for each dialog event; showConfirmDialog ignores a null model.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class DialogObserver(private val fragment: AvatarEditorFragment) : Observer<DialogViewModel> {
    override fun onChanged(t: DialogViewModel?) {
        fragment.showConfirmDialog(t)
    }
}
