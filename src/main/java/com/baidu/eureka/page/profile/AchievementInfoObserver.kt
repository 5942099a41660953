/*
 * When an achievement row is chosen for editing, opens the identity fragment from ProfileFragment
 * with that CardAchievement and its list position, under the achievement-update request code.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.network.CardAchievement
import com.baidu.eureka.page.authentication.identify.AuthAddIdentityFragment

internal class AchievementInfoObserver<T>(private val owner: ProfileFragment) : Observer<EditItemViewModel> {
    override fun onChanged(t: EditItemViewModel?) {
        AuthAddIdentityFragment.startWithAchievementIndex(
            owner,
            ProfileFragment.REQUEST_CODE_ACHIEVEMENT_UPDATE,
            (t?.objectData as CardAchievement),
            t.position
        )
    }
}
