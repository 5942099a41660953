/*
 * Runs the search screen: one edit box drives a single recycler view that shows, in turn, saved
 * history, live suggestions or paged results. Typing and key actions arrive through
 * SearchTextWatcher and SearchEditorActionListener. performSearch and onLoadMore ask
 * SearchPresenter for pages, and the SearchContract callbacks pass the answers to showHistory,
 * showSuggestions or showResults. Each of those goes through showState, which records the state,
 * resets the list to linear mode and then chooses the adapter, the visibility and the grid mode.
 */
package com.baidu.eureka.activity.home.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.baike.common.net.SearchResultList;
import com.baidu.baike.common.net.SearchWordsList;
import com.baidu.baike.common.net.SectionItem;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.section.SectionItemDecoration;
import com.baidu.eureka.activity.section.provider.SectionProvider;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.db.entity.SearchHistory;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.recycler.adapter.EmptyStateAdapter;
import com.baidu.eureka.common.recycler.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.util.DensityUtils;
import com.baidu.eureka.common.util.NetworkUtils;
import com.baidu.eureka.common.util.Scheduler;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.widget.ContainsEmojiEditText;
import com.baidu.eureka.common.widget.EmojiInputFilter;
import com.baidu.eureka.common.widget.dialog.DialogFactory;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.core.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseTitleActivity implements SearchContract, BKRecyclerView.LoadingListener {
    private static final int MODE_LINEAR = 11;
    private static final int MODE_GRID = 12;
    /**
     * Equals the type 2 that onHistoryLoaded gives to the trailing entry of the history list.
     */
    private static final int FOOTER_VIEW_TYPE = 2;
    /**
     * Enforced on the edit box through a LengthFilter. onTextChanged warns when the text reaches
     * exactly this length, and onRetry also checks query against it.
     */
    private static final int MAX_QUERY_LENGTH = 200;
    /**
     * Both decorations are created once in initRecyclerView and swapped in and out by
     * setLayoutMode.
     */
    private GridSpacingDecoration gridSpacingDecoration;
    private SectionItemDecoration sectionDecoration;

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.edit_search)
    ContainsEmojiEditText mEditText;
    @BindView(R.id.image_search)
    ImageView mBtnSearch;
    @BindView(R.id.btn_delete)
    ImageButton mBtnClear;
    @BindView(R.id.text_cancel)
    TextView mBtnCancel;

    SearchPresenter searchPresenter = new SearchPresenter(this);
    private MultiTypeAdapter<SearchWordsList.SearchWordsModel> historyAdapter;
    private MultiTypeAdapter<SearchWordsList.SearchWordsModel> suggestAdapter;
    private MultiTypeAdapter<SectionItem> resultAdapter;
    /**
     * Inflated without a parent in initEditText. setLayoutMode adds it to the list in grid mode
     * and removes it in linear mode.
     */
    private View headerView;
    private TextView headerTipTv;

    private GridLayoutManager gridManager;

    /**
     * The last value passed to showState. onRetry reads it to decide whether to search again, and
     * afterTextChanged reads it to decide whether to resume suggestions.
     */
    private int state;
    public static final int STATE_HIDE_HISTORY = 0;
    public static final int STATE_SHOW_HISTORY = 1;
    public static final int STATE_SUGGEST = 2;
    public static final int STATE_HIDE_SUGGEST = 3;
    public static final int STATE_NO_RESULT = 4;
    public static final int STATE_SEARCHING = 5;

    private String query; //当前的搜索词
    /**
     * performSearch resets it to 0 and onLoadMore raises it before each request. Each successful
     * page then overwrites it with the response's pn.
     */
    private int pageNum;
    /** 搜索框文字是否没有变化 */
    private boolean textUnchanged;
    /**
     * previousText holds the trimmed text after the latest change, and currentText holds the
     * untrimmed text just before it; SearchTextWatcher compares the two.
     */
    private String previousText;
    private String currentText;



    public static Intent createIntent(Context context) {
        return new Intent(context, HomeSearchActivity.class);
    }

    @Override
    protected boolean initDelegate(){
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);

        // The decorations and adapters are all created before history loads, because
        // onHistoryLoaded and showState use them.
        initEditText();
        initRecyclerView();
        initHistoryAdapter();
        initSuggestAdapter();
        initResultAdapter();

        // The screen opens with saved history; onHistoryLoaded decides whether the list is shown
        // or hidden.
        searchPresenter.loadHistory();
    }

    private void initEditText() {
        mEditText.setOnEditorActionListener(new SearchEditorActionListener());
        mEditText.addTextChangedListener(new SearchTextWatcher());
        mEditText.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_QUERY_LENGTH), new EmojiInputFilter()});
        searchPresenter.bindEditText(mEditText);

        headerView = LayoutInflater.from(this).inflate(R.layout.layout_home_search_result_header, null);
        headerTipTv = (TextView)headerView.findViewById(R.id.text_tip);
    }

    /**
     * Linear mode uses a new LinearLayoutManager, drops the result header and turns load-more off.
     * Grid mode creates a new two-column GridLayoutManager, keeps it in gridManager, adds the
     * header and turns load-more on. Pull-to-refresh stays off in both modes.
     */
    private void setLayoutMode(int mode) {
        switch (mode) {
            case MODE_LINEAR:
                LinearLayoutManager manager = new LinearLayoutManager(this);
                mRecyclerView.b(sectionDecoration);
                mRecyclerView.a(gridSpacingDecoration);
                mRecyclerView.setLayoutManager(manager);
                mRecyclerView.removeHeaderView(headerView);
                mRecyclerView.setLoadingMoreEnabled(false);
                mRecyclerView.setPullRefreshEnabled(false);
                break;
            case MODE_GRID:
                // A fresh manager is made on each switch to grid mode, so gridManager refers to
                // the one attached at the latest switch.
                gridManager = new GridLayoutManager(this, 2);
                mRecyclerView.b(gridSpacingDecoration);
                mRecyclerView.a(sectionDecoration);
                mRecyclerView.setLayoutManager(gridManager);
                mRecyclerView.addHeaderView(headerView);
                mRecyclerView.setLoadingMoreEnabled(true);
                mRecyclerView.setPullRefreshEnabled(false);
                break;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingListener(this);

        sectionDecoration = new SectionItemDecoration(this);
        gridSpacingDecoration = new GridSpacingDecoration();
    }

    private void initHistoryAdapter() {
        historyAdapter = new MultiTypeAdapter<>();
        // Type 1 here and FOOTER_VIEW_TYPE on the footer match the type values onHistoryLoaded
        // sets on word entries and on the trailing footer entry.
        HomeSearchHistoryItemProvider historyItemProvider = new HomeSearchHistoryItemProvider(1);
        HomeSearchFooterProvider footerProvider = new HomeSearchFooterProvider(FOOTER_VIEW_TYPE);

        historyAdapter.registerWithTypes(historyItemProvider);
        historyAdapter.registerWithTypes(footerProvider);
        footerProvider.setListener(this::showClearDialog);
        // If the box is empty, the tap goes through searchHistoryItem, which checks the network
        // and pauses suggestions before setting the text. If the box already holds text, the word
        // replaces it and is searched directly.
        historyItemProvider.setListener(item -> {
            if (mEditText.getText().toString().trim().isEmpty()) {
                searchHistoryItem(item);
            } else {
                mEditText.setText(item.name);
                performSearch();
            }
        });
    }

    private void initSuggestAdapter() {
        suggestAdapter = new MultiTypeAdapter<>();
        HomeSearchHistoryItemProvider itemProvider = new HomeSearchHistoryItemProvider();
        suggestAdapter.register(itemProvider);
        // Tapping a suggestion row replaces the text and searches. The provider's own listener
        // routes through searchHistoryItem instead.
        suggestAdapter.setOnItemClickListener(item -> {
            mEditText.setText(item.name);
            performSearch();
        });
        itemProvider.setListener(this::searchHistoryItem);
    }

    private void initResultAdapter() {
        resultAdapter = new MultiTypeAdapter<>();
        SectionProvider sectionProvider = new SectionProvider();
        resultAdapter.register(sectionProvider);
    }

    private void searchHistoryItem(SearchWordsList.SearchWordsModel item) {
        if(!NetworkUtils.isConnected()) {
            showToast(R.string.net_error);
        } else {
            // The pause is set before setText, so it is already in place when the text listeners
            // see the new word.
            searchPresenter.setSuggestPaused(true);
            mEditText.setText(item.name);
            performSearch();
        }
    }

    /**
     * Requires gridManager, which exists only after setLayoutMode(MODE_GRID) has run. The result
     * header is shown only for two columns: performSearch passes 1 to hide it while a search is
     * pending, and showResults passes 2 when results arrive.
     */
    private void setGridColumns(int columns) {
        gridManager.a(columns);
        if(columns == 2) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    private void showState(int newState) {
        this.state = newState;
        // Every state first returns to linear mode, which removes the header and disables
        // load-more. The two result states then switch back to grid mode.
        setLayoutMode(MODE_LINEAR);
        switch (newState) {
            case STATE_HIDE_HISTORY:
                mRecyclerView.setVisibility(View.GONE);
                // The adapter is replaced only when a different one is attached, so repeated calls
                // for the same kind of list keep the attached adapter and its data.
                if (!historyAdapter.equals(mRecyclerView.getAdapter())) {
                    mRecyclerView.setAdapter(historyAdapter);
                }
                break;
            case STATE_SHOW_HISTORY:
                mRecyclerView.setVisibility(View.VISIBLE);
                if (!historyAdapter.equals(mRecyclerView.getAdapter())) {
                    mRecyclerView.setAdapter(historyAdapter);
                }
                break;
            case STATE_SUGGEST:
                mRecyclerView.setVisibility(View.VISIBLE);
                if (!suggestAdapter.equals(mRecyclerView.getAdapter())) {
                    mRecyclerView.setAdapter(suggestAdapter);
                }
                break;
            // Hidden states still attach their adapter, so a later switch to the visible
            // counterpart finds it in place.
            case STATE_HIDE_SUGGEST:
                mRecyclerView.setVisibility(View.GONE);
                if (!suggestAdapter.equals(mRecyclerView.getAdapter())) {
                    mRecyclerView.setAdapter(suggestAdapter);
                }
                break;
            case STATE_NO_RESULT:
                setLayoutMode(MODE_GRID);
                if (!resultAdapter.equals(mRecyclerView.getAdapter())) {
                    mRecyclerView.setAdapter(resultAdapter);
                }
                // Empties the result list and gives the provider registered under 19001 the
                // no-result text. Visibility stays as the previous state left it.
                resultAdapter.replaceData(null, true);
                ((EmptyStateAdapter) resultAdapter.getProvider(19001)).setEmptyContent(0, R.string.search_no_result);
                break;
            case STATE_SEARCHING:
                mRecyclerView.setVisibility(View.VISIBLE);
                setLayoutMode(MODE_GRID);
                if (!resultAdapter.equals(mRecyclerView.getAdapter())) {
                    mRecyclerView.setAdapter(resultAdapter);
                }
                break;
        }
    }

    //设置搜索历史记录
    private void showHistory(List<SearchWordsList.SearchWordsModel> list) {
        // A null or empty list hides the list entirely instead of showing an empty history.
        if (null != list && list.size() > 0) {
            showState(STATE_SHOW_HISTORY);
            historyAdapter.setData(list);
        } else {
            showState(STATE_HIDE_HISTORY);
        }
    }

    //设置搜索sug
    private void showSuggestions(SearchWordsList suggestions) {
        // The list is first made visible with the suggestion adapter. If the response is null or
        // has no entries, the state changes at once to STATE_HIDE_SUGGEST, which hides it again.
        showState(STATE_SUGGEST);
        if (suggestions != null && suggestions.list != null && suggestions.list.size() > 0) {
            suggestAdapter.setData(suggestions.list);
        } else {
            showState(STATE_HIDE_SUGGEST);
        }
    }

    //搜索结果列表
    private void showResults(SearchResultList results) {
        // A null response, or one without entries, leads to the no-result state.
        if (null == results || results.list == null || results.list.size() <= 0) {
            showState(STATE_NO_RESULT);
        } else {
            // Two columns makes the header with the total count visible again after performSearch
            // hid it.
            setGridColumns(2);
            mRecyclerView.setHasMore(results.hasMore);
            
            String tip = getResources().getString(R.string.search_result_tip, results.totalNum);
            // The size span and the colour both cover index 4 up to tip.length() - 1, for example
            // 4 to 11 for a 12-character tip.
            SpannableString spannableString =
                StringUtils.applySpan(tip, 4, tip.length() - 1, new AbsoluteSizeSpan(DensityUtils.dpToPx(12)));
            spannableString = StringUtils.applyColor(this, spannableString, 4, tip.length() - 1,
                R.color.item_desc_num_color);
            headerTipTv.setText(spannableString);

            // setData replaces the shown results with the first page, while onMoreResultLoaded
            // appends later pages with addData.
            resultAdapter.setData(results.list);
        }
    }

    final void showClearDialog() {
        new DialogFactory.DialogBuilder().with(this)
                .setTitle(getString(R.string.search_history_clear_title))
                .setButtons(R.string.cancel, R.string.ok)
                .setMessage(getString(R.string.search_history_clear_tip))
                .setOnClickedListener(new DialogFactory.OnClickedListener() {
                    @Override
                    public void onClick(View view) {
                        searchPresenter.clearHistory();
                    }
                }).show();
    }

    @Override
    protected void onRetry() {

        // A query over the length cap only gets a toast. Otherwise, result states run the search
        // again, and the suggestion state re-sets the trimmed text, which fires the text listeners
        // again. Other states do nothing.
        if(query != null && query.length() > MAX_QUERY_LENGTH) {
            showToast(R.string.home_search_to_more);
        } else {
            if (this.state == STATE_SEARCHING || this.state == STATE_NO_RESULT) {
                performSearch();
            }
            if (this.state == STATE_SUGGEST) {
                if(!NetworkUtils.isConnected()) {
                    showToast(R.string.net_error);
                } else {
                    String charString = mEditText.getText().toString().trim();
                    mEditText.setText(charString);
                }
            }
        }
    }

    public void performSearch() {
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.net_error);
            return;
        }

        // query is updated before the keyboard check, so it changes even when no search starts.
        String text = mEditText.getText().toString().trim();
        query = text;
        // Only search when the soft keyboard is not visible or could be hidden
        if(!isKeyboardVisible() || KeyboardUtils.hideSoftKeyboard(this)) {
            if (!TextUtils.isEmpty(text)) {
                // Order matters here: STATE_SEARCHING switches to grid mode and creates
                // gridManager, which setGridColumns needs two lines later.
                showState(STATE_SEARCHING);
                searchPresenter.saveHistory(text);
                //网络搜索
                setGridColumns(1);
                resultAdapter.clear();
                // Each new search starts again from page 0; onLoadMore continues from here.
                pageNum = 0;
                searchPresenter.search(text, pageNum);
            } else {
                //提示搜索关键字为空
                showToast(getResources().getString(R.string.search_text_null));
            }
        }
    }

    @OnClick(R.id.text_cancel)
    public void onCancelClick(View view) {
        finish();
    }

    @OnClick(R.id.btn_delete)
    public void onClearClick(View view) {
        mEditText.setText("");
    }

    @Override
    public void onSuggestWordsLoaded(SearchWordsList list, ErrorCode error) {
        showSuggestions(list);
    }

    @Override
    public void onSearchResultLoaded(SearchResultList list, ErrorCode error) {
        // showResults decides only by the list: a null or empty list gives the no-result state
        // whatever the error is.
        showErrorState();
        showResults(list);
    }

    @Override
    public void onMoreResultLoaded(SearchResultList list, ErrorCode error) {
        // Load-more is closed and set to no more pages before the outcome is checked, so a failed
        // page stops further loading. Only on success is the page appended, its pn taken as the
        // current page and hasMore restored from the response.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setHasMore(false);
        if (error == ErrorCode.SUCCESS) {
            resultAdapter.addData(list.list);
            pageNum = list.pn;
            mRecyclerView.setHasMore(list.hasMore);
        }
    }

    @Override
    public void onHistoryLoaded(List<SearchHistory> list, ErrorCode error) {
        // Each saved word becomes a type 1 entry, and then one type 2 entry without a name is
        // appended; three saved words give four entries.
        if (error == ErrorCode.SUCCESS && list != null && list.size() > 0) {
            List<SearchWordsList.SearchWordsModel> models = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                SearchWordsList.SearchWordsModel model = new SearchWordsList.SearchWordsModel();
                model.type = 1;
                model.name = list.get(i).getWord();
                models.add(model);
            }

            SearchWordsList.SearchWordsModel model = new SearchWordsList.SearchWordsModel();
            model.type = 2;
            models.add(model);
            showHistory(models);
        } else {
            // With no history, the list is hidden now and hidden once more after the 50L delay
            // through Scheduler.
            Scheduler.postDelayed(50L, () -> showHistory(null));
            showHistory(null);
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadMore() {
        // When offline, the loading indicator is closed and pageNum stays unchanged.
        if(!NetworkUtils.isConnected()) {
            mRecyclerView.loadMoreComplete();
            showToast(R.string.net_error);
        } else {
            // pageNum is raised before the request and replaced by the response's pn on success.
            pageNum++;
            searchPresenter.search(query, pageNum);
        }
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            currentText = s.toString();
            // count == after with the text equal to the trimmed text left by the previous change
            // marks a replacement that keeps the text as it was, for example setText with the same
            // word. Suggestions are paused in that case, and the next change that does not match
            // resumes them.
            if (count == after && currentText.equals(previousText)) { //空格
                textUnchanged = true;
                searchPresenter.setSuggestPaused(true);
            } else if (textUnchanged) { //输入文字
                textUnchanged = false;
                searchPresenter.setSuggestPaused(false);
            }

            // Every text change while offline shows the network toast.
            if (!NetworkUtils.isConnected()) {
                showToast(R.string.net_error);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The LengthFilter stops the text growing past MAX_QUERY_LENGTH, so reaching exactly
            // that length is the point where further input is cut off.
            if(s.length() == MAX_QUERY_LENGTH) {
                showToast(R.string.home_search_max_length);
            }

            previousText = s.toString().trim();

            // An empty box hides the clear button and asks the presenter for history again.
            if (s.length() <= 0) {
                mBtnClear.setVisibility(View.GONE);
                searchPresenter.loadHistory();
            } else {
                mBtnClear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Puts the cursor at the end after every change, including setText calls made by this
            // class.
            mEditText.setSelection(mEditText.getText().toString().length());

            // Compares the untrimmed text from before the change with the trimmed text after it.
            // In the two result states, a real difference resumes suggestions.
            if(!currentText.equals(previousText)) {
                if (state == STATE_SEARCHING || state == STATE_NO_RESULT) {
                    searchPresenter.setSuggestPaused(false);
                }
            }
        }
    }

    private class SearchEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Either the IME search action or a hardware Enter key starts a search.
            if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if(NetworkUtils.isConnected()) {
                    performSearch();
                } else {
                    showToast(R.string.net_error);
                }
            }
            // Returning false leaves the event to the default editor handling as well.
            return false;
        }
    }

    /**
     * To judge if the soft keyboard is already on the screen.
     * @return boolean indicating if the keyboard is visible
     */
    private boolean isKeyboardVisible() {
        int viewHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Example: a decor height of 1920, a visible bottom of 1920 and no navigation bar give 0,
        // so the keyboard counts as hidden. With the keyboard up, the bottom might drop to 1100,
        // and the non-zero difference of 820 means visible.
        return viewHeight - r.bottom - getNavigationBarHeight() != 0;
    }

    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Gives the gap between real and usable display height: 1920 real and 1794 usable gives
        // 126, and equal heights give 0.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }
}
