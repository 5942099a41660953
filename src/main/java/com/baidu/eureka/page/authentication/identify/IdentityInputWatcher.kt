/*
 * Updates a count hint in the add-identity header as the name is typed, colouring the count
 * according to whether it is zero, within maxNameLength or over it. Only afterTextChanged does any
 * work. It also stores the trimmed text in the view model and asks the fragment to recompute the
 * submit state.
 */
package com.baidu.eureka.page.authentication.identify

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import com.baidu.eureka.databinding.AuthAddIdentityHeaderBinding
import com.baidu.eureka.tools.utils.StringHelper
import kotlin.math.ceil

/**
 * 输入框内容监听类
 */
class IdentityInputWatcher(private val binding: AuthAddIdentityHeaderBinding,
                           private val fragment: AuthAddIdentityFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {

        val inputString = s?.trim()
        val width = StringHelper.getDisplayWidth(inputString.toString())
        // Counts half the display width, rounded up: a width of 5 gives ceil(2.5) = 3.
        val inputCount = ceil((width / 2.toDouble())).toInt()
        val hintString = inputCount.toString() + "/" + fragment.viewModel.maxNameLength
        val spannableString = SpannableStringBuilder(hintString)
        val colorSpan = when {
            inputCount == 0 -> ForegroundColorSpan(Color.parseColor("#66647D"))
            inputCount <= fragment.viewModel.maxNameLength -> ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            else -> ForegroundColorSpan(Color.parseColor("#FFCD00"))
        }
        // The colour covers only the count digits: in "12/20" that is indices 0 to 2.
        spannableString.setSpan(colorSpan, 0, inputCount.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.hintText.text = spannableString
        fragment.viewModel.headerTitleS = s?.trim().toString()
        fragment.checkFinish()
    }

}
