/*
 * Draws each search result posted by the view model. Null shows the error view, while
 * LEMMA_NOT_EXIST and an empty success show the no-result text. A non-empty success fills the list
 * under a heading chosen by the fuzzy flag, and any other code shows the error view.
 */
package com.baidu.eureka.page.authentication;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.eureka.network.ErrorCode;

class SearchResultObserver implements Observer<AuthSearchViewModel.SearchResult> {
    final AuthSearchFragment owner;

    SearchResultObserver(AuthSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable AuthSearchViewModel.SearchResult searchResult) {
        if (searchResult == null) {
            owner.showErrorView();
        } else {
            owner.showContentView();
            ErrorCode errorCode = searchResult.errorCode;
            if (errorCode == ErrorCode.LEMMA_NOT_EXIST) {
                owner.showNoResultText(searchResult.keyword);
            } else if (errorCode == ErrorCode.SUCCESS) {
                owner.showContentView();
                // Items are set before the size check, so an empty success also clears the
                // previous list.
                owner.adapter.setItems(searchResult.entries);
                if (searchResult.entries == null || searchResult.entries.size() == 0) {
                    owner.showNoResultText(searchResult.keyword);
                } else {
                    owner.binding.authSearchEmpty.setVisibility(View.GONE);
                    owner.binding.authSearchListDesc.setVisibility(View.VISIBLE);
                    // fuzzy is true for searches started from a preset word or the profile title
                    // and false for keyboard searches.
                    if (searchResult.fuzzy) {
                        owner.binding.authSearchListDesc.setText("猜您可能要添加的词条");
                    } else {
                        owner.binding.authSearchListDesc.setText("为您找到了以下词条");
                    }
                }
            } else {
                owner.showErrorView();
            }
        }
    }
}
