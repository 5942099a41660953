/*
 * Shows the expert home screen. It first loads the signed-in celebrity info, and only when its
 * audit status is 90 does it ask the presenter for the index; from that index it fills header
 * cards, a tag filter and a paged card list. Celebrity type 1 adds the visiting and daily card
 * headers and loads the question list, and type 2 loads the lemma feed; the presenter reports each
 * result back through the MasterView callbacks. nextBase carries the paging cursor between pages,
 * and the selected filter tag decides which replies are kept. Event bus subscriptions reload after
 * tag edits, publishes, auth changes and reconnects.
 */
package com.baidu.eureka.page.home.master;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.network.Audit;
import com.baidu.eureka.network.Card;
import com.baidu.eureka.network.CelebrityDetail;
import com.baidu.eureka.network.CelebrityIndexV1;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LemmaFeedV1;
import com.baidu.eureka.network.QuestionItemV1;
import com.baidu.eureka.network.QuestionListV1;
import com.baidu.eureka.network.QuestionTagType;
import com.baidu.eureka.network.Tag;
import com.baidu.eureka.page.NetWorkStateReceiver;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.eureka.page.common.recyclerview.DividerConfig;
import com.baidu.eureka.page.common.recyclerview.VSDividerItemDecoration;
import com.baidu.eureka.page.home.dailycard.DailyCardView;
import com.baidu.eureka.page.home.filter.FilterView;
import com.baidu.eureka.page.home.filter.TagModel;
import com.baidu.eureka.page.home.questioncard.QuestionCardProvider;
import com.baidu.eureka.page.home.topiccard.TopicCardProvider;
import com.baidu.eureka.page.home.visitingcard.VisitingCardView;
import com.baidu.eureka.page.tag.TagChangeEvent;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.tools.utils.NetworkUtils;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.videoclip.QuestionHolder;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家开发者主页
 */
