/*
 * Shows one person's mixed content list. It maps each item template type to a provider and uses a
 * load-more RecyclerView. initParam reads the person's id, initData sets up the list and starts
 * the first refresh, and later pages are asked for through ImgTextLoadMoreListener. One observer
 * on viewModel.uiState.articles handles every result: it appends or replaces items and switches
 * between the loading, error, empty and content views.
 */
package com.baidu.eureka.page.user.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.UserImgTextBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.widget.recyclerview.LoadMoreFooter;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;

public class ImgTextListFragment extends BaseAACFragment<UserImgTextBinding, ImgTextViewModel> {
    /**
     * Argument key shared by newInstance and initParam.
     */
    private static final String celebrityIdArg = "celebrity_id";
    /**
     * Package-visible so the load-more listener can read it. It is -1 when no argument was given.
     */
    int celebrityId;


    private VSRecyclerAdapter<ImgTextItemViewModel> adapter = new VSRecyclerAdapter<>();


    private void setupRecyclerView() {
        // Keys are item template types. The PDF template is rendered by PdfItemAdapter.
        adapter.registerProviderWithType("tplLessonArticleV1"
                , new ArticleItemAdapter());
        adapter.registerProviderWithType("tplLessonGraphicV1"
                , new GraphicItemAdapter(getContext()));
        adapter.registerProviderWithType("tplLessonHtmlV1"
                , new HtmlItemAdapter(getContext()));
        adapter.registerProviderWithType("tplLessonPdfV1"
                , new PdfItemAdapter(getContext()));
        adapter.registerProviderWithType("tplLessonAudioV1"
                , new AudioItemAdapter(getContext()));

        // Pull-to-refresh is off. New data comes only from load-more or from the empty and error
        // views.
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(true);
        // Load-more starts when two items remain before the end of the list.
        binding.recyclerView.setLoadMoreTrigger(2);
        // Assumes more pages exist until a result sets hasMore.
        binding.recyclerView.setHasMore(true);
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        ((LoadMoreFooter) binding.recyclerView.getRefreshFooter()).getContentView().setBackgroundColor(Color.TRANSPARENT);
        // The listener gets the fragment itself, so it can reach the view model and celebrityId.
        binding.recyclerView.setLoadingListener(new ImgTextLoadMoreListener(this));

    }

    private void initViews() {
        setupRecyclerView();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_user_img_text;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Views must be set up before the refresh, because the observer writes into the adapter
        // and the recycler view.
        initViews();
        showLoadingView();
        viewModel.refresh(celebrityId);
    }

    @Override
    public void initParam() {
        // With no arguments or no stored id, celebrityId stays -1.
        celebrityId = getArguments() != null
                ? getArguments().getInt(celebrityIdArg, -1)
                : -1;

    }

    @Override
    public void initViewObservable() {

        viewModel.uiState
                .articles
                .observe(this, result -> {
                    // The load-more spinner is stopped first, whatever the result.
                    binding.recyclerView.loadMoreComplete();
                    // A failure with no rows shown replaces the screen with the error view. A
                    // failure after rows exist keeps them and marks only the footer as failed.
                    if (result == null || result.errorCode != ErrorCode.SUCCESS || result.items == null) {
                        if (adapter.getItemCount() == 0) {
                            showErrorView();
                        } else {
                            binding.recyclerView.loadMoreError();
                        }
                        return;
                    }
                    // hasMore from the result decides whether scrolling triggers another page.
                    binding.recyclerView.setHasMore(result.hasMore);
                    // append is set for load-more pages. A fresh result replaces the whole list.
                    if (result.append) {
                        adapter.addItems(result.items);
                    } else {
                        adapter.setItems(result.items);
                    }
                    // A successful but empty first page shows the empty view instead of a blank
                    // list.
                    if (adapter.getItemCount() == 0) {
                        showEmptyView();
                    } else {
                        showContentView();
                    }

                });

    }

    @Override
    protected void onEmptyViewClicked() {
        // Retrying from the empty view, like the error view, reloads the first page from scratch.
        showLoadingView();
        viewModel.refresh(celebrityId);
    }

    @Override
    protected void onErrorViewClicked() {
        showLoadingView();
        viewModel.refresh(celebrityId);
    }


    /**
     * Stores the id in the arguments, where initParam reads it.
     */
    public static ImgTextListFragment newInstance(int celebrityId) {
        ImgTextListFragment fragment = new ImgTextListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(celebrityIdArg, celebrityId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
