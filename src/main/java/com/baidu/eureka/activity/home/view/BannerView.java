/*
 * Shows one banner image. Only the (Context, BannerModel) constructor inflates the layout and
 * loads the model's image; the other constructors only call the superclass and leave context and
 * model unset. A missing model or an empty imgUrl falls back to the default list-item drawable.
 */
package com.baidu.eureka.activity.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.baike.common.net.BannerModel;
import com.baidu.eureka.R;
import com.baidu.eureka.common.util.StringUtils;
import com.bumptech.glide.Glide;

public class BannerView extends LinearLayout {
    Context context;

    BannerModel model;

    private ImageView imageView;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerView(Context context, BannerModel model) {
        super(context);
        this.context = context;
        this.model = model;
        initView();
    }

    private void initView() {
        // Clears existing children, so the view holds only the newly inflated banner layout.
        removeAllViews();
        // With a null root, the layout root's layout_ attributes are not applied, and addView
        // gives it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_banner_view,
                null);
        addView(view);
        imageView = (ImageView) view.findViewById(R.id.banner_image_view);
        if (model != null && !StringUtils.isEmpty(model.imgUrl)) {
            // Glide loads the URL into imageView with BannerImageRequestListener attached.
            Glide.with(context).load(model.imgUrl)
                    .c(R.drawable.ic_default_list_item_bg)
                    .e(R.drawable.ic_default_list_item_bg)
                    .a(new BannerImageRequestListener(this))
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_default_list_item_bg);
        }
    }
}
