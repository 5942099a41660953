/*
 * Lists lessons in a load-more recycler, with a header card, a tip view and a tag bar above it.
 * initData builds the views in a fixed order, shows loading and resets the lessons. LiveData in
 * the view model's liveData then drives the page: error switches between content and error views,
 * tagList and selectedTag update the tag bar, state feeds the adapter, and the two lesson events
 * handle pinning. The fragment passes itself as the TagNameProvider to each item provider, so
 * items can read the selected tag name.
 */
package com.baidu.eureka.page.citiao;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.FragmentSpecialHomeBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LessonV1;
import com.baidu.eureka.page.authentication.AuthSettingPopupView;
import com.baidu.eureka.page.citiao.special.ArticleAdapter;
import com.baidu.eureka.page.citiao.special.AudioAdapter;
import com.baidu.eureka.page.citiao.special.ClassroomTagsController;
import com.baidu.eureka.page.citiao.special.SpecialCard;
import com.baidu.eureka.page.citiao.special.SpecialGraphicAdapter;
import com.baidu.eureka.page.citiao.special.SpecialHtmlAdapter;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;
import com.baidu.eureka.page.citiao.special.SpecialPdfAdapter;
import com.baidu.eureka.page.citiao.special.SpecialTipView;
import com.baidu.eureka.page.citiao.special.SpecialVideoAdapter;
import com.baidu.eureka.page.citiao.special.TagNameProvider;
import com.baidu.eureka.page.publish.PublishPopupWindow;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.eureka.widget.recyclerview.LoadMoreFooter;
import com.baidu.xray.agent.instrument.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏页
 */
