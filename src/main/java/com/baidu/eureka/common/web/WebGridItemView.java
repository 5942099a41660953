/*
 * A grid cell showing one icon and one title, taken from a GridItemModel's resource ids. The model
 * comes from the constructor, from the webview_grid_title and webview_grid_icon XML attributes, or
 * later from setShareModel. initViews inflates the cell and then applies whatever model is already
 * set.
 */
package com.baidu.eureka.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.common.R2;

public class WebGridItemView extends LinearLayout {

    private ImageView shareImage;
    private TextView titleView;
    private GridItemModel model;
    private Context context;

    /**
     * Leaves model null, so the icon and title keep the layout's defaults until setShareModel is
     * called.
     */
    public WebGridItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WebGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.StyleableIds.webview);
        // A missing attribute yields -1, which is passed into the model as is.
        int titleId = typedArray.getResourceId(R2.StyleableIds.webview_grid_title, -1);
        int iconId = typedArray.getResourceId(R2.StyleableIds.webview_grid_icon, -1);
        model = new GridItemModel(titleId, iconId);

        this.context = context;
        initViews();
    }

    public WebGridItemView(Context context, GridItemModel shareModel) {
        super(context);
        this.model = shareModel;
        this.context = context;
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        removeAllViews();

        View views = LayoutInflater.from(context).inflate(R2.layout.layout_web_grid_item, null);
        addView(views);

        // Set after addView, these params replace the defaults that addView gave the inflated
        // view, so it fills the width and wraps its height.
        LayoutParams tp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        views.setLayoutParams(tp);
        shareImage = (ImageView) views.findViewById(R2.id.share_image);
        titleView = (TextView) views.findViewById(R2.id.share_title);

        setShareModel(model);
    }

    /**
     * A null argument is ignored, and the previous model and views are kept. Otherwise both the
     * icon and the title text are reset from the new model's resource ids.
     */
    public void setShareModel(GridItemModel newShareModel) {
        if (newShareModel != null) {
            this.model = newShareModel;
            shareImage.setImageResource(model.iconResId);
            titleView.setText(model.titleResId);
        }
    }

    public GridItemModel getModel() {
        return model;
    }
}
