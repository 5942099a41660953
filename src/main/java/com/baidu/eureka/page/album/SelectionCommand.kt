/*
 * Toggles the cell's URL in AlbumSelection and posts whether the selection changed: true after
 * removing or adding it, false when selectUrl refuses a full selection.
 */
package com.baidu.eureka.page.album

import com.baidu.eureka.framework.binding.command.BindingAction

/**
 * 选中命令
 */
internal class SelectionCommand(private val viewModel: AlbumItemViewModel) : BindingAction {
    override fun call() {
        val url = viewModel.albumItem.get()?.url ?: return
        val selected = if (AlbumSelection.isSelected(url))
            AlbumSelection.unselect(url)
        else {
            AlbumSelection.selectUrl(url)
        }
        // 通知相册界面发生变化
        viewModel.uc.selectedEvent.setValue(selected)
    }
}
