/*
 * Click action for one cell: unless the cell has no album, it posts the position given at
 * construction to positionEvent.
 */
package com.baidu.eureka.page.album

import com.baidu.eureka.framework.binding.command.BindingAction

/**
 * 点击命令
 */
internal class PositionCommand(private val viewModel: AlbumItemViewModel, private val position: Int) : BindingAction {
    override fun call() {
        if (viewModel.albumItem.get() == null) return
        // 通知相册界面发生变化
        viewModel.uc.positionEvent.setValue(position)
    }
}
