/*
 * Backs the editor screen. putEditorBean must be called first, because the other methods
 * dereference editorBean's value and its CheckRule with !!. Each text change from the binding goes
 * through updateInputText: it trims the text, stores it in inputTextField, rebuilds the coloured
 * "count/max" counter in limit, and enables or disables the save text through checkFinish.
 * Pressing save runs checkInputIllegal against the rule's length and regex limits. Only when those
 * checks pass does it hand the text to the callback and close the screen.
 */
package com.baidu.eureka.page.profile.editor

import android.app.Application
import android.databinding.ObservableField
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.baidu.eureka.R
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.ToolbarViewModel
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.framework.binding.command.BindingConsumer
import com.baidu.eureka.tools.utils.StringHelper
import java.util.regex.Pattern

class EditorViewModel(application: Application) : ToolbarViewModel<BaseModel>(application) {

    var editorBean: ObservableField<EditorBean>? = ObservableField()

    private var callback: EditorCallback? = null

    var limit: ObservableField<SpannableStringBuilder>? = ObservableField()

    /**
     * Stays 50 until initData copies the rule's maxLength; the counter and the save-enable check
     * both read it.
     */
    var maxLength: Int = 50

    var inputTextField: ObservableField<String> = ObservableField("")
    var onTextChangedCommand = BindingCommand(object : BindingConsumer<String> {
        override fun call(input: String?) {
            updateInputText(input)
        }
    })

    private fun checkInputIllegal(): Boolean {
        var text = inputTextField.get()
        var flag = false
        // Checks run in order and only the first failure is toasted; empty or null text counts as
        // too short.
        if (TextUtils.isEmpty(text) || text!!.length < editorBean!!.get()!!.checkRule!!.minLength) {
            flag = true
            showToast(context.getString(R.string.txt_min_limit, editorBean!!.get()!!.checkRule!!.minLength))
        } else if (text.length > editorBean!!.get()!!.checkRule!!.maxLength) {
            flag = true
            showToast(context.getString(R.string.txt_max_limit, editorBean!!.get()!!.checkRule!!.maxLength))
        } else if (!TextUtils.isEmpty(editorBean!!.get()!!.checkRule!!.regxRule) &&
            !Pattern.compile(editorBean!!.get()!!.checkRule!!.regxRule).matcher(text).matches()) {
            flag = true
            showToast(getString(editorBean!!.get()!!.checkRule!!.regxWarn))
        }
        return flag
    }

    private fun initData() {
        maxLength = editorBean!!.get()!!.checkRule!!.maxLength
        // Sends the starting text through the same path as typing, so the counter and the save
        // state are correct from the start.
        updateInputText(editorBean!!.get()!!.text)
    }

    private fun updateInputText(text: String?) {
        // A null input stays null and is stored as null.
        val trimString = text?.trim()
        inputTextField.set(trimString)
        val displayWidth = StringHelper.getDisplayWidth(trimString)
        // Halves the width and rounds up: for example, width 5 gives count 3 and width 4 gives 2.
        val displayCount = Math.ceil((displayWidth / 2.0)).toInt()
        val result = "$displayCount/$maxLength"
        val builder = SpannableStringBuilder(result)
        // Empty, within maxLength and over maxLength each get their own colour.
        val stateSpan = when {
            displayCount == 0 -> ForegroundColorSpan(Color.parseColor("#66647D"))
            displayCount <= maxLength -> ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            else -> ForegroundColorSpan(Color.parseColor("#FFCD00"))
        }
        // Colours only the count digits, for example "12" in "12/50".
        builder.setSpan(stateSpan, 0, displayCount.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        limit?.set(builder)
        checkFinish()
    }

    private fun checkFinish() {
        val displayWidth = StringHelper.getDisplayWidth(inputTextField.get())
        val displayCount = Math.ceil((displayWidth / 2.0)).toInt()
        // Enables save only for a count of 1 to maxLength; minLength and the regex are checked
        // only on click.
        if (displayCount == 0 || displayCount > maxLength) setRightTextEnabled(false) else setRightTextEnabled(true)
    }

    override fun rightTextOnClick() {
        if (checkInputIllegal()) return
        val newText = inputTextField.get()?.trim()
        // Reached only after validation passes; the callback runs before finish().
        callback!!.onConfirm(newText)
        finish()
    }

    fun initToolBar() {
        //右上角文字的显示
        setRightTextVisible(View.VISIBLE)
        //右上角文字
        setRightText(getString(R.string.profile_save))
        setRightIconVisible(View.GONE)
        // 标题
        setTitleText(editorBean!!.get()!!.title)
    }

    fun tipsEmpty() = TextUtils.isEmpty(editorBean?.get()?.tips)

    /**
     * Stores the callback before initData so that later save clicks can reach it.
     */
    fun putEditorBean(editor: EditorBean, callback: EditorCallback) {
        this.editorBean!!.set(editor)
        this.callback = callback
        initData()
    }
}
