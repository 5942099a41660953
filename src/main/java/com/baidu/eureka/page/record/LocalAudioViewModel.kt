/*
 * Holds the screen's UI events and starts loading. As the contract given to its presenter, it
 * receives load results and loader resets, and turns them into single-fire events the fragment
 * observes.
 */
package com.baidu.eureka.page.record

import android.app.Application
import android.support.v4.app.LoaderManager
import android.view.View
import com.baidu.eureka.R
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.ToolbarViewModel
import com.baidu.eureka.page.record.loader.AudioBean
import java.util.ArrayList

class LocalAudioViewModel(application: Application) : ToolbarViewModel<BaseModel>(application),
    LocalAudioContract {

    var mPresenter: LocalAudioPresenter = LocalAudioPresenter(this)

    var uc: UIChangeObservable = UIChangeObservable()

    override fun onLoadFinished(list: ArrayList<AudioBean>) {
        uc.audioListEvent.value = list
    }

    /**
     * A loader reset shows the error view, not an empty list.
     */
    override fun onLoaderReset() {
        uc.errorEvent.call()
    }

    /**
     * Forwards the right-text click to the fragment through the reset event.
     */
    override fun rightTextOnClick() {
        super.rightTextOnClick()
        uc.resetEvent.call()
    }

    fun loadData(loaderManager: LoaderManager) {
        mPresenter.loadAudio(getApplication(), loaderManager)
    }

    inner class UIChangeObservable {
        var audioListEvent : SingleLiveEvent<ArrayList<AudioBean>> = SingleLiveEvent()
        var errorEvent : SingleLiveEvent<Void> = SingleLiveEvent()
        var resetEvent : SingleLiveEvent<Void> = SingleLiveEvent()
    }

    fun initToolbar(){
        setTitleText(getString(R.string.local_audio_title))
        // Clears any resource text before setting a literal one, which then stays hidden.
        setRightTextRes(0)
        setRightText("本地文件选择")
        setRightTextVisible(View.GONE)
        leftIconRes.set(R.drawable.ic_close)
    }

}
