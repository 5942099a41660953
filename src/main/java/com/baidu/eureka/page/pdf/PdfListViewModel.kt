/*
 * Sets up the toolbar and PDF loading for the list screen. loadFile hands the LoaderManager to a
 * FilePresenter, whose callback posts every result to uc.pdfEvents with success set to true. A
 * null list from the presenter therefore arrives as a successful event with no items.
 */
package com.baidu.eureka.page.pdf

import android.app.Application
import android.support.v4.app.LoaderManager
import android.view.View
import com.baidu.eureka.R
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.framework.base.BaseModel2
import com.baidu.eureka.framework.base.ToolbarViewModel

class PdfListViewModel(application: Application) : ToolbarViewModel<BaseModel2>(application) {

    init {
        initToolBar()
    }

    private val callback: (list: ArrayList<PdfEntry>?) -> Unit =
        { data ->
            uc.pdfEvents.postValue(PdfDataEvent(true, data))
        }

    private val filePresenter: FilePresenter =
        FilePresenter(
            application.applicationContext,
            callback
        )

    /**
     * uc is initialized after filePresenter, but it is only read inside callback, which runs once
     * a load delivers data.
     */
    var uc: UIChangeObservable =
        UIChangeObservable()

    private fun initToolBar() {
        setRightIconVisible(View.GONE)
        setTitleText("文档")
        leftIconRes.set(R.drawable.ic_titilebar_close)
    }

    fun loadFile(loaderManager: LoaderManager) {
        filePresenter.load(loaderManager)
    }

    class UIChangeObservable {
        var pdfEvents: SingleLiveEvent<PdfDataEvent> = SingleLiveEvent()
    }

    class PdfDataEvent(var success: Boolean, var list: ArrayList<PdfEntry>?)
}
