/*
 * Converts a lemma search reply into a SearchResult posted on the view model's
 * searchState.results.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LemmaDetail;
import com.baidu.eureka.network.LemmaListV1;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback implements AuthSearchViewModel.LemmaListCallback {
    final AuthSearchViewModel model;

    SearchResultCallback(AuthSearchViewModel owner) {
        this.model = owner;
    }

    @Override
    public void onSearchResult(LemmaListV1 result, ErrorCode error, String keyword, boolean owner) {
        // On success each LemmaDetail is wrapped in an AuthSearchEntry in list order; any other
        // error code posts a null list, and keyword and owner are passed through in both cases.
        if (error == ErrorCode.SUCCESS) {
            List<AuthSearchEntry> searchList = new ArrayList<>();
            for (LemmaDetail lemma : result.list) {
                searchList.add(new AuthSearchEntry(lemma));
            }
            // SearchResult is an inner class, so it is created through the model instance.
            model.searchState.results.postValue(model.new SearchResult(error, searchList, keyword, owner));
        } else {
            model.searchState.results.postValue(model.new SearchResult(error, null, keyword, owner));
        }
    }
}
