/*
 * Runs the lemma search screen. Typing goes to SearchTextWatcher, and the keyboard search action
 * calls performSearch, which sends a non-blank query to WordSearchPresenter; the presenter reports
 * back through onLemmaListLoaded. That callback either fills the list with WordItems or swaps it
 * for an empty or network-error hint. The presenter is also the activity's request helper, and the
 * cancel and close buttons share one WordSearchClickListener.
 */
package com.baidu.eureka.videoclip.publish;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LemmaDetail;
import com.baidu.eureka.network.LemmaListV1;
import com.baidu.eureka.tools.utils.KeyboardUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

/**
 * 词条搜索页面
 *
 */
@Instrumented
public class WordSearchActivity extends BaseTitleActivity implements LemmaListCallback {

    View cancelButton;

    EditText searchEdit;

    View closeButton;

    private VSRecyclerView recyclerView;

    private View hintContainer;

    private ImageView hintImage;

    private TextView hintText;

    private VSRecyclerAdapter adapter;
    /**
     * Created when the field is set, with this activity as the callback, and handed to the base
     * activity through createHelper.
     */
    private WordSearchPresenter presenter    = new WordSearchPresenter(this);
    private View.OnClickListener clickListener = new WordSearchClickListener(this);

    @Override
    protected RxRequestHelper createHelper() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search);
        getRootView().setBackgroundColor(getResources().getColor(R.color.publish_color));

        StatusBarUtils.setStatusBarColor(this, 0, getRootView());
        // The order matters: initViews must assign searchEdit and recyclerView before the next two
        // calls use them, and performSearch relies on the adapter created in setupRecyclerView.
        initViews();
        setupSearchInput();
        setupRecyclerView();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected void onPause() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
        // The keyboard is hidden before the screen leaves the foreground, so it does not stay open
        // over the next screen.
        KeyboardUtils.hideSoftInput(searchEdit, this);
        super.onPause();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
    }

    private void initViews() {
        cancelButton = findViewById(R.id.cancel);
        searchEdit = (EditText) findViewById(R.id.edit_search);
        recyclerView = (VSRecyclerView) findViewById(R.id.recycler_view);
        closeButton = findViewById(R.id.close);
        hintContainer = findViewById(R.id.hint);
        hintImage = (ImageView) findViewById(R.id.img_hint);
        hintText = (TextView) findViewById(R.id.text_hint);
        cancelButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * Trims the query first, so "  " becomes empty and only clears the list without a request; in
     * both cases the list view replaces any hint.
     */
    final void performSearch() {
        String query = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            presenter.searchLemmas(query);
        } else {
            adapter.clearItems();
        }
        // The list is shown at once, while results arrive later, so the previous items stay
        // visible until onLemmaListLoaded replaces them.
        showResultList();
    }

    private void showResultList() {
        hintContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        hintContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        hintImage.setImageResource(R.drawable.search_empty);
        hintText.setText(R.string.lemma_not_found);
    }

    private void showNetworkErrorState() {
        hintContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        hintImage.setImageResource(R.drawable.no_network);
        hintText.setText(R.string.ugc_capture_network_error);
    }

    private void setupSearchInput() {
        setTitleBarVisibility(View.GONE);
        XrayTraceInstrument.addTextChangedListener(searchEdit, new SearchTextWatcher(this));
        // Only the search action is consumed: it drops focus, hides the keyboard and searches.
        // Other actions return false and keep their default handling.
        searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEdit.clearFocus();
                KeyboardUtils.hideSoftInput(searchEdit, this);
                performSearch();
                return true;
            }
            return false;
        });
    }

    private void setupRecyclerView() {
        adapter = new VSRecyclerAdapter<WordItem>();
        // Only the word-item type has a provider, which matches the default itemViewType of each
        // WordItem built in onLemmaListLoaded.
        adapter.registerProviderWithType(WordItem.TYPE_WORD_ITEM, new WordSearchAdapter(this));

        // Paging and pull-to-refresh are turned off, because each search shows a single page of
        // results.
        recyclerView.setHasMore(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        Drawable decoration = getResources().getDrawable(R.drawable.search_word_divider);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(decoration);
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void onLemmaListLoaded(LemmaListV1 data, ErrorCode errorCode) {
        // A network error is checked first and wins over any data. Any other failure arrives with
        // null data and falls through to the empty state below, so it shows "not found".
        if (errorCode == ErrorCode.NETWORK_ERROR) {
            showNetworkErrorState();
            adapter.clearItems();
            return;
        } // 对空结果进行处理

        if (data == null || data.list == null || data.list.size() <= 0) {
            adapter.clearItems();
            showEmptyState();
            return;
        }

        List<WordItem> words = new ArrayList<>();
        for (LemmaDetail detail : data.list) {
            // Each result becomes a lemma-type, non-fixed WordItem, so it shows the baike label
            // and icon.
            WordItem word = new WordItem(detail.lemmaId, detail.lemmaTitle, detail.lemmaDesc, WordItem.TYPE_LEMMA, false);
            words.add(word);
        }
        adapter.setItems(words);

        // The adapter is attached only here, so the list has no adapter until the first non-empty
        // result; clearItems calls made before that act on the adapter while it is detached.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
