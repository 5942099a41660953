/*
 * Opens the entry search in a ContainerActivity hosting AuthSearchFragment, for a result under
 * request code 1000 that AuthEntryCertFragment.onActivityResult reads back.
 */
package com.baidu.eureka.page.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class SearchClickListener implements View.OnClickListener {
    final AuthEntryCertFragment fragment;

    SearchClickListener(AuthEntryCertFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        // An empty bundle is still passed when no search word applies.
        Bundle bundle = new Bundle();
        // pre-fill the search word with the person's name unless the cert type is 11
        if (fragment.viewModel.certType != 11
                && fragment.viewModel.identityMaterials != null) {
            // lastName comes first with no separator; example: lastName "X" and firstName "Y" give
            // "XY".
            bundle.putString(AuthSearchFragment.SEARCH_WORD_KEY,
                    fragment.viewModel.identityMaterials.lastName
                            + fragment.viewModel.identityMaterials.firstName);
        }
        Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
        // The hosted fragment is named by its canonical class name under
        // ContainerActivity.FRAGMENT, with its arguments under BUNDLE.
        intent.putExtra(ContainerActivity.FRAGMENT, AuthSearchFragment.class.getCanonicalName());
        intent.putExtra(ContainerActivity.BUNDLE, bundle);
        fragment.startActivityForResult(intent, AuthEntryCertFragment.REQUEST_CODE_SEARCH);
        XrayTraceInstrument.exitViewOnClick();
    }
}
