/*
 * Counts the trimmed input of the identity-change form, shows that count against the view model's
 * maximum in the footer, and pushes the text to the view model. Only afterTextChanged does work.
 * After each edit it rebuilds the colored counter, stores the text, then calls the page's
 * checkFinish.
 */
package com.baidu.eureka.page.authentication.identify

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import com.baidu.eureka.databinding.AuthIdentityChangeFooterBinding
import com.baidu.eureka.tools.utils.StringHelper
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.text.trim

class AuthInputCountWatcher(val page: AuthIdentityChangeFragment, val footer: AuthIdentityChangeFooterBinding) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {

        val text = editable?.trim()

        val displayWidth = StringHelper.getDisplayWidth(text.toString())
        // The count is half the display width, rounded up, so a width of 5 gives ceil(2.5) = 3.
        val currentCount = ceil(displayWidth / 2.toDouble()).toInt()

        val resultText = "$currentCount/${page.viewModel.inputMaxCount}"
        val spannableString = SpannableStringBuilder(resultText)
        // Uses one color when the count is empty, another while it is within inputMaxCount, and a
        // third once it goes over.
        val colorSpan = when {
            currentCount == 0 -> ForegroundColorSpan(Color.parseColor("#66647D"))
            currentCount <= page.viewModel.inputMaxCount -> ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            else -> ForegroundColorSpan(Color.parseColor("#FFCD00"))
        }
        // Colors only the digits before the slash. For "12/20" the span covers "12" and leaves
        // "/20" unstyled.
        spannableString.setSpan(colorSpan, 0, currentCount.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        footer.authInputCount.text = spannableString

        // Stored before checkFinish so that the submit state sees the new text.
        page.viewModel.inputText = text.toString()
        page.checkFinish()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
