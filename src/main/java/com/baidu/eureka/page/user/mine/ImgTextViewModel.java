/*
 * Loads a celebrity's article pages through an ArticleListLoader and publishes each result as one
 * ArticleListResult on uiState.articles. refresh asks for a page that replaces the list and
 * loadMore for one that is appended. The loader is built with this view model as its
 * ArticleListListener, so results come back through onArticleResult. Successful pages are turned
 * into row view models, while failures publish null items with hasMore false.
 */
package com.baidu.eureka.page.user.mine;

import android.app.Application;
import android.support.annotation.NonNull;

import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.network.ArticleGraphicV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.PersonalArticleGraphicV1;

import java.util.ArrayList;
import java.util.List;

public class ImgTextViewModel extends BaseViewModel implements ArticleListListener {
    private ArticleListLoader pageLoader = new ArticleListLoader(this);

    public ImgTextViewModel(@NonNull Application application) {
        super(application);
    }

    public ArticleUiState uiState = new ArticleUiState();

    public class ArticleUiState {
        public SingleLiveEvent<ArticleListResult> articles = new SingleLiveEvent<>();
    }

    /**
     * items is null when the call failed or the page carried no list; append echoes the flag of
     * the request that produced it.
     */
    class ArticleListResult {
        List<ImgTextItemViewModel> items;
        boolean append;
        boolean hasMore;
        ErrorCode errorCode;

        public ArticleListResult(List<ImgTextItemViewModel> items, boolean append, boolean hasMore, ErrorCode errorCode) {
            this.items = items;
            this.append = append;
            this.hasMore = hasMore;
            this.errorCode = errorCode;
        }
    }

    private void postArticles(PersonalArticleGraphicV1 result, boolean append, ErrorCode errorCode) {
        if (result.list != null) {
            List<ImgTextItemViewModel> videoListItemViewModels = new ArrayList<>();
            for (ArticleGraphicV1 articleGraphicV1 : result.list) {
                // second-level lesson entries are not shown in this list
                if (!"tplLessonSecondV1".equals(articleGraphicV1._subType))
                    videoListItemViewModels.add(new ImgTextItemViewModel(articleGraphicV1));

            }
            // Only the value 1 means more pages exist; 0 or 2, for example, gives false.
            boolean hasMore = result.hasMore == 1;
            uiState.articles.setValue(new ArticleListResult(videoListItemViewModels, append, hasMore, errorCode));
        } else {
            // A successful page without a list still passes on the error code it was given, which
            // is SUCCESS when called from onArticleResult.
            uiState.articles.setValue(new ArticleListResult(null, append, false, errorCode));
        }
    }

    @Override
    public void onArticleResult(PersonalArticleGraphicV1 result, boolean append, ErrorCode errorCode) {
        // A null result is handled like a failure even when errorCode is SUCCESS.
        if (errorCode == ErrorCode.SUCCESS && result != null) {
            postArticles(result, append, ErrorCode.SUCCESS);
        } else {
            uiState.articles.setValue(new ArticleListResult(null, append, false, errorCode));
        }
    }

    public void refresh(int id) {
        // false makes the loader fetch a page that replaces the current list; loadMore below
        // passes true to append.
        pageLoader.loadPage(id, false);
    }

    public void loadMore(int id) {
        pageLoader.loadPage(id, true);

    }
}
