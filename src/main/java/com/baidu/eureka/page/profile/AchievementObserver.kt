/*
 * Opens the identity fragment from ProfileFragment to add an achievement, passing the emitted
 * CardAchievement, which may be null, under the achievement-add request code.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.network.CardAchievement
import com.baidu.eureka.page.authentication.identify.AuthAddIdentityFragment

internal class AchievementObserver<T>(private val owner: ProfileFragment) : Observer<CardAchievement> {
    override fun onChanged(t: CardAchievement?) {
        // 添加成果
        AuthAddIdentityFragment.startWithAchievement(owner, ProfileFragment.REQUEST_CODE_ACHIEVEMENT_ADD, t)
    }
}
