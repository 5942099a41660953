/*
 * Each emitted personal card, which may be null, opens the identity-adding page, tagged with the
 * owner's personal-add request code.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.network.CardPersonal
import com.baidu.eureka.page.authentication.identify.AuthAddIdentityFragment

class PersonalObserver(private val owner: ProfileFragment) : Observer<CardPersonal> {

    override fun onChanged(card: CardPersonal?) {
        AuthAddIdentityFragment.startWithPersonal(owner, ProfileFragment.REQUEST_CODE_PERSONAL_ADD, card)
    }
}
