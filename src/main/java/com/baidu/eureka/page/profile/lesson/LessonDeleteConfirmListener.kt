package com.baidu.eureka.page.profile.lesson

import com.baidu.eureka.page.profile.ConfirmDialogModel

/**
 * DeleteConfirm listener
 *
 */
class LessonDeleteConfirmListener(private val command: LessonDeleteCommand) : ConfirmDialogModel.ConfirmCallback {
    /**
     * On confirmation, observers of lessonEditEvent receive this lesson's view model;
     * LessonEditObserver deletes it.
     */
    override fun onConfirm() {
        command.profile.uc.lessonEditEvent.value = command.lesson
    }
}
