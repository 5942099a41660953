/*
 * Builds and drives the load-more footer row, a layout inflated once with a progress bar and a
 * hint text. setState switches it among the finished, loading, no-more and error looks. Label
 * resource ids can be swapped before the next setState, and a positive content height replaces the
 * 57dp minimum. In the error look, a tap moves the footer to loading and calls the load-more
 * listener, so that listener must be set first. Drag, completion and loading queries are delegated
 * to LoadMoreFooterUtils.
 */
package com.baidu.eureka.widget.recyclerview;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.DisplayUtils;

public class LoadMoreFooter implements VSRecyclerView.LoadMoreView {

    private View footerView;
    private TextView footerText;
    private ProgressBar progressBar;
    private VSRecyclerView.LoadMoreListener loadingMoreListener;

    private SpannableStringBuilder errorSpannable;

    private String errorText;
    private int loadingLabelRes;
    private int loadMoreLabelRes;
    private int noMoreLabelRes;

    private int minHeight;//最小默认高度
    private int contentHeight = 0;//内容的高度

    private Context context;

    public LoadMoreFooter(Context context) {
        // The 57dp minimum is converted to pixels before initViews, which uses it for the first
        // layout params.
        minHeight = DisplayUtils.dpToPx(context, 57.0F);
        initViews(context);
    }

    /**
     * A value above zero overrides minHeight the next time the footer is shown; zero or less falls
     * back to minHeight.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    /**
     * Takes effect only at the next setState(3); text already on screen is not changed.
     */
    public void setLoadingLabel(@StringRes int loadingLabel){
        this.loadingLabelRes = loadingLabel;
    }

    public void setNoMoreLabel(@StringRes int noMoreLabel){
        this.noMoreLabelRes = noMoreLabel;
    }

    @Override
    public View getContentView() {
        return footerView;
    }

    @Override
    public int getDragHeight() {
        return LoadMoreFooterUtils.getDragHeight(this);
    }

    @Override
    public void setLoadingMoreListener(VSRecyclerView.LoadMoreListener listener) {
        this.loadingMoreListener = listener;
    }

    @Override
    public void setState(int state) {
        // Each handled state forces the footer visible and replaces the click listener. Unknown
        // values fall to default and leave the view as it was.
        switch (state) {
            case 2://完成状态
                progressBar.setVisibility(View.GONE);
                footerText.setText(loadMoreLabelRes);
                setFooterVisible(true);
                footerView.setOnClickListener(null);
                break;
            case 3://加载中
                progressBar.setVisibility(View.VISIBLE);
                footerText.setText(loadingLabelRes);
                setFooterVisible(true);
                footerView.setOnClickListener(null);
                break;
            case 4://没有更多数据
                progressBar.setVisibility(View.GONE);
                footerText.setText(noMoreLabelRes);
                setFooterVisible(true);
                footerView.setOnClickListener(null);
                break;
            case 5://错误重试
                progressBar.setVisibility(View.GONE);
                // Text from setErrorText takes priority; if it is null or empty, the prebuilt
                // spannable with a red tail is shown.
                if (TextUtils.isEmpty(errorText)) {
                    footerText.setText(errorSpannable);
                } else {
                    footerText.setText(errorText);
                }
                setFooterVisible(true);
                // The tap switches to state 3 first, which clears this click listener, so repeated
                // taps lead to one onLoadMore call.
                footerView.setOnClickListener(v ->  {
                    setState(3);
                    loadingMoreListener.onLoadMore();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Must run before any setState, because every other method dereferences the views created
     * here. Calling it again rebuilds the views and resets the labels to their defaults.
     */
    public void initViews(Context context) {
        footerView = View.inflate(context, R.layout.layout_recyclerviewview_refresh_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.text_refresh_hint);
        progressBar = (ProgressBar) footerView.findViewById(R.id.loading_progress);
        footerText.setText(R.string.recyclerview_loading_label);
        loadingLabelRes = R.string.recyclerview_loading_label;
        loadMoreLabelRes = R.string.recyclerview_load_more_label;
        noMoreLabelRes = R.string.recyclerview_no_more_label;
        String stringError = context.getString(R.string.recyclerview_load_more_error);
        errorSpannable = new SpannableStringBuilder();
        errorSpannable.append(context.getString(R.string.recyclerview_load_more_error));
        // 最后四个字符标红
        errorSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_red_primary)), stringError.length() - 4, stringError.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // setFooterVisible later changes these same params in place.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight));
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * Replaces the loading and no-more labels together; the load-more label stays as it was.
     */
    public void setLabels(@StringRes int loadingLabel, @StringRes int noMreLabelRes) {
        loadingLabelRes = loadingLabel;
        noMoreLabelRes = noMreLabelRes;
    }

    /**
     * Hiding sets GONE and also zeroes the width and height, so the row takes no space. Showing
     * uses contentHeight if it is positive: 0 gives minHeight, 120 gives 120.
     */
    public void setFooterVisible(boolean isVisible) {
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        if (isVisible) {
            layoutParams.height = contentHeight > 0 ? contentHeight : minHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        footerView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isLoadingMore() {
        return LoadMoreFooterUtils.isLoadingMore(this);
    }

    /**
     * Only the visibility changes; unlike setFooterVisible(false), the layout size stays as it
     * was.
     */
    @Override
    public void hide() {
        LoadMoreFooterUtils.hide(this);
    }


    /**
     * The utility method has an empty body, so the listener is not kept.
     */
    @Override
    public void setOnCompleteListener(VSRecyclerView.RefreshCompleteListener listener) {
        LoadMoreFooterUtils.setOnCompleteListener(this, listener);
    }

    @Override
    public void onMove(float delta, float sumDeltaY) {
        LoadMoreFooterUtils.onMove(this, delta, sumDeltaY);
    }


}
