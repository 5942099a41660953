/*
 * Channel page on the two-tab section template, keyed by a channel id from the intent. It fetches
 * the channel header info, then fills the title, description, header background and share data.
 * Tab 0 pages through the recommend list and other tabs through the hot list, each starting at
 * page 0.
 */
package com.baidu.eureka.activity.section;

import android.content.Context;
import android.content.Intent;

import b.a.y;

import com.baidu.baike.common.net.SectionHeadInfo;
import com.baidu.baike.common.net.SectionList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.net.BaseModel;
import com.baidu.eureka.common.net.HttpHelper;
import com.baidu.eureka.common.widget.glide.GlideHeaderTarget;

/**
 * channel page
 */
public class SecondChannelActivity extends TwoSectionActivity<SectionHeadInfo> {

    /**
     * Intent extra key shared by both newIntent overloads and readExtras.
     */
    private static final String CHANNEL_ID_KEY = "channel_id";

    /**
     * Defaults to 0 when the extra is missing; every request below uses it.
     */
    protected long channelId;

    @Override
    protected void readExtras() {
        // super stores the title and background URL extras first.
        super.readExtras();
        channelId = getIntent().getLongExtra(CHANNEL_ID_KEY, 0);
    }

    @Override
    protected void bindInfo(SectionHeadInfo info) {
        updateShareInfo(info);
        // Must be set in bindInfo; bindData reads it right after and falls back to a single
        // untitled page when it is null or empty.
        tabTitles = info.tabNames;
        titleView.setText(info.title);
        descView.setText(info.desc);
        // The header image is drawn into the collapsing toolbar through GlideHeaderTarget, with a
        // half-transparent color and a default header drawable passed as fallbacks.
        ImageLoader.loadInto(this, info.imgUrl,
                new GlideHeaderTarget(collapsingToolBar),
                R.color.common_fifty_percent_transparent, R.drawable.ic_section_deafult_header_bg);
    }

    @Override
    protected y<BaseModel<SectionHeadInfo>> getInfoRequest() {
        return HttpHelper.api().getSectionHeadInfo(channelId);
    }

    @Override
    protected y<BaseModel<SectionList>> getFirstHotRequest() {
        // Tab 0 starts from page 0 of the recommend list; getSectionPage continues it with later
        // pages.
        return HttpHelper.api().getRecommendSectionList(channelId, 0);
    }

    @Override
    protected y<BaseModel<SectionList>> getFirstNewRequest() {
        // Other tabs start from page 0 of getHotSectionList; getLatestPage continues it.
        return HttpHelper.api().getHotSectionList(channelId, 0);
    }

    @Override
    protected y<BaseModel<SectionList>> getSectionPage(int page) {
        return HttpHelper.api().getRecommendSectionList(channelId, page);
    }

    @Override
    protected y<BaseModel<SectionList>> getLatestPage(int page) {
        return HttpHelper.api().getHotSectionList(channelId, page);
    }


    /**
     * Leaves the title and background extras unset, so readExtras stores null for both.
     */
    public static Intent newIntent(Context context, long channelId) {
        Intent intent = new Intent(context, SecondChannelActivity.class);
        intent.putExtra(CHANNEL_ID_KEY, channelId);
        return intent;
    }

    /**
     * Also passes a title and background image URL, which readExtras in the template picks up.
     */
    public static Intent newIntent(Context context, long channelId,
            String title, String bgImageUrl) {
        Intent intent = new Intent(context, SecondChannelActivity.class);
        intent.putExtra(CHANNEL_ID_KEY, channelId);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(IMAGE_BG_URL_KEY, bgImageUrl);
        return intent;
    }

}
