/*
 * A smaller bottom toolbar with back, close and more buttons. Back and close go to an
 * ExtActionCallback, and more opens a MoreMenuDialog. No tap does anything while no callback is
 * set.
 */
package com.baidu.eureka.common.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.eureka.common.R2;

public class WebExtBottomBar extends RelativeLayout implements View.OnClickListener {

    private ImageView backButton;
    private ImageView closeButton;
    private ImageView moreButton;

    /**
     * Package-private and null until setActionCallback is called; onClick returns early while it
     * is null.
     */
    ExtActionCallback actionCallback;

    private ViewGroup parentLayout;

    private MoreMenuDialog moreMenu;
    private Context context;

    public WebExtBottomBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WebExtBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WebExtBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * removeAllViews makes a repeated call replace the inflated layout rather than add a second
     * copy.
     */
    public void initViews() {
        removeAllViews();
        View views = LayoutInflater.from(getContext())
                .inflate(R2.layout.layout_web_ext_bottom_bar, null);
        backButton = (ImageView) views.findViewById(R2.id.back_iv);
        closeButton = (ImageView) views.findViewById(R2.id.close_iv);
        moreButton = (ImageView) views.findViewById(R2.id.more_iv);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        addView(views);
    }

    public void setActionCallback(ExtActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onClick(View v) {
        if (actionCallback == null) {
            return;
        }

        int i = v.getId();
        if (i == R2.id.back_iv) {
            actionCallback.onBack();

        } else if (i == R2.id.close_iv) {
            actionCallback.onClose();

        } else if (i == R2.id.more_iv) {
            showMoreMenu();
        }

    }

    /**
     * The menu is built once, on the first tap, with the parentLayout stored at that moment, so
     * setParentLayout must be called before the first tap. Later taps reuse the same dialog.
     */
    protected void showMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new MoreMenuDialog(context, parentLayout,
                    new WebExtBottomBarListener(this));
        }
        moreMenu.show();
    }

    /**
     * Read only when the menu is first created.
     */
    public void setParentLayout(ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
    }

    public interface ExtActionCallback {
        void onBack();

        void onClose();

        void onShare();

        void onFavorite();
    }
}
