/*
 * Binding action that fires previewSubmitEvent on the given album view model's uc.
 */
package com.baidu.eureka.page.album

import com.baidu.eureka.framework.binding.command.BindingAction

internal class ViewModelActionCommand(private val viewModel: AlbumViewModel) : BindingAction {
    override fun call() {
        viewModel.uc.previewSubmitEvent.call()
    }
}
