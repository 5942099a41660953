/*
 * When a lesson is emitted, it is deleted from the owner's view model first, then the owner
 * removes its lesson view.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.page.profile.lesson.LessonViewModel

class LessonEditObserver(private val owner: ProfileFragment) : Observer<LessonViewModel> {

    override fun onChanged(lessonViewModel: LessonViewModel?) {
        owner.viewModel.delLesson(lessonViewModel)
        owner.lessonRemove(lessonViewModel)
    }
}
