/*
 * Callback for the search screen's startup profile load. When the profile has a non-empty lemma
 * title, it searches that title fuzzily and shows loading; otherwise it focuses the search box so
 * the user can type.
 */
package com.baidu.eureka.page.authentication;

import android.text.TextUtils;

import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.tools.utils.KeyboardUtils;

class CelebrityInfoLoader implements AuthAccountManager.AuthResultCallback {
    final AuthSearchFragment owner;

    CelebrityInfoLoader(AuthSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o) {
        CelebrityInfoV2 celebrityInfoV2 = (CelebrityInfoV2) o;
        if (celebrityInfoV2 != null && celebrityInfoV2.lemma != null && !TextUtils.isEmpty(celebrityInfoV2.lemma.lemmaTitle)) {
            owner.viewModel.search(celebrityInfoV2.lemma.lemmaTitle, true);
            owner.showLoadingView();
        } else {
            owner.binding.authSearchBarEdittext.requestFocus();
            // The keyboard is opened half a second later, after the focus request has taken
            // effect.
            owner.binding.authSearchBarEdittext.postDelayed(() -> KeyboardUtils.showSoftInput(owner.binding.authSearchBarEdittext, owner.getActivity()), 500);
        }
    }
}
