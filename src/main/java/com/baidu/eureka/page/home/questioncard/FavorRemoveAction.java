/*
 * Runs after the user confirms un-collecting a favorite activity card. It drops that favorite item
 * from the adapter's list, then asks the favorites adapter to refresh its empty state.
 */
package com.baidu.eureka.page.home.questioncard;

import com.baidu.eureka.network.FavorItemV1;
import com.baidu.eureka.page.user.UserFavFragment;

class FavorRemoveAction implements QuestionCardProvider.ConfirmCallback {
    final QuestionCardProvider provider;
    final FavorItemV1 favorItem;

    FavorRemoveAction(QuestionCardProvider provider, FavorItemV1 favorItem) {
        this.provider = provider;
        this.favorItem = favorItem;
    }

    @Override
    public void onConfirm() {
        provider.getAdapter().getItems().remove(favorItem);
        ((UserFavFragment.FavAdapter) provider.getAdapter()).updateEmptyState(true);
    }
}
