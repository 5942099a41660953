/*
 * Horizontal load-more footer that is itself a FrameLayout wrapping an inflated layout with a
 * progress bar and a hint text. setState shows the spinner for states 2 and 3 and the no-more text
 * for state 4. For state 5 it shows an error hint that retries on tap by moving to state 3 and
 * calling the load-more listener. The footer keeps its own loadingMoreListener, while drag
 * handling, completion and loading queries go through LoadMoreFooterUtils.
 */
package com.baidu.eureka.page.common.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.LoadMoreFooterUtils;

public class NormalHorizontalFooter extends FrameLayout implements VSRecyclerView.LoadMoreView {
    /**
     * This text is shown in state 4, and it stays empty until setNoMoreText is called.
     */
    private String noMoreText = "";
    private TextView hintText;
    private ProgressBar progressBar;
    private int state;
    private View rootView;

    private int footerWidth;

    /**
     * The constructor calls this after it sets footerWidth, which the root layout params need.
     * Each call adds another inflated child to this layout.
     */
    public void initView(Context context) {
        rootView = View.inflate(context, R.layout.layout_normal_horizontal_footer, null);
        hintText = rootView.findViewById(R.id.text_refresh_hint);
        progressBar = rootView.findViewById(R.id.loading_progress);
        hintText.setVisibility(View.GONE);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(footerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(rootView);
    }

    public NormalHorizontalFooter(Context context) {
        super(context);
        footerWidth = DisplayUtils.dpToPx(context, 57.0F);
        // The outer layout params match the inner root, so the footer takes 57dp by full height.
        setLayoutParams(new ViewGroup.LayoutParams(footerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    @Override
    public void setOnCompleteListener(VSRecyclerView.RefreshCompleteListener listener) {
        LoadMoreFooterUtils.setOnCompleteListener(this, listener);
    }

    /**
     * This does nothing, so the footer's visibility is controlled only through setState.
     */
    @Override
    public void hide() {

    }

    /**
     * Only setLoadingMoreListener assigns this. The retry click in state 5 calls it directly, so
     * it has to be set before that state is entered.
     */
    private VSRecyclerView.LoadMoreListener loadingMoreListener;

    @Override
    public void setLoadingMoreListener(VSRecyclerView.LoadMoreListener listener) {
        loadingMoreListener = listener;
    }

    public void setNoMoreText(String nomore) {
        noMoreText = nomore;
    }

    @Override
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 2:
                hintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Every state other than 5 clears the click listener, so a retry handler from an
                // earlier error cannot fire.
                rootView.setOnClickListener(null);
                break;
            case 3:
                hintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                rootView.setOnClickListener(null);
                break;
            case 4:
                hintText.setText(noMoreText);
                hintText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rootView.setOnClickListener(null);
                break;
            case 5:
                hintText.setText("加载错误");
                hintText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // Tapping the error hint retries loading
                rootView.setOnClickListener(v -> {
                    // Moving to state 3 first swaps the error hint for the spinner and removes
                    // this click listener, so a second tap cannot start another load.
                    setState(3);
                    loadingMoreListener.onLoadMore();
                });
                break;
        }

    }

    @Override
    public int getDragHeight() {
        return LoadMoreFooterUtils.getDragHeight(this);
    }

    @Override
    public void onMove(float delta, float sumDeltaY) {
        LoadMoreFooterUtils.onMove(this, delta, sumDeltaY);
    }

    @Override
    public boolean isLoadingMore() {
        return LoadMoreFooterUtils.isLoadingMore(this);
    }

    @Override
    public View getContentView() {
        // This returns the FrameLayout itself rather than rootView, so the outer layout params set
        // in the constructor are the ones that apply.
        return this;
    }
}
