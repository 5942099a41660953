/*
 * Each emitted lesson list, possibly null, goes to the owner, which builds its lesson layout from
 * it.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.page.profile.lesson.LessonViewModel

/**
* 课程列表
* */
class LessonListObserver(private val owner: ProfileFragment) : Observer<List<LessonViewModel>> {

    override fun onChanged(lessonViewModels: List<LessonViewModel>?) {
        owner.initLessonLayout(lessonViewModels)
    }
}
