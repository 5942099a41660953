/*
 * Ends the search screen with the chosen entry: it hides the keyboard, sets the result with the
 * LemmaDetail under SEARCH_RESULT_KEY, and finishes the activity.
 */
package com.baidu.eureka.page.authentication;

import android.content.Intent;

import com.baidu.eureka.network.LemmaDetail;
import com.baidu.eureka.tools.utils.KeyboardUtils;

class SearchResultPicker implements AuthSearchAdapter.OnLemmaSelectedListener {
    final AuthSearchFragment owner;

    SearchResultPicker(AuthSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLemmaSelected(LemmaDetail lemmaDetail) {
        KeyboardUtils.hideSoftInput(owner.binding.authSearchBarEdittext, owner.getActivity());
        Intent intent = new Intent();
        intent.putExtra(AuthSearchFragment.SEARCH_RESULT_KEY, lemmaDetail);
        // The result code is REQUEST_CODE_SEARCH (200) rather than RESULT_OK, so the calling
        // screen must check for 200.
        owner.getActivity().setResult(AuthSearchFragment.REQUEST_CODE_SEARCH, intent);
        owner.getActivity().finish();
    }
}
