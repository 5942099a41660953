/*
 * Updates a colored counter and the view model's text as the publish input changes. Only
 * afterTextChanged does work. The counter shows the count over maxTextSize, colored by its range,
 * and then the fragment is told to refresh.
 */
package com.baidu.eureka.page.publish

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import com.baidu.eureka.databinding.CommonPublishHeaderBinding
import com.baidu.eureka.tools.utils.StringHelper

class WordCountWatcher(val fragment: CommonPublishFragment, val headerBinding: CommonPublishHeaderBinding) : TextWatcher
{
    override fun afterTextChanged(editable: Editable?)
    {
        editable?.let {
            val text = it.toString()
            // A lone space is removed instead of counted
            if(text.equals(" "))
            {
                // Deleting inside afterTextChanged makes the editor call this watcher again with
                // the emptied text, which then takes the counting path.
                editable.delete(0, text.length)
                return
            }

            // The count is half the display width, rounded up: a width of 5 gives 2.5, which shows
            // as 3.
            val displayCount = Math.ceil((StringHelper.getDisplayWidth(editable.toString()) / 2.0f).toDouble()).toFloat()
            val displayInt = displayCount.toInt()
            val displayString = displayInt.toString() + "/" + fragment.viewModel.maxTextSize.toString()
            // Only the count's digits are colored: for 3 with maxTextSize 100 the text is 3/100
            // and the span covers index 0 to 1.
            val spannableString = SpannableStringBuilder(displayString)
            // Color the count by whether it is below, within or above the allowed range
            spannableString.setSpan(
                when
                {
                    // The comparison uses the unrounded half width, so 2.5 against a minimum of 3
                    // still gets the low color even though 3 is shown.
                    displayCount < fragment.viewModel.minTextSize -> ForegroundColorSpan(Color.parseColor("#66647D"))

                    displayCount <= fragment.viewModel.maxTextSize -> ForegroundColorSpan(Color.parseColor("#FFFFFF"))

                    else -> ForegroundColorSpan(Color.parseColor("#FFCD00"))
                }

                ,0, displayInt.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            headerBinding.publishInputCount.text = spannableString
            // The view model gets the new text before onRefreshed runs, so the refresh sees it.
            fragment.viewModel.inputText = it.toString()
            fragment.onRefreshed()
        }

    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int)
    {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int)
    {
    }
}