@Instrumented
public class SpecialHomeFragment extends BaseAACFragment<FragmentSpecialHomeBinding, SpecialHomeViewModel>
        implements TagNameProvider {

    /**
     * A single adapter that picks the item provider by the lesson subtype key each provider was
     * registered under.
     */
    private VSRecyclerAdapter<SpecialItemViewModel> adapter = new VSRecyclerAdapter<>();
    private SpecialCard headerPresenter;
    private ClassroomTagsController tabBarPresenter;

    /**
     * Added to headerContainer by initTipView and detached in onDestroyView.
     */
    private SpecialTipView tipView;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_special_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Runs after initTipView, so the tip view is already in headerContainer when SpecialCard is
     * built on that container.
     */
    private void initHeaderPresenter() {
        headerPresenter = new SpecialCard(this, binding.headerContainer, viewModel);
    }

    /**
     * The controller gets the recycler and the view model; its own view is then added to
     * tagContainer.
     */
    private void initTabBar() {
        tabBarPresenter = new ClassroomTagsController(binding.recyclerView, viewModel);
        binding.tagContainer.addView(tabBarPresenter.getView());
    }


    /**
     * Registers six providers, one per LessonV1 subtype; the video provider receives this fragment
     * in two argument positions. Pull-to-refresh is off and load more is on, with paging calls
     * going through SpecialHomeLoadingListener. The load-more footer background is made
     * transparent.
     */
    private void initRecyclerView() {
        adapter.registerProviderWithType(LessonV1.SUBTYPE_TPLLESSONVIDEOV1, new SpecialVideoAdapter(getContext(), this, this));
        adapter.registerProviderWithType(LessonV1.SUBTYPE_TPLLESSONARTICLEV1, new ArticleAdapter(getContext(), this));
        adapter.registerProviderWithType(LessonV1.SUBTYPE_TPLLESSONGRAPHICV1, new SpecialGraphicAdapter(getContext(), this));
        adapter.registerProviderWithType(LessonV1.SUBTYPE_TPLLESSONHTMLV1, new SpecialHtmlAdapter(getContext(), this));
        adapter.registerProviderWithType(LessonV1.SUBTYPE_TPLLESSONPDFV1, new SpecialPdfAdapter(getContext(), this));
        adapter.registerProviderWithType(LessonV1.SUBTYPE_TPLLESSONAUDIOV1, new AudioAdapter(getContext(), this));

        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(true);
        binding.recyclerView.setLoadMoreTrigger(2);
        binding.recyclerView.setHasMore(true);
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        ((LoadMoreFooter) binding.recyclerView.getRefreshFooter())
                .getContentView().setBackgroundColor(Color.TRANSPARENT);
        binding.recyclerView.setLoadingListener(new SpecialHomeLoadingListener(this));

        // A tap on the adapter's error item re-runs onTagSelected with the current selected tag,
        // which retries that tag's list.
        adapter.setErrorClickListener(view -> viewModel.onTagSelected.execute(viewModel.liveData.selectedTag.getValue()));
    }

    /**
     * Same status-bar sizing as NormalHomeFragment, except that statusBarView needs RelativeLayout
     * parameters.
     */
    private void adjustStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        binding.statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    private void initTipView() {
        tipView = new SpecialTipView(getContext());
        binding.headerContainer.addView(tipView);
    }

    private void initViews() {
        adjustStatusBarHeight();
        initRecyclerView();
        initTipView();
        initHeaderPresenter();
        initTabBar();
    }

    /**
     * Starts from the citiao_special_tag_all string and uses the selected tag only when the view
     * model exists and the tag is non-empty. For example, a null or empty selection returns the
     * string resource.
     */
    @Override
    public String getTagName() {
        String name = getString(R.string.citiao_special_tag_all);
        if (viewModel != null && !TextUtils.isEmpty(viewModel.liveData.selectedTag.getValue())) {
            name = viewModel.liveData.selectedTag.getValue();
        }
        return name;
    }

    @Override
    public void initData() {
        initViews();
        showLoadingView();
        // The first list load comes from resetLessons; its outcome arrives through the error and
        // state observers.
        viewModel.resetLessons();
    }

    @Override
    public void initViewObservable() {
        viewModel.liveData.error.observe(this, errorCode -> {
            // On success the header refreshes its expand button before the content view is shown.
            // Any other code replaces the page with the full error view.
            if (errorCode == ErrorCode.SUCCESS) {
                headerPresenter.updateExpandButton();
                showContentView();
            } else {
                showErrorView();
            }
        });
        viewModel.liveData.moreEvent.observe(this, (o) -> {
            // The publish popup is anchored to the fragment's root view at offset 0,0.
            new PublishPopupWindow(getContext(), this)
                    .showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
        });
        // The tag list and tag selection are both passed on with false as the last argument.
        viewModel.liveData.tagList.observe(this, tags -> tabBarPresenter.bindTags(getContext(), tags, false));
        viewModel.liveData.selectedTag.observe(this, tag -> {
            tabBarPresenter.selectTag(tag, false);
            // Every tag change also posts the integer event 10001 on RxBus.
            RxBus.getInstance().post(10001);
        });
        viewModel.liveData.state.observe(this, result -> {
            // The footer's loading state is always ended first, whichever branch follows.
            binding.recyclerView.loadMoreComplete();
            if (result != null && result.fromCache) {
                // A cached result only puts the adapter into its loading state, posted to run
                // after the recycler's pending work.
                binding.recyclerView.post(() -> adapter.showLoading());
            } else if (result != null && result.errorCode == ErrorCode.SUCCESS && result.items != null) {
                binding.recyclerView.setHasMore(result.hasMore);
                // Load-more appends, a refresh with items replaces the list, and a refresh with
                // zero items clears the list and shows the empty state.
                if (result.isLoadMore) {
                    adapter.addItems(result.items);
                } else if (result.items.size() > 0) {
                    adapter.setItems(result.items);
                } else {
                    adapter.clearItems();
                    adapter.showEmpty();
                }
            } else {
                // On failure, a load-more marks the footer as errored and leaves the list intact.
                // A non-load-more success with null items shows empty, and any other failure shows
                // the error item.
                if (result.isLoadMore) {
                    binding.recyclerView.loadMoreError();
                } else if (result.errorCode == ErrorCode.SUCCESS) {
                    adapter.showEmpty();
                } else {
                    adapter.showError();
                }
            }
        });

        viewModel.liveData.scrollToTopEvent.observe(this, (o) -> binding.recyclerView.scrollToPosition(0));
        // Builds a one-entry popup whose label and action depend on info.isTop. For example, a
        // lesson already on top shows "取消置顶", and choosing position 0 sends "cancel"; otherwise
        // the label is "置顶" and the action is "add".
        viewModel.liveData.moreClickEvent.observe(this, info -> {
            if (info == null) {
                return;
            }
            List<AuthSettingPopupView.SettingPopupItem> items = new ArrayList<>();
            items.add(new AuthSettingPopupView.SettingPopupItem(info.isTop ? "取消置顶" : "置顶", 0));
            AuthSettingPopupView.show(getActivity().getSupportFragmentManager(), items, pos -> {
                if (pos == 0) {
                    viewModel.setLessonTop(info.lessonId, info.isTop ? "cancel" : "add");
                }
            });
        });
        // Scans every adapter item whose mLessonId matches. "add" sets isTop and shows a toast,
        // and "cancel" clears it. Any other action leaves the flag unchanged but still refreshes
        // the whole list for each match.
        viewModel.liveData.topLessonEvent.observe(this, item -> {
            if (item == null || TextUtils.isEmpty(item.lessonId) || adapter == null) {
                return;
            }
            for (SpecialItemViewModel vm : adapter.getItems()) {
                if (vm != null && item.lessonId.equals(vm.mLessonId.get())) {
                    if ("add".equals(item.action)) {
                        vm.isTop.set(true);
                        ToastUtils.showShort(getContext(), "内容已在全部标签下置顶");
                    } else if ("cancel".equals(item.action)) {
                        vm.isTop.set(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs before the tip view is detached.
        super.onDestroyView();
        tipView.detach();
    }

    /**
     * The empty-view and error-view clicks both repeat the initData load: loading view first, then
     * resetLessons.
     */
    @Override
    protected void onEmptyViewClicked() {
        showLoadingView();
        viewModel.resetLessons();
    }

    @Override
    protected void onErrorViewClicked() {
        showLoadingView();
        viewModel.resetLessons();
    }

    @Override
    public void onStatPause() {
        super.onStatPause();
        // Each stat pause posts the integer event 10000 on RxBus, after the superclass handling.
        RxBus.getInstance().post(10000);
    }
}
