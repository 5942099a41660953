/*
 * Hands each emitted LessonViewModel, possibly null, to ProfileFragment.lessonAdd.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.page.profile.lesson.LessonViewModel

internal class LessonObserver<T>(private val owner: ProfileFragment) : Observer<LessonViewModel> {
    override fun onChanged(t: LessonViewModel?) {
        owner.lessonAdd(t)
    }
}
