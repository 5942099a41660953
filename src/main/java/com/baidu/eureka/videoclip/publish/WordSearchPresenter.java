/*
 * Runs lemma searches for a LemmaListCallback. Each request reports back once, with the data or an
 * error code.
 */
package com.baidu.eureka.videoclip.publish;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;

/**
 * 词条搜索
 */
public class WordSearchPresenter extends RxRequestHelper {

    private LemmaListCallback view;

    public WordSearchPresenter(LemmaListCallback view) {
        this.view = view;
    }

    public void searchLemmas(String query) {
        // On success the response goes with SUCCESS; on failure the data is null and the error's
        // local code is passed instead.
        requestSafely(HttpHelper.api().lemmaListV1(query),
                response -> view.onLemmaListLoaded(response, ErrorCode.SUCCESS),
                e -> view.onLemmaListLoaded(null, e.getLocalErrorCode()));
    }
}
