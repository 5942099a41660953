/*
 * Searches remote images for a keyword and shows them in a three-column grid, paged by PAGE_SIZE
 * through NetWorkImagePresenter. The presenter answers via onImagesRefreshed for a replacing load
 * and onImagesLoadMore for appended pages. On creation the fragment prepares the search box and
 * grid, reads the first keyword and description from its arguments and, if a keyword was given,
 * loads page 0. The search button and the keyboard's search or enter key share search(), which
 * replaces the keyword and resets the page. Scrolling to the end calls onLoadMore, which advances
 * the page; keyword, description and page are the state every request is built from.
 */
package com.baidu.eureka.activity.video.material;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.common.activity.BaseFragment2;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.recycler.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.core.display.DisplayUtils;

import java.util.List;

public class NetWorkImageFragment extends BaseFragment2 implements NetWorkImageView, BKRecyclerView.LoadingListener {
    public static final int PAGE_SIZE = 24;
    @BindView(R.id.edit_search)
    EditText mSearchText;
    @BindView(R.id.btn_delete)
    ImageButton mBtnDelete;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    private NetWorkImagePresenter presenter = new NetWorkImagePresenter(this);
    private MultiTypeAdapter<ImageItem> adapter;
    /**
     * Zero-based; search and the initial load reset it to 0 and onLoadMore pre-increments it, so
     * the first load-more asks for page 1.
     */
    private int page = 0;
    private String keyword;
    /**
     * Appended to keyword in every query; a user search sets it to empty, so only the typed text
     * is sent.
     */
    private String description;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_video_network;
    }

    @Override
    protected boolean isNeedLazyLoad() {
        return false;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupSearchBox();
        setupRecyclerView();
        requestStoragePermissions();
    }

    private void setupSearchBox() {
        mBtnDelete.setVisibility(View.GONE);
        mSearchText.addTextChangedListener(new SearchTextWatcher());
        mSearchText.setOnEditorActionListener(new SearchActionListener());
        DisplayUtils.hideKeyboard(getActivity());
    }

    private void requestStoragePermissions() {
        requestPermissions(new NetWorkPermissionCallback(this), new int[]{4});
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.a(new NetWorkScrollListener(this));
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter<>();
        NetWorkImageProvider networkImageProvider = new NetWorkImageProvider();
        adapter.registerProvider(networkImageProvider);
        mRecyclerView.setAdapter(adapter);
        networkImageProvider.setListener(new NetWorkSelectListener(this));
        showLoading();
        keyword = getArguments().getString("word");
        description = getArguments().getString("desc");
        if (keyword != null) {
            mSearchText.setText(keyword);
            // The cursor goes to the trimmed length of the keyword; for a keyword with no
            // surrounding spaces that is its end.
            mSearchText.setSelection(keyword.trim().length());
            page = 0;
            loadPage(page, false);
        }
    }

    private void loadPage(int page, boolean append) {
        // The query is keyword and description joined with no separator, so "cat" and " pictures"
        // become "cat pictures", while after search() it is just the keyword.
        presenter.searchImages("knowledge_baike", keyword + description, page, PAGE_SIZE, append);
    }


    @OnClick(R.id.btn_search)
    public void search() {
        DisplayUtils.hideKeyboard(getActivity());  //按下搜索按钮后虚拟键盘消失
        // Blank input only shows a hint, and text equal to the current keyword shows an error
        // toast, so neither sends a request nor resets the page.
        if (mSearchText.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.network_search));
        } else if (mSearchText.getText().toString().trim().equals(keyword)) {
            showToast(getString(R.string.network_search_error));
        } else {
            // A new search stores the trimmed text, drops the description and starts again at page
            // 0 as a replacing load.
            keyword = mSearchText.getText().toString().trim();
            description = "";
            page = 0;
            showLoading();
            loadPage(page, false);
        }
    }

    @OnClick(R.id.edit_search)
    public void editTextClick() {
        mSearchText.setCursorVisible(true);
    }

    @OnClick(R.id.btn_delete)
    public void clearText() {
        mSearchText.setText("");
    }

    /**
     * Finds the first item whose Uri equals uri, stores the negation of selected in it and redraws
     * only that cell; an unknown Uri changes nothing.
     */
    public void updateSelection(Uri uri, boolean selected) {
        List<ImageItem> curImageItems = adapter.getItems();
        int targetPos = -1;
        for (int i = 0; i < curImageItems.size(); i++) {
            if (curImageItems.get(i).getUri().equals(uri)) {
                targetPos = i;
                break;
            }
        }
        if (targetPos != -1) {
            ImageItem item = curImageItems.remove(targetPos);
            item.setSelected(!selected);
            curImageItems.add(targetPos, item);
            adapter.notifyItemChanged(targetPos);
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadMore() {
        // Pre-increment: page moves forward before loadPage runs with append set, and the field
        // keeps the new value.
        loadPage(++page, true);
    }

    @Override
    public void onImagesRefreshed(List<ImageItem> images, ErrorCode error) {
        hideLoading();
        // A replacing load turns load-more back on, which an earlier empty page may have switched
        // off.
        mRecyclerView.refreshComplete();
        mRecyclerView.setHasMore(true);
        if (error == ErrorCode.SUCCESS) {
            if (images.size() > 0) {
                adapter.setItems(images);
            } else {
                adapter.showEmpty();
            }
        } else {
            adapter.showError();
        }
    }

    @Override
    public void onImagesLoadMore(List<ImageItem> images, ErrorCode error) {
        dismissLoadingDialog();
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setHasMore(true);
        // An empty successful page stops further load-more; an error keeps the current items and
        // leaves load-more on.
        if (error == ErrorCode.SUCCESS) {
            if (images.size() > 0) {
                adapter.addItems(images);
            } else {
                mRecyclerView.setHasMore(false);
            }
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }


    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The delete button shows only while the text holds non-space characters.
            if (s.toString().trim().length() > 0) {
                mBtnDelete.setVisibility(View.VISIBLE);
            } else {
                mBtnDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class SearchActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // event is null for plain IME actions, so it is checked before its key code is read.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                search();
            }
            // Returning false leaves the action unconsumed, so the text view's default
            // editor-action handling still runs.
            return false;
        }
    }

}
