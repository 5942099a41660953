/*
 * Holds the preview page's state and button commands. It keeps the selected count read from
 * AlbumSelection and has three bindings: one closes the page, one posts an event and then closes,
 * and one fires uc's single live event.
 */
package com.baidu.eureka.page.album.preview

import android.app.Application
import android.databinding.ObservableField
import android.support.annotation.NonNull
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.BaseViewModel
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.page.album.AlbumSelection

/**
 * 选择图片详情页面 ViewModel
 */
class PreviewViewModel(@NonNull application: Application) : BaseViewModel<BaseModel>(application) {


    var selectedNum: ObservableField<Int> = ObservableField()

    val hasSelectedItem = ObservableField<Boolean>()

    init {
        // Read only once, at construction, so later changes must be set explicitly, as
        // SelectionObserver does.
        selectedNum.set(AlbumSelection.getSelectedCount())
    }

    //封装一个界面发生改变的观察者
    val uc: UIChangeObservable = UIChangeObservable()

    /**
     * 返回按钮点击
     */
    val backBtnClicked = BindingCommand<Any>(BackBtnCommand(){
        finish()
    })

    /**
     * 完成按钮点击
     */
    val okBtnClicked = BindingCommand<Any>(SubscriptBtnCommand(this))

    /**
     * Runs OkBtnCommand, which calls uc.singleLiveEvent.
     */
    val subscriptBtnClicked = BindingCommand<Any>(OkBtnCommand(this))


    inner class UIChangeObservable {
        val singleLiveEvent = SingleLiveEvent<Any?>()
    }
}
