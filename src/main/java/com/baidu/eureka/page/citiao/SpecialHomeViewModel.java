/*
 * Backs a card home page: SpecialPresenter runs the card, lesson-list and pin-to-top requests and
 * reports back through the SpecialView callbacks implemented here. Results go into
 * ObservableFields for card display and edit permission, and into the SingleLiveEvents of liveData
 * for list state, tags, errors and one-shot UI actions. The tag last stored in
 * liveData.selectedTag is reused by loadMore, by reloadCurrentTag and by the failure path that
 * restores tag selection. Edit permission comes from the card's audit status and from RxBus event
 * 6000, which bindCardInfo itself posts.
 */
package com.baidu.eureka.page.citiao;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.CardAchievement;
import com.baidu.eureka.network.CardExpertise;
import com.baidu.eureka.network.CardInfo;
import com.baidu.eureka.network.CardInfoV1;
import com.baidu.eureka.network.ContentTagListV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LessonListV1;
import com.baidu.eureka.network.LessonV1;
import com.baidu.eureka.network.SetLessonTopV1;
import com.baidu.eureka.page.citiao.special.SpecialPresenter;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;
import com.baidu.eureka.page.citiao.special.SpecialTipView;
import com.baidu.eureka.page.citiao.special.SpecialView;
import com.baidu.eureka.page.detail.ImgDetailActivity;
import com.baidu.eureka.page.detail.VideoDetailFragment;
import com.baidu.eureka.page.profile.ProfileFragment;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SpecialHomeViewModel extends BaseViewModel implements SpecialView {

    /**
     * The presenter receives this object as its view, so every request result comes back through
     * onCardInfoLoaded, onLessonListLoaded or onSetLessonTopResult.
     */
    private SpecialPresenter requestManager = new SpecialPresenter(this);

    /**
     * handleLessonList fills isLoadMore with its load-more flag. The failure path always passes
     * false.
     */
    class ListState {
        /**
         * items is null for a tag-switch reset, for a failure, or for a successful response with
         * no list. hasMore is true only when the response's hasMore equals 1, and fromCache is
         * true only for the tag-switch reset.
         */
        List<SpecialItemViewModel> items;
        boolean isLoadMore;
        boolean hasMore;
        ErrorCode errorCode;
        boolean fromCache;

        public ListState(List<SpecialItemViewModel> items, boolean isLoadMore, boolean hasMore, ErrorCode errorCode) {
            this(items, isLoadMore, hasMore, errorCode, false);
        }

        public ListState(List<SpecialItemViewModel> items, boolean isLoadMore, boolean hasMore, ErrorCode errorCode, boolean fromCache) {
            this.items = items;
            this.isLoadMore = isLoadMore;
            this.hasMore = hasMore;
            this.errorCode = errorCode;
            this.fromCache = fromCache;
        }
    }

    /**
     * Emitted after a successful pin under a specific tag, so the UI can update the item itself
     * instead of reloading the list.
     */
    class TopLessonInfo {
        String lessonId;
        String action;

        public TopLessonInfo(String lessonId, String action) {
            this.lessonId = lessonId;
            this.action = action;
        }
    }

    class MoreClickInfo {
        String lessonId;
        boolean isTop;

        public MoreClickInfo(String lessonId, boolean isTop) {
            this.lessonId = lessonId;
            this.isTop = isTop;
        }
    }

    class TipInfo {
        String text;
        boolean visible;

        public TipInfo(String text, boolean visible) {
            this.text = text;
            this.visible = visible;
        }
    }

    public ObservableField<CardInfo> cardInfo = new ObservableField<>();

    public ObservableField<String> expertiseText = new ObservableField<>();

    public ObservableField<String> achievementText = new ObservableField<>();

    /**
     * Starts true. It turns false for audit status 1 or for an AUTH_SUBMIT bus event, and back to
     * true for any other audit status.
     */
    public ObservableField<Boolean> canEdit = new ObservableField<>(true);

    public class SpecialLiveData {
        public SingleLiveEvent<ListState> state = new SingleLiveEvent<>();
        public SingleLiveEvent<ErrorCode> error = new SingleLiveEvent<>();
        public SingleLiveEvent<ContentTagListV1> tagList = new SingleLiveEvent<>();
        public SingleLiveEvent<String> selectedTag = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> retryEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> refreshEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> moreEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> scrollToTopEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<TipInfo> tipState = new SingleLiveEvent<>();
        public SingleLiveEvent<TopLessonInfo> topLessonEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<MoreClickInfo> moreClickEvent = new SingleLiveEvent<>();
    }

    public SpecialLiveData liveData = new SpecialLiveData();

    /**
     * A 4 dp radius converted to pixels once, using the application context, at construction.
     */
    public final int cornerRadius;

    public SpecialHomeViewModel(@NonNull Application application) {
        super(application);
        cornerRadius = DisplayUtils.dpToPx(application.getApplicationContext(), 4.0F);
    }

    public BindingCommand onMoreClick = new BindingCommand<>(() -> liveData.moreEvent.call());

    public BindingCommand onRetryClick = new BindingCommand<>(() -> liveData.retryEvent.call());

    // 当前选择的tag，用于请求而需的作品列表的参数
    public BindingCommand<String> onTagSelected = new BindingCommand<>(item -> {
        // 切换标签时重置数据
        liveData.state.setValue(new ListState(null, false, false, null, true));

        // The tag is stored before the request so that loadMore, reloadCurrentTag and the failure
        // restore all use it.
        liveData.selectedTag.setValue(item);
        // isLoadMore false asks for the first page of the new tag.
        requestManager.loadLessons(item, false);
    });

    @Override
    public void registerRxBus() {
        RxBus.getDefault().register(this);
    }

    @Override
    public void removeRxBus() {
        RxBus.getDefault().unregister(this);
    }

    @Subscribe(eventKey = 6001)
    public void scroll2Begin() {
        liveData.scrollToTopEvent.call();
    }

    /**
     * Reloads the card and the first lesson page with an empty tag, but does not touch
     * liveData.selectedTag.
     */
    public void resetLessons() {
        requestManager.loadCardInfo();
        requestManager.loadLessons("", false);
    }

    public void loadMore() {
        // Pages with the stored tag, which is null until a tag has been selected.
        requestManager.loadLessons(liveData.selectedTag.getValue(), true);
    }

    public void setLessonTop(String lessonId, String action) {
        requestManager.setLessonTop(lessonId, action);
    }

    /**
     * tagList is emitted first on every successful response, even when it is null. Items whose
     * _subType matches the second-level lesson template are dropped, so a list of 5 with one such
     * item yields 4 view models.
     */
    private void handleLessonList(LessonListV1 response, boolean isLoadMore, ErrorCode errorCode) {
        liveData.tagList.setValue(response.contentTagList);
        if (response.list != null) {
            List<SpecialItemViewModel> viewModels = new ArrayList<>();
            for (LessonV1 lessonV1 : response.list) {
                // 跳过二级课程模板
                if (TextUtils.equals(LessonV1.SUBTYPE_TPLLESSONSECONDV1, lessonV1._subType)) {
                    continue;
                }
                // Each item gets its own SpecialItemActionListener that refers back to this view
                // model.
                viewModels.add(new SpecialItemViewModel(getApplication().getApplicationContext(), lessonV1, new SpecialItemActionListener(this)));
            }
            // 刷新状态
            liveData.state.setValue(new ListState(viewModels, isLoadMore, response.hasMore == 1, errorCode));
        } else {
            // A successful response without a list produces an empty state with hasMore false.
            liveData.state.setValue(new ListState(null, isLoadMore, false, errorCode));
        }
    }

    // 重新加载当前选中tag
    private void reloadCurrentTag() {
        requestManager.loadLessons(liveData.selectedTag.getValue(), false);
    }

    @Subscribe(eventKey = 6000)
    public void updateCanEditCardOf(SpecialTipView.TipType type) {
        switch (type) {
            case AUTH_SUBMIT:
                // 审核中，不允许编辑
                canEdit.set(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCardInfoLoaded(CardInfoV1 response, ErrorCode errorCode) {
        // The card is bound only on success with a non-null cardInfo, but the error code is
        // emitted on every callback, SUCCESS included.
        if (errorCode == ErrorCode.SUCCESS && response != null && response.cardInfo != null) {
            bindCardInfo(response);
        }
        liveData.error.setValue(errorCode);
    }

    @Override
    public void onLessonListLoaded(LessonListV1 response, boolean isLoadMore, ErrorCode errorCode) {
        if (errorCode == ErrorCode.SUCCESS && response != null) {
            handleLessonList(response, isLoadMore, errorCode);
        } else {
            // On failure, the stored tag list is changed in place so that its selected name
            // matches liveData.selectedTag, then emitted again so the tag bar reverts to the tag
            // that is actually loaded.
            ContentTagListV1 tagList = liveData.tagList.getValue();
            if (tagList != null) {
                // 标签选中状态恢复为当前选中的标签
                tagList.selectedTagName = liveData.selectedTag.getValue();
                liveData.tagList.setValue(tagList);
            }
            liveData.state.setValue(new ListState(null, false, false, errorCode));
        }
    }

    @Override
    public void onSetLessonTopResult(SetLessonTopV1 response, String lessonId, String action, ErrorCode errorCode) {
        // Failed pin requests emit nothing.
        if (errorCode == ErrorCode.SUCCESS && response != null) {
            // 当前是全部或无标签分类时直接重新拉取列表
            if (getString(R.string.citiao_special_tag_all).equals(liveData.selectedTag.getValue())
                    || TextUtils.isEmpty(liveData.selectedTag.getValue())) {
                // When the current tag is the "all" label or empty, the whole current tag is
                // reloaded from page one. Under any other tag, topLessonEvent is emitted instead.
                reloadCurrentTag();
            } else {
                // 其他分类下不重新拉取列表
                liveData.topLessonEvent.setValue(new TopLessonInfo(lessonId, action));
            }
        }
    }

    /**
     * Joins the non-empty expertise names with ", " and the achievement descriptions with
     * newlines, so expertise ["A","B"] becomes "A, B". Either text is set only when the result is
     * non-empty, so otherwise the earlier value stays.
     */
    private void bindCardInfo(CardInfoV1 cardInfoV1) {
        CardInfo cardInfo = cardInfoV1.cardInfo;
        this.cardInfo.set(cardInfo);
        StringBuilder sb;
        CardExpertise expertise;
        CardAchievement achievement;
        if (cardInfo.expertise != null) {
            sb = new StringBuilder();
            for (int i = 0; i < cardInfo.expertise.size(); i++) {
                expertise = cardInfo.expertise.get(i);
                if (expertise == null || TextUtils.isEmpty(expertise.name)) {
                    continue;
                }
                sb.append(expertise.name);
                if (i < cardInfo.expertise.size() - 1) {
                    sb.append(", ");
                }
            }
            if (sb.length() > 0) {
                expertiseText.set(sb.toString());
            }
        }

        if (cardInfo.achievement != null) {
            sb = new StringBuilder();
            for (int i = 0; i < cardInfo.achievement.size(); i++) {
                achievement = cardInfo.achievement.get(i);
                if (achievement == null || TextUtils.isEmpty(achievement.desc)) {
                    continue;
                }
                sb.append(achievement.desc);
                if (i < cardInfo.achievement.size() - 1) {
                    sb.append("\n");
                }
            }
            if (sb.length() > 0) {
                // refreshEvent is fired just before achievementText changes.
                liveData.refreshEvent.call();
                achievementText.set(sb.toString());
            }
        }
        // Audit status 1 maps to AUTH_ING and locks editing, 2 maps to AUTH_FAILED, and any other
        // status maps to NONE. Both 2 and the other statuses unlock editing. The chosen type is
        // posted as event 6000, which updateCanEditCardOf also subscribes to.
        if (cardInfoV1.auditInfo != null) {
            SpecialTipView.TipType tipType = SpecialTipView.TipType.NONE;
            switch (cardInfoV1.auditInfo.status) {
                // 审核中，不可编辑
                case 1:
                    tipType = SpecialTipView.TipType.AUTH_ING;
                    canEdit.set(false);
                    break;
                // 审核被拒，可编辑
                case 2:
                    tipType = SpecialTipView.TipType.AUTH_FAILED;
                    canEdit.set(true);
                    break;
                // 其他状态可编辑
                default:
                    canEdit.set(true);
                    break;
            }
            RxBus.getDefault().post(6000, tipType);
        }
    }

    public BindingCommand onEditClick = new BindingCommand<>(() -> {
        // The 1002 value passed to ProfileFragment.start marks the card-edit entry point. While
        // editing is locked, a toast is shown instead.
        if (canEdit.get()) {
            ProfileFragment.Companion.start(getApplication(), 1002);
        } else {
            showToast("有正在审核的版本，审核通过后可编辑");
        }
    });

    public BindingCommand onAvatarClick = new BindingCommand<>(() -> {
        // Does nothing without a card or an avatar. A non-empty mp4PlayUrl plays the avatar video,
        // otherwise srcUrl opens in the image viewer as a one-item list at index 0.
        if (cardInfo.get() == null) {
            return;
        }
        CardInfo cardInfo = this.cardInfo.get();
        if (cardInfo == null || cardInfo.avatar == null) {
            return;
        }

        // 有头像视频则播放视频，否则查看头像大图
        if (!TextUtils.isEmpty(cardInfo.avatar.mp4PlayUrl)) {
            VideoDetailFragment.startVideo(getApplication(), cardInfo.avatar.mp4PlayUrl, cardInfo.avatar.videoSrcUrl);
        } else if (!TextUtils.isEmpty(cardInfo.avatar.srcUrl)) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(cardInfo.avatar.srcUrl);
            ImgDetailActivity.startWithUrls(getApplication(), urls, 0);
        }
    });
}
