/*
 * Renders one hot topic block: a clickable title row with the topic name and a formatted count,
 * plus a horizontally scrolling list of SectionItems. Every constructor inflates the layout and
 * wires up the views. Only the (Context, HotModel) constructor fills them, so views built any
 * other way stay empty.
 */
package com.baidu.eureka.activity.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baike.common.net.HomeHotModel;
import com.baidu.baike.common.net.SectionItem;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.provider.HorizontalItemProvider;
import com.baidu.eureka.common.util.DensityUtils;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.widget.HorizontalView;

public class HotTopicsHorizontalView extends LinearLayout {

    /**
     * Given to the HorizontalItemProvider in initView.
     */
    private static final float RATIO = 0.4f;

    Context context;

    /**
     * 热门板块的标题
     */
    TextView titleView;

    /**
     * 热门板块的副标题
     */
    TextView subTitleView;

    /**
     * 热门板块的点击跳转的图标
     */
    ImageView arrowView;

    /**
     * 热门板块的横滑的组件HorizontalView ,直接显示视频列表
     */
    HorizontalView<SectionItem> horizontalView;

    RelativeLayout titleLayout;

    /**
     * 热门板块的实体
     */
    HomeHotModel.HotModel hotModel;

    public HotTopicsHorizontalView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HotTopicsHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HotTopicsHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public HotTopicsHorizontalView(Context context, HomeHotModel.HotModel model) {
        super(context);
        this.context = context;
        // initView must run first, because it looks up the views that are filled below.
        initView();
        this.hotModel = model;
        // A null model leaves the title, subtitle and list unset.
        if (this.hotModel != null) {
            titleView.setText(this.hotModel.topicName);
            // secondCnt goes through StringUtils.formatCount before filling the
            // hot_topic_video_num string.
            subTitleView.setText(this.context.getString(R.string.hot_topic_video_num, StringUtils.formatCount(this.hotModel.secondCnt)));
            horizontalView.setData(this.hotModel.secondList);
        }
    }

    private void initView() {
        View.inflate(context, R.layout.layout_hot_topic_item_view, this);
        horizontalView = (HorizontalView<SectionItem>) findViewById(R.id.horizontal_view_topic);
        horizontalView.init(context,
                new HorizontalItemProvider(RATIO));
        arrowView = (ImageView) findViewById(R.id.arrow_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        subTitleView = (TextView) findViewById(R.id.sub_title_tv);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        // The whole title row, not just the arrow, takes the click.
        titleLayout.setOnClickListener(new HotTopicTitleClickListener(this));
        adjustTitleMaxWidth();
    }

    private void adjustTitleMaxWidth() {
        int screenWidth = DensityUtils.getScreenWidth();
        // Leaves 150 dp for the rest of the row. On a 1080 px screen where 150 dp is 450 px, the
        // title is capped at 630 px.
        titleView.setMaxWidth(screenWidth - DensityUtils.dpToPx(150.0F));
    }
}
