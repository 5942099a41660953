/*
 * Runs a non-fuzzy search with the current text when the keyboard's search action fires.
 */
package com.baidu.eureka.page.authentication;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AuthSearchFragment owner;

    SearchEditorActionListener(AuthSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if ((i == EditorInfo.IME_ACTION_SEARCH)) {
            String searchWord = owner.binding.authSearchBarEdittext.getText().toString();
            owner.searchWord(searchWord, false);
            // Returning true consumes the search action; any other action returns false and is
            // left to the default handling.
            return true;
        }
        return false;
    }
}
