/*
 * Topic page on the two-tab section template, keyed by a topic id from the intent. It adds a tip
 * line showing the topic's video count to the standard header and fills the title, description,
 * header image and share data from the topic header info. Tab 0 pages through the hot topic list
 * and other tabs through the latest list, each starting at page 0. On KitKat with a translucent
 * status bar it moves the toolbar below the status bar with a top margin.
 */
package com.baidu.eureka.activity.section;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.a.y;

import com.baidu.baike.common.net.SectionHeadInfo;
import com.baidu.baike.common.net.SectionList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.net.BaseModel;
import com.baidu.eureka.common.net.HttpHelper;
import com.baidu.eureka.common.util.DeviceUtils;
import com.baidu.eureka.common.widget.glide.GlideHeaderTarget;
import com.zallevan.SystemBarHelper;

/**
 * 二级话题页
 */
public class SecondTopicActivity extends TwoSectionActivity<SectionHeadInfo> {

    /**
     * Intent extra key shared by both newIntent overloads and readExtras.
     */
    private static final String TOPIC_ID_KEY = "topic_id";

    /**
     * Defaults to 0 when the extra is missing; every request below uses it.
     */
    protected long topicId;
    /**
     * Looked up in initHeaderViews and filled in bindInfo.
     */
    TextView tipView;

    @Override
    protected void readExtras() {
        // super stores the title and background URL extras first.
        super.readExtras();
        topicId = getIntent().getLongExtra(TOPIC_ID_KEY, 0);
    }

    @Override
    protected void initHeaderViews() {
        // super inflates the standard section header and finds the shared views; the tip view is
        // looked up only after that.
        super.initHeaderViews();
        tipView = (TextView) findViewById(R.id.text_tip);
    }

    @Override
    protected void bindInfo(SectionHeadInfo info) {
        updateShareInfo(info);
        // bindData reads tabTitles right after this method returns.
        tabTitles = info.tabNames;
        titleView.setText(info.title);
        descView.setText(info.desc);
        ImageLoader.loadInto(this, info.imgUrl, new GlideHeaderTarget(collapsingToolBar),
                R.color.common_fifty_percent_transparent,
                R.drawable.ic_section_deafult_header_bg);
        // The total is formatted into the tip text; visibility is switched to visible only for
        // totals above zero, so for zero the view keeps whatever visibility the layout gave it.
        tipView.setText(getString(R.string.text_video_num_format, info.total));
        if (info.total > 0) {
            tipView.setVisibility(info.total <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected y<BaseModel<SectionHeadInfo>> getInfoRequest() {
        return HttpHelper.api().getTopicHeadInfo(topicId);
    }

    @Override
    protected y<BaseModel<SectionList>> getFirstHotRequest() {
        // Tab 0 starts from page 0 of the hot topic list; getSectionPage continues it.
        return HttpHelper.api().getHotTopicList(topicId, 0);
    }

    @Override
    protected y<BaseModel<SectionList>> getFirstNewRequest() {
        // Other tabs start from page 0 of the latest topic list; getLatestPage continues it.
        return HttpHelper.api().getLatestTopicList(topicId, 0);
    }

    @Override
    protected y<BaseModel<SectionList>> getSectionPage(int page) {
        return HttpHelper.api().getHotTopicList(topicId, page);
    }

    @Override
    protected y<BaseModel<SectionList>> getLatestPage(int page) {
        return HttpHelper.api().getLatestTopicList(topicId, page);
    }


    public static Intent newIntent(Context context, long topicId) {
        // Leaves the title and background extras unset, so readExtras stores null for both.
        Intent intent = new Intent(context, SecondTopicActivity.class);
        intent.putExtra(TOPIC_ID_KEY, topicId);
        return intent;
    }

    /**
     * Also passes a title and background image URL, which readExtras in the template picks up.
     */
    public static Intent newIntent(Context context, long topicId,
            String title, String bgImageUrl) {
        Intent intent = new Intent(context, SecondTopicActivity.class);
        intent.putExtra(TOPIC_ID_KEY, topicId);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(IMAGE_BG_URL_KEY, bgImageUrl);
        return intent;
    }

    @Override
    protected void applyStatusBarInset() {
        // Same KitKat-only rule as the template's guard, but the toolbar gets a top margin equal
        // to the status bar height instead of fitting system windows, e.g. a 75 px status bar
        // gives a 75 px margin.
        if (DeviceUtils.supportsTranslucentStatusBar() && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            appBarLayout.setFitsSystemWindows(false);
            int statusBarHeight = SystemBarHelper.getInstance().getStatusBarHeight((Context) this);
            ViewGroup.MarginLayoutParams params = (
                    (ViewGroup.MarginLayoutParams) toolBar.getLayoutParams());
            params.topMargin = statusBarHeight;
            toolBar.setLayoutParams(params);
        }
    }
}