@Instrumented
public class MasterFragment extends BaseFragment2 implements MasterView,
        VSRecyclerView.LoadMoreListener, FilterView.SelectListener {
    /**
     * Assigned by MasterFragment_ViewBinding when the layout is bound, and set back to null by its
     * unbind.
     */
    @BindView (R.id.identity_invalid_layout)
    public View mInvalidLayout;
    @BindView(R.id.recycler_view)
    public VSRecyclerView mRecyclerView;
    /**
     * Pinned copy of the filter, shown over the list once the inline header filter has scrolled
     * past. It gets the same data, titles, editable flag and listener as filterView.
     */
    @BindView(R.id.float_filter_layout)
    public FilterView mFloatFilterView;

    /**
     * Built with this fragment as its view, and also returned from createHelper.
     */
    private MasterPresenter presenter = new MasterPresenter(this);
    private CardAdapter<QuestionItemV1> adapter;
    private LinearLayoutManager layoutManager;
    private CelebrityDetail celebrity;
    /**
     * Inline filter that is added as a list header. It is created on the first setFilterTags call,
     * and its top becomes scrollThreshold.
     */
    FilterView filterView;

    /**
     * Paging cursor: set to "0" for a first page, then replaced by the base of each successful
     * reply.
     */
    private String nextBase;
    /**
     * Running sum of vertical scroll deltas, kept by FeedScrollListener and zeroed by resetList.
     */
    int scrollOffset;
    /**
     * The floating filter shows only when scrollOffset is above this value; it stays 0 until
     * FilterLayoutListener sets it from the inline filter's top.
     */
    int scrollThreshold;
    /**
     * Stops startLoading from sending a second index request while one is running; it is cleared
     * when the index result arrives.
     */
    boolean requesting = false;

    /**
     * Header views created on the first index render and reused on later renders.
     */
    private DailyCardView dailyCardView;
    private VisitingCardView visitingCardView;

    /**
     * Time in milliseconds when the fragment last became visible; 0 after clearVisibleStart.
     */
    private long visibleSince;
    private boolean visible;

    private RecyclerView.OnScrollListener scrollListener = new FeedScrollListener(this);
    /**
     * One delete dialog, created on demand by CardAdapter and reused; it is dismissed in onPause
     * and onDestroy.
     */
    CommonDialog dialog;

    /**
     * Registers on the event bus before the first load so events raised during it are received.
     * releaseResources unregisters.
     */
    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RxBus.getInstance().register(this);
        initRecyclerView();
        initAdapter();
        loadCelebrityDetail();
    }

    private void initAdapter() {
        adapter = new CardAdapter<>();
        mRecyclerView.setAdapter(adapter);
        // Providers are keyed by item type string; fan question items and activity items both use
        // a question card provider.
        adapter.registerProviderWithType("tplLemmaQuestionV1",
                new TopicCardProvider(getContext(), mRecyclerView));
        adapter.registerProviderWithType("tplFanQuestionV1",
                new QuestionCardProvider(getContext(), mRecyclerView));
        adapter.registerProviderWithType("tplActivityV1",
                new QuestionCardProvider(getContext(), mRecyclerView));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Pull-to-refresh is off, so the list only drives paging, through onLoadMore.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addOnScrollListener(scrollListener);

        DividerConfig config = new DividerConfig();
        config.setOrientation(RecyclerView.VERTICAL);
        config.setDividerSize(DisplayUtils.dpToPx(getContext(), 7.0F));
        mRecyclerView.addItemDecoration(new VSDividerItemDecoration(config));
        mRecyclerView.getRefreshFooter().getContentView().setBackgroundColor(Color.TRANSPARENT);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Caps fling speed at 3000dp per second, converted to pixels for the screen density.
        mRecyclerView.setMaxVelocityY(DisplayUtils.dpToPx(AppConfig.context, 3000.0F));

        mFloatFilterView.setBackgroundColor(getColorFrom(R.color.theme_color));
        // Returning true consumes every touch that the filter's children leave unhandled, so those
        // touches do not reach the list beneath.
        mFloatFilterView.setOnTouchListener((v, event) -> true);
    }

    /**
     * Sets the floating filter to VISIBLE or GONE, and touches the view only when its state
     * differs from the wanted one.
     */
    void updateFloatFilterVisibility(boolean visible, boolean checkOffset) {
        if (visible) {
            if (mFloatFilterView.getVisibility() != View.VISIBLE) {
                mFloatFilterView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mFloatFilterView.getVisibility() != View.GONE) {
                mFloatFilterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A result that is not a CelebrityInfoV2, null included, falls through to the error view,
     * because instanceof is false for null.
     */
    private void loadCelebrityDetail() {
        AuthAccountManager.getInstance().loadCelebrityInfo(celebrityInfo -> {
            if (celebrityInfo instanceof CelebrityInfoV2) {
                showContentView();
                Audit audit = ((CelebrityInfoV2) celebrityInfo).audit;
                // Only status 90 shows the list and starts the index request; a null audit counts
                // as invalid.
                if (audit != null && audit.authStatus == 90) {
                    showValidView();
                    startLoading();
                } else {
                    showInvalidView();
                }
            } else {
                showErrorView();
            }
        }, true);
    }

    /**
     * The tracked offset is zeroed along with the jump to the top, because FeedScrollListener only
     * adds deltas and would otherwise keep the old total; the floating filter is hidden to match.
     */
    private void resetList() {
        scrollOffset = 0;
        mRecyclerView.scrollToPosition(0);
        updateFloatFilterVisibility(false, false);
    }

    private void updateFilterTitles() {
        // Reads celebrity, which onCelebrityIndexLoaded sets before rendering; types other than 1
        // and 2 leave the titles unchanged.
        switch (celebrity.type) {
            case 1:
                filterView.setTitle(R.string.filter_title_hot_question, R.string.filter_title_hot_question_desc);
                mFloatFilterView.setTitle(R.string.filter_title_hot_question, R.string.filter_title_hot_question_desc);
                break;
            case 2:
                filterView.setTitle(R.string.filter_title_lemma, R.string.filter_title_hot_question_desc);
                mFloatFilterView.setTitle(R.string.filter_title_lemma, R.string.filter_title_hot_question_desc);
                break;
            default:
                break;
        }
    }

    private void showInvalidView() {
        mInvalidLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showValidView() {
        mInvalidLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public static MasterFragment newInstance() {
        return new MasterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_master;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Joins the daily card tag ids with commas, e.g. ids 3 and 8 give "3,8". Null or no data gives "".
     */
    private String getTagIds() {
        List<Card> data = dailyCardView.getData();
        String str = "";
        if (data != null && data.size() > 0) {
            for (Card card : data) {
                str += card.tagId + ",";
            }

            str = str.substring(0, str.length() - 1);
        }

        return str;
    }

    private List<TagModel> getFilterTags() {
        if (filterView != null) {
            return filterView.getData();
        }

        return null;
    }

    /**
     * Returns the id of the first selected tag, or -1 when there is no filter yet or nothing is
     * selected. The list callbacks compare each reply against this value.
     */
    private int getSelectedTagId() {
        List<TagModel> tagModels = getFilterTags();
        if (tagModels != null && tagModels.size() > 0) {
            for (TagModel t : tagModels) {
                if (t.isSelected) {
                    return t.id;
                }
            }
        }

        return -1;
    }

    private TagModel getSelectedTag() {
        List<TagModel> tagModels = getFilterTags();
        if (tagModels != null && tagModels.size() > 0) {
            for (TagModel t : tagModels) {
                if (t.isSelected) {
                    return t;
                }
            }
        }

        return null;
    }

    @Subscribe
    public void netWorkStateChange(NetWorkStateReceiver.NetworkState networkState) {
        // Reloads on reconnect only when the list is empty and the fragment is shown to the user.
        if (networkState.isConnected() && adapter.getItemCount() == 0 && getUserVisibleHint()) {
            refresh();
        }
    }

    /**
     * Event key 5004 reruns the celebrity check, so the screen follows a changed auth status.
     */
    @Subscribe(eventKey = 5004)
    public void authStatusChange() {
        loadCelebrityDetail();
    }

    @Override
    protected RxRequestHelper createHelper() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroy");
        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroy");
    }

    @Override
    protected void onEmptyViewClicked() {
        loadCelebrityDetail();
    }

    @Override
    protected void onErrorViewClicked() {
        loadCelebrityDetail();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (NetworkUtils.isNetworkAvailable(getActivity()) && celebrity == null) {
            loadCelebrityDetail();
        }
    }

    @Override
    public void onPause() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onPause");
        super.onPause();
        // Closing the dialog on pause means no confirm callback runs for a dialog the user left
        // open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onPause");
    }

    @Override
    public void onStatPause() {
        super.onStatPause();
        // Visibility timing is cleared on pause and restarted on resume, but only while this
        // fragment is the visible page.
        if (visible) {
            clearVisibleStart();
        }
    }

    @Override
    public void onStatResume() {
        super.onStatResume();
        if (visible) {
            recordVisibleStart();
        }
    }

    @Override
    protected void releaseResources() {
        RxBus.getInstance().unregister(this);
    }

    @Subscribe(eventKey = 4000)
    public void publishCardSuccess(Card card) {
        addCard(card);
    }

    @Subscribe(eventKey = 4001)
    public void publishQuestionSuccess(QuestionHolder questionHolder) {
        QuestionItemV1 qItem = questionHolder.question;
        // Sets status 6 on the sub-object that matches _subType; lemma questions are set on the
        // holder's lemmaQuestion instead. _subType must not be null, because equals is called on
        // it.
        if (qItem._subType.equals("tplActivityV1")) {
            qItem.tplActivityV1.questionStatus = 6;
        } else if (qItem._subType.equals("tplFanQuestionV1")) {
            qItem.tplFanQuestionV1.questionStatus = 6;
        } else if (qItem._subType.equals("tplLemmaQuestionV1")) {
            questionHolder.lemmaQuestion.questionStatus = 6;
        }

        addQuestion(qItem);
    }

    public void recordVisibleStart() {
        visibleSince = System.currentTimeMillis();
    }

    /**
     * Goes back to the top and then reruns the whole celebrity check and index load, not only the
     * list request.
     */
    public void refresh() {
        resetList();
        loadCelebrityDetail();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        this.visible = visible;
        super.setUserVisibleHint(visible);
        if (visible) {
            visibleSince = System.currentTimeMillis();
        } else {
            clearVisibleStart();
        }
    }

    /**
     * The loading view is shown even when a request is already running; only the request itself is
     * guarded by requesting.
     */
    public void startLoading() {
        showLoadingView();
        if (!requesting) {
            requesting = true;
            presenter.requestCelebrityIndex();
        }
    }

    @Subscribe(eventKey = 3000)
    public void tagEditSuccess(TagChangeEvent event) {
        // For tag type 1 the new tags replace the filter. If the old selection is still among them
        // it stays selected and nothing reloads; otherwise the first tag is selected and the list
        // reloads. E.g. selected id 7 with new ids 3 and 7 keeps 7 without a reload, while new ids
        // 3 and 9 select 3 and reload. Type 3 reruns the full celebrity load.
        resetList();
        if (event != null && event.tagType == 1) {
            List<TagModel> tagModels = convertToTagModels(event.selectedTags);
            TagModel selectedTag = getSelectedTag();
            if (selectedTag != null && containsTag(tagModels, selectedTag)) {
                selectTag(tagModels, selectedTag);
                setFilterData(tagModels);
            } else {
                setFilterData(tagModels);
                loadData(false);
            }
        } else if (event != null && event.tagType == 3) {
            loadCelebrityDetail();
        }
    }

    public void clearVisibleStart() {
        if (visibleSince != 0) {
            visibleSince = 0;
        }
    }

    /**
     * Needs both header views, which are assigned only in renderCelebrityIndex.
     */
    private void addCard(Card card) {
        visitingCardView.addCard(card);
        dailyCardView.addCard(card);
    }

    private void addQuestion(QuestionItemV1 item) {
        adapter.refreshItemWithOffset(item, mRecyclerView.getTopInternalCount());
    }

    /**
     * Builds one TagModel per entry and marks only the first as selected. QuestionTagType entries
     * take their type as the id, Tag entries take tagId, and other entries keep TagModel's default
     * id. An empty input gives an empty list with nothing selected.
     */
    private List<TagModel> convertToTagModels(List<?> tags) {
        List<TagModel> tagModels = new ArrayList<>();

        for (int i = 0; i < tags.size(); i++) {
            TagModel t = new TagModel();
            if (i == 0) {
                t.isSelected = true;
            } else {
                t.isSelected = false;
            }

            if (tags.get(i) instanceof QuestionTagType) {
                t.questionTagType = (QuestionTagType) tags.get(i);
                t.id = t.questionTagType.type;
            } else if (tags.get(i) instanceof Tag) {
                t.tag = (Tag) tags.get(i);
                t.id = t.tag.tagId;
            }
            tagModels.add(t);
        }

        return tagModels;
    }

    /**
     * Works in place: every model whose id matches is selected and all others are cleared.
     */
    private List<TagModel> selectTag(List<TagModel> tagModels, TagModel tagModel) {
        for (int i = 0; i < tagModels.size(); i++) {
            TagModel t = tagModels.get(i);
            if (tagModel.id == t.id) {
                t.isSelected = true;
            } else {
                t.isSelected = false;
            }
        }

        return tagModels;
    }

    /**
     * Both filters receive the same list object.
     */
    private void setFilterData(List<TagModel> data) {
        filterView.setData(data);
        mFloatFilterView.setData(data);
    }

    @Override
    public void onLoadMore() {
        loadData(true);
    }

    public void setVisible(boolean isVisible) {
        visible = isVisible;
    }

    private void renderCelebrityIndex(CelebrityIndexV1 index) {
        mRecyclerView.reset();
        // The header views are created only once; later renders just replace their data.
        if (dailyCardView == null) {
            dailyCardView = new DailyCardView(getActivity());
            visitingCardView = new VisitingCardView(getActivity(), RecyclerView.HORIZONTAL);
            dailyCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            visitingCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        visitingCardView.setData(index.cardList);
        dailyCardView.setData(index.dailyList);

        // Type 1 adds the card headers and non-editable question tags; every other type gets
        // editable area tags and no card headers.
        switch (celebrity.type) {
            case 1:
                setQuestionTags(index);
                loadData(false);
                break;

            default:
                setAreaTags(index);
                loadData(false);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    private void setAreaTags(CelebrityIndexV1 index) {
        mRecyclerView.setLoadingMoreEnabled(true);
        setFilterTags(index.areaTagList, true);
    }

    private void setQuestionTags(CelebrityIndexV1 index) {
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(visitingCardView);
        mRecyclerView.addHeaderView(dailyCardView);
        setFilterTags(index.questionTagList, false);
    }

    private void setFilterTags(List<?> areas, boolean edit) {
        List<TagModel> list = convertToTagModels(areas);

        // filterView is created once, with a FilterLayoutListener that sets scrollThreshold after
        // its first layout. The editable flag, listeners, titles and data are reapplied on every
        // call.
        if (filterView == null) {
            filterView = new FilterView(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            filterView.setLayoutParams(params);
            filterView.getViewTreeObserver().addOnGlobalLayoutListener(new FilterLayoutListener(this));
        }
        filterView.setEditable(edit);
        mFloatFilterView.setEditable(edit);
        filterView.setOnFilterItemClickListener(this);
        mFloatFilterView.setOnFilterItemClickListener(this);
        mRecyclerView.addHeaderView(filterView);

        updateFilterTitles();

        setFilterData(list);
    }

    private boolean containsTag(List<TagModel> tagModels, TagModel tagModel) {
        boolean exist = false;
        for (int i = 0; i < tagModels.size(); i++) {
            if (tagModel.id == tagModels.get(i).id) {
                exist = true;
                break;
            }
        }

        return exist;
    }

    /**
     * Does nothing until celebrity is set. A first page resets the cursor to "0" and puts the
     * footer into its loading state. Load-more reuses the base from the last reply; e.g. after a
     * reply with base "40", onLoadMore requests from "40".
     */
    public void loadData(boolean loadMore) {
        if (celebrity == null) {
            return;
        }

        if (!loadMore) {
            nextBase = "0";
            mRecyclerView.getRefreshFooter().setState(VSRecyclerView.STATE_LOADING);
        }

        int tagId = getSelectedTagId();

        switch (celebrity.type) {
            case 1:
                // Type 1 also sends the bound lemma id and the comma-joined daily card tag ids.
                requestQuestionList(nextBase, tagId, celebrity.bindLemmaId, getTagIds(), loadMore);
                break;

            case 2:
                requestLemmaFeed(nextBase, tagId, loadMore);
                break;

            default:
                break;
        }
    }

    @Override
    public void onSelect(int position) {
        // Clears the items at once, so the old tag's cards are not shown while the new tag's first
        // page loads; loadData reads the new selection from the filter models.
        resetList();
        adapter.clearItems();
        mFloatFilterView.refresh();
        filterView.refresh();
        loadData(false);
    }

    @Override
    public void onCelebrityIndexLoaded(CelebrityIndexV1 result, ErrorCode errorCode) {
        // Cleared before checking the outcome, so a later startLoading can request again after
        // either success or failure.
        requesting = false;
        showContentView();
        if (errorCode == ErrorCode.SUCCESS) {
            celebrity = result.celebrity;
            // Stored in the shared cache and the field before rendering, because rendering and
            // loadData branch on celebrity.type.
            CelebrityDetailCache.getInstance().setCelebrityDetail(celebrity);
            renderCelebrityIndex(result);
        } else {
            showErrorView();
        }
    }

    public void requestLemmaFeed(String base, int areaId, boolean loadMore) {
        presenter.requestLemmaFeed(base, areaId, loadMore);
    }

    @Override
    public void onLemmaFeedLoaded(LemmaFeedV1 result, int areaId, boolean loadMore, ErrorCode errorCode) {
        // Drops a reply whose area is no longer selected; e.g. a reply for tag 3 that arrives
        // after the user picked tag 5 is ignored.
        if (getSelectedTagId() != areaId) {
            return;
        }

        // Ends the load-more footer state on both success and failure.
        if (loadMore) {
            mRecyclerView.loadMoreComplete();
        }

        if (errorCode == ErrorCode.SUCCESS && result != null) {
            nextBase = result.base;
            // Only hasMore == 1 keeps load-more going; any other value stops it.
            mRecyclerView.setHasMore(result.hasMore == 1);
            if (!loadMore) {
                // On a first page, activity items are placed ahead of the regular items.
                if (result.activityList != null && result.activityList.size() > 0) {
                    result.list.addAll(0, result.activityList);
                }

                adapter.setItems(result.list);
            } else {
                adapter.addItems(result.list);
            }
        } else {
            // Covers both a failed request and a null result.
            mRecyclerView.loadError();
        }
    }

    public void requestQuestionList(String base, int tagId, int bindLemmaId, String tagIds, boolean loadMore) {
        presenter.requestQuestionList(base, tagId, bindLemmaId, tagIds, loadMore);
    }

    @Override
    public void onQuestionListLoaded(QuestionListV1 result, int tagId, boolean loadMore, ErrorCode errorCode) {
        // Same staleness check and paging steps as onLemmaFeedLoaded, keyed by tag id.
        if (getSelectedTagId() != tagId) {
            return;
        }

        if (loadMore) {
            mRecyclerView.loadMoreComplete();
        }

        if (errorCode == ErrorCode.SUCCESS && result != null) {
            nextBase = result.base;
            mRecyclerView.setHasMore(result.hasMore == 1);
            if (!loadMore) {
                if (result.activityList != null && result.activityList.size() > 0) {
                    result.list.addAll(0, result.activityList);
                }

                adapter.setItems(result.list);
            } else {
                adapter.addItems(result.list);
            }
        } else {
            mRecyclerView.loadError();
        }
    }

    public interface OnDeleteConfirmListener {
        void onConfirm();
    }

    public class CardAdapter<T> extends VSRecyclerAdapter<T> {
        /**
         * Inner class, so that cards can open the fragment's single delete dialog. The dialog is
         * created on first use and reconfigured on every call.
         */
        public void showDeleteConfirm(final OnDeleteConfirmListener listener) {
            if (dialog == null) {
                dialog = new CommonDialog.DialogFactory().create(getContext());
            }
            dialog.setTitleRes(R.string.user_fav_delete_title);
            dialog.setButtons(R.string.user_fav_delete_left, R.string.user_fav_delete_right);
            // A new listener on each call ties the buttons to this call's callback.
            dialog.setClickListener(new DeleteDialogListener(this, listener));
            dialog.show();
        }

        MasterFragment getFragment() {
            return MasterFragment.this;
        }
    }

    public void hideLoading() {

    }
}
