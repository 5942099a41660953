/*
 * Holds the promise-letter form state. The layout binds name and id, the fragment sets faceKey,
 * callbacks fill lemmaId and idPattern, and SubmitCommand reads all of them when the submit
 * command fires.
 */
package com.baidu.eureka.page.authentication

import android.app.Application
import android.databinding.ObservableField
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.ToolbarViewModel
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.toast.ToastUtils

class AuthPromiseViewModel(application: Application) : ToolbarViewModel<BaseModel>(application) {
    /**
     * Starts at 0 and is overwritten only if LemmaCallback receives a non-null result.
     */
    var lemmaId: Long? = 0L
    var id = ObservableField<String>()
    var name = ObservableField<String>()
    /**
     * Stays empty until IdPatternCallback runs.
     */
    var idPattern = ""
    var faceKey: String? = ""

    init {
        // Fills idPattern once the celebrity info arrives.
        AuthAccountManager.getInstance().getCelebrityInfo(IdPatternCallback(this))
    }

    fun initToolbar() {
        setTitleText("材料真实承诺函")
    }

    val submitClick = BindingCommand<Any>(SubmitCommand(this, application))

    internal fun showFail() {
        ToastUtils.showShort(getContext(), "签署失败")
    }
}
