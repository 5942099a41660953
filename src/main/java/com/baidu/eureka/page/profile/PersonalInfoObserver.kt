/*
 * When a personal-info row is chosen for editing, opens the identity fragment from ProfileFragment
 * with that CardPersonal and its list position, under the personal-update request code.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.network.CardPersonal
import com.baidu.eureka.page.authentication.identify.AuthAddIdentityFragment

internal class PersonalInfoObserver<T>(private val owner: ProfileFragment) : Observer<EditItemViewModel> {
    override fun onChanged(t: EditItemViewModel?) {
        // 编辑个人信息页面
        AuthAddIdentityFragment.startWithPersonalIndex(
            owner,
            ProfileFragment.REQUEST_CODE_PERSONAL_UPDATE,
            (t?.objectData as CardPersonal),
            t.position
        )
    }
}
