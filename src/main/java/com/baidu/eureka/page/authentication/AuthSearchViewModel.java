/*
 * Runs keyword searches for entries. search stores the keyword and fuzzy flag, then
 * LemmaListRequest calls the list API and passes the outcome, with that same keyword and flag, to
 * the SearchResultCallback built with this view model. The stored query lets retrySearch repeat
 * it, and resetSearch clears it together with searchEntries.
 */
package com.baidu.eureka.page.authentication;

import android.app.Application;
import android.support.annotation.NonNull;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.LemmaListV1;

import java.util.ArrayList;
import java.util.List;

public class AuthSearchViewModel extends BaseViewModel {

    public ArrayList<AuthSearchEntry> searchEntries = new ArrayList<>();
    public SearchState searchState = new SearchState();
    private LemmaListCallback listener = new SearchResultCallback(this);
    private LemmaListRequest searchRequest = new LemmaListRequest(listener);
    public BindingCommand resetCommand = new BindingCommand(new SearchResetAction(this));
    private String keyword;
    private boolean fuzzy;


    public AuthSearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void search(String keyword, boolean fuzzy) {
        this.keyword = keyword;
        this.fuzzy = fuzzy;
        searchRequest.performSearch(keyword, fuzzy);
    }

    /**
     * Reuses the stored query; before any search or after resetSearch, this passes a null keyword
     * and false.
     */
    public void retrySearch() {
        searchRequest.performSearch(keyword, fuzzy);
    }

    /**
     * Forgets the last query and its entries.
     */
    public void resetSearch() {
        keyword = null;
        fuzzy = false;
        searchEntries.clear();
    }

    public class SearchState {
        public SingleLiveEvent<SearchResult> results = new SingleLiveEvent<>();
    }

    interface LemmaListCallback extends ActivityCallback {

        void onSearchResult(LemmaListV1 result, ErrorCode errCode, String keyword, boolean fuzzy);

    }

    class LemmaListRequest extends RxRequestHelper {

        private LemmaListCallback listener;

        public LemmaListRequest(LemmaListCallback listener) {
            this.listener = listener;
        }

        /**
         * Only the keyword goes to the API; fuzzy is just passed through to the callback. On
         * success the response arrives with SUCCESS. On failure the result is null with the
         * exception's local error code, so the callback must handle a null list. Each outcome
         * carries the query that started it, even if the stored one has changed since.
         */
        void performSearch(String keyword, boolean fuzzy) {
            requestSafely(HttpHelper.api().lemmaListV1(keyword),
                    response -> listener.onSearchResult(response, ErrorCode.SUCCESS, keyword, fuzzy),
                    exception -> listener.onSearchResult(null,
                            exception.getLocalErrorCode(), keyword, fuzzy)
            );
        }
    }

    class SearchResult {
        ErrorCode errorCode;
        List<AuthSearchEntry> entries;
        String keyword;
        boolean fuzzy;

        public SearchResult(ErrorCode errorCode, List<AuthSearchEntry> entries, String keyword,
                            boolean fuzzy) {
            this.errorCode = errorCode;
            this.entries = entries;
            this.keyword = keyword;
            this.fuzzy = fuzzy;
        }
    }

}
