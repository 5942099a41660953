/*
 * Load-more footer for a horizontal VSRecyclerView: a column 57dp wide holding a progress bar.
 * setState expands or collapses the view for states 2, 3 and 4. Drag handling, hiding, loading
 * queries and listener registration go to LoadMoreFooterUtils, with this footer passed as the
 * argument.
 */
package com.baidu.eureka.page.common.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.LoadMoreFooterUtils;

public class HorizontalLoadingFooter implements VSRecyclerView.LoadMoreView {
    private Context context;
    private ProgressBar progressBar;
    private View rootView;

    private int footerWidth;

    public HorizontalLoadingFooter(Context context) {
        // The width is computed before initView, because initView uses it for the root layout
        // params.
        footerWidth = DisplayUtils.dpToPx(context, 57.0F);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated with no parent, so its layout params are set by hand below.
        rootView = View.inflate(context, R.layout.layout_horizontal_footer, null);
        progressBar = rootView.findViewById(R.id.loading_progress);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(footerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void setState(int state) {
        // Only state 3 shows the footer with the progress bar visible, and states 2 and 4 collapse
        // it. Any other state leaves the view unchanged.
        switch (state) {
            case 2:
                setFooterVisible(false);
                progressBar.setVisibility(View.GONE);
                break;
            case 3:
                setFooterVisible(true);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 4:
                setFooterVisible(false);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    private void setFooterVisible(boolean isVisible) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (isVisible) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = footerWidth;
            rootView.setVisibility(View.VISIBLE);
        } else {
            // When hidden, the footer is shrunk to 0 high and 1 wide as well as set to GONE.
            // Showing it again restores MATCH_PARENT height and the 57dp width.
            layoutParams.height = 0;
            layoutParams.width = 1;
            rootView.setVisibility(View.GONE);
        }
        rootView.setLayoutParams(layoutParams);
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
    public void setOnCompleteListener(VSRecyclerView.RefreshCompleteListener listener) {
        LoadMoreFooterUtils.setOnCompleteListener(this, listener);
    }

    @Override
    public void hide() {
        LoadMoreFooterUtils.hide(this);
    }

    @Override
    public boolean isLoadingMore() {
        return LoadMoreFooterUtils.isLoadingMore(this);
    }

    @Override
    public void setLoadingMoreListener(VSRecyclerView.LoadMoreListener listener) {
        LoadMoreFooterUtils.setLoadingMoreListener(this, listener);
    }
}
