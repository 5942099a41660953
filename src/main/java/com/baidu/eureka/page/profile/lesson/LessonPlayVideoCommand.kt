/*
 * Click action that opens video playback for one lesson, passing its CardLesson's MP4 play URL and
 * source URL along with the profile's context.
 */
package com.baidu.eureka.page.profile.lesson

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.detail.VideoDetailFragment
import com.baidu.eureka.page.profile.ProfileViewModel

/**
 * Play video command
 *
 */
class LessonPlayVideoCommand(private val lesson: LessonViewModel, private val profile: ProfileViewModel) : BindingAction {
    override fun call() {
        VideoDetailFragment.startVideo(profile.context, lesson.cardLesson.mp4PlayUrl, lesson.cardLesson.srcUrl)
    }

}
