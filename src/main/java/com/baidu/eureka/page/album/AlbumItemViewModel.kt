/*
 * Per-cell view model: it holds the album in an observable field for the layout, exposes the click
 * and badge commands, and carries the events those commands raise in uc.
 */
package com.baidu.eureka.page.album

import android.databinding.ObservableField
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.event.SingleLiveEvent

/**
 * 相册大图ViewModel
 */

class AlbumItemViewModel(album: Album, position: Int) {

    var albumItem: ObservableField<Album> = ObservableField()

    init {
        albumItem.set(album)
    }

    val uc: UIChangeObservable = UIChangeObservable()

    val subscriptBtnClicked = BindingCommand<Any>(SelectionCommand(this))

    /**
     * The position is fixed when the model is built.
     */
    val itemClicked = BindingCommand<Any>(PositionCommand(this, position))

    inner class UIChangeObservable {
        /**
         * 选中状态变化事件
         */
        var selectedEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

        /**
         * 大图点击事件
         */
        val positionEvent: SingleLiveEvent<Int> = SingleLiveEvent()


    }
}
