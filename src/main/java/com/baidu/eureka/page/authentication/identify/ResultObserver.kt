/*
 * Returns the finished card to the caller. On any emitted value, whose content is ignored, it puts
 * either the personal or the achievement card, chosen by isPerson, into an intent together with
 * the fragment's index, sets RESULT_OK and finishes the host activity.
 */
package com.baidu.eureka.page.authentication.identify

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent

/**
 * 完成结果的监听类
 */
class ResultObserver(private val fragment: AuthAddIdentityFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        val resultIntent = Intent()
        if (fragment.viewModel.isPerson) {
            resultIntent.putExtra(AuthAddIdentityFragment.KEY_CARD_PERSONAL, fragment.viewModel.cardPersonal)
            resultIntent.putExtra(AuthAddIdentityFragment.KEY_INDEX, fragment.index)
        } else {
            resultIntent.putExtra(AuthAddIdentityFragment.KEY_CARD_ACHIEVEMENT, fragment.viewModel.cardAchievement)
            resultIntent.putExtra(AuthAddIdentityFragment.KEY_INDEX, fragment.index)
        }
        // If the fragment is detached, activity is null and no result is set.
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()
    }
}
