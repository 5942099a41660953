/*
 * Shows one home navigation entry made of an icon and a title, inflated into this layout by every
 * constructor. setData fills the icon and the title from a GuideModel and keeps the model. Click
 * and touch listeners built from this view are attached to the inflated child.
 */
package com.baidu.eureka.activity.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.baike.common.net.HomeGuideModel;
import com.baidu.eureka.R;
import com.baidu.eureka.common.image.ImageUtils;

/**
 * GuideItemView由图片和文字两部分组成，可以看成一个组件
 */
public class GuideItemView extends LinearLayout {
    Context context;

    /**
     * 首页导航的模型
     */
    HomeGuideModel.GuideModel guideModel;

    /**
     * 首页导航的图片
     */
    ImageView imageView;

    /**
     * 首页导航的标题
     */
    private TextView titleView;

    public GuideItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GuideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GuideItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        removeAllViews();
        // A null root means the layout's own layout_ attributes are dropped and addView applies
        // this LinearLayout's defaults; the lint warning about this is suppressed.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_guide_item, null);
        addView(view);
        imageView = (ImageView) view.findViewById(R.id.image_iv);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        // The listeners go on the inflated child rather than on this view.
        view.setOnClickListener(new GuideItemClickListener(this));

        view.setOnTouchListener(new GuideItemTouchListener(this));
    }

    public void setData(HomeGuideModel.GuideModel model) {
        // A null model is ignored, leaving the previous icon, title and guideModel in place.
        if (model != null) {
            this.guideModel = model;
            ImageUtils.loadImage(context, model.icon, imageView, R.color.white);
            titleView.setText(this.guideModel.title);
        }
    }
}
