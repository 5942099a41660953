/*
 * Click action that deletes a lesson only after confirmation: it stops while the profile isn't
 * editable, otherwise builds a confirm dialog whose callback, LessonDeleteConfirmListener,
 * publishes this lesson on lessonEditEvent.
 */
package com.baidu.eureka.page.profile.lesson

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.profile.ConfirmDialogModel
import com.baidu.eureka.page.profile.ProfileViewModel

/**
 * Delete command
 *
 */
class LessonDeleteCommand(internal val lesson: LessonViewModel, internal val profile: ProfileViewModel) : BindingAction {
    override fun call() {
        // When the profile is not editable, only a toast is shown and no dialog is built.
        if (!profile.getStatusEditable()) {
            profile.showToast(R.string.profile_verify_tips)
            return
        }
        val model = ConfirmDialogModel()
        model.title = profile.getString(R.string.profile_delete_confirm)
        model.message = profile.getString(R.string.profile_delete_confirm_tips)
        model.setCallback(LessonDeleteConfirmListener(this))
        // The dialog model goes out through toastEvent instead of being shown here.
        profile.uc.toastEvent.value = model
    }

}
