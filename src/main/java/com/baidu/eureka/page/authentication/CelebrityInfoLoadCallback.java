/*
 * Receives the celebrity info requested in AuthEntryCertFragment.initData, loads it into the view
 * model and refreshes the tip text. For whitelisted entries it pre-fills the title, entry id and
 * relation type from the values loadCelebrity stored.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.R;
import com.baidu.eureka.network.CelebrityInfoV2;

class CelebrityInfoLoadCallback implements AuthAccountManager.AuthResultCallback {
    final AuthEntryCertFragment fragment;

    CelebrityInfoLoadCallback(AuthEntryCertFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onResult(Object result) {
        CelebrityInfoV2 celebrityInfoV2 = (CelebrityInfoV2) result;
        // Passed on even when null, since casting null succeeds.
        fragment.viewModel.loadCelebrity(celebrityInfoV2);
        // Runs before the fields are filled, but in the canSubmit branch updateWhitelistText does
        // not read nameTypeState, so the order leaves the text unchanged.
        fragment.updateWhitelistText();
        if (fragment.viewModel.canSubmit()) {
            // Each set fires the header callbacks, so the hint labels and the submit state follow.
            fragment.viewModel.lastNameField.set(fragment.viewModel.lemmaTitle);
            fragment.viewModel.lemmaIdState.set(fragment.viewModel.lemmaId);
            fragment.viewModel.nameTypeState.set(fragment.viewModel.nameType);
            // 1: name on the identity card, 4: alias
            if (fragment.viewModel.nameTypeState.get().intValue() == 1) {
                fragment.viewModel.idNumberField.set(fragment.getString(R.string.auth_entry_cert_realname));
            } else if (fragment.viewModel.nameTypeState.get().intValue() == 4) {
                fragment.viewModel.idNumberField.set(fragment.getString(R.string.auth_entry_cert_another_name));
            }
        }
    }
}
