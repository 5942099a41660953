/*
 * A bottom toolbar for web pages with back, close, guide, share, more and favorite buttons. Taps
 * on back, close and favorite go to the ActionCallback. Taps on guide, share and more open a
 * GuideDialog, a ShareHelper share, or the UfoSDK FAQ screen. The guide data, selected position,
 * share event and parent layout are stored by setters and read only when the matching button is
 * tapped, so they must be set beforehand. hide and show slide the bar with translationY animations
 * that cancel each other.
 */
package com.baidu.eureka.common.web;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.eureka.common.R2;
import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.share.ShareEvent;
import com.baidu.eureka.common.share.ShareHelper;
import com.baidu.eureka.common.timer.DensityUtils;
import com.baidu.ufosdk.UfoSDK;

public class WebBottomBar extends RelativeLayout implements View.OnClickListener {

    private ImageView backButton;
    private ImageView closeButton;
    private ImageView guideButton;
    private ImageView shareButton;
    private ImageView favoriteButton;
    private ImageView moreButton;

    /**
     * Kept so that hide and show can cancel a run in progress in the other direction.
     */
    Animator hideAnimator;
    Animator showAnimator;
    ActionCallback actionCallback;
    private WebGuideModel guideModel;
    private GuideDialog guideDialog;
    private ShareHelper shareDialog;
    private ShareEvent shareEvent;

    private ViewGroup parentLayout;
    /**
     * Passed unchanged to GuideDialog.setData until setGuideSelectPos is called.
     */
    private int guideSelectPos = -1;

    private Context context;
    private PageTracker pageTracker;

    public WebBottomBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WebBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WebBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * removeAllViews lets a repeated call replace the inflated content instead of stacking a
     * second copy. Inflating with a null root drops the root's own layout attributes, and addView
     * then applies default params.
     */
    public void initViews() {
        removeAllViews();
        View views = LayoutInflater.from(getContext())
                .inflate(R2.layout.layout_web_bottom_bar, null);
        backButton = (ImageView) views.findViewById(R2.id.back_iv);
        closeButton = (ImageView) views.findViewById(R2.id.close_iv);
        guideButton = (ImageView) views.findViewById(R2.id.guide_iv);
        shareButton = (ImageView) views.findViewById(R2.id.share_iv);
        moreButton = (ImageView) views.findViewById(R2.id.more_iv);
        favoriteButton = (ImageView) views.findViewById(R2.id.favorite_iv);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        addView(views);
    }

    /**
     * Cancels a running show first, then animates from the current offset to the bar's height plus
     * DensityUtils.dp2px(15.0F) over 300 ms. Starting from the current offset means an interrupted
     * show turns round from where it stopped. A hide that is already running is left alone.
     */
    public void hide() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        if (hideAnimator == null || !hideAnimator.isRunning()) {
            hideAnimator = ObjectAnimator.ofFloat(this, "translationY",
                    new float[]{getTranslationY(), getHeight() + DensityUtils.dp2px(15.0F)});
            hideAnimator.setDuration(300);
            hideAnimator.start();
        }
    }

    /**
     * Mirrors hide, returning translationY to 0 over 300 ms from wherever the bar currently sits.
     */
    public void show() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }

        if (showAnimator == null || !showAnimator.isRunning()) {
            showAnimator = ObjectAnimator.ofFloat(this, "translationY",
                    new float[]{getTranslationY(), 0});
            showAnimator.setDuration(300);
            showAnimator.start();
        }
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onClick(View v) {
        // Guide, share and more also stay inert until a callback is set, even though they do not
        // call it.
        if (actionCallback == null) {
            return;
        }

        int i = v.getId();
        if (i == R2.id.back_iv) {
            actionCallback.onBack();

        } else if (i == R2.id.close_iv) {
            actionCallback.onClose();

        } else if (i == R2.id.guide_iv) {
            showGuideDialog();

        } else if (i == R2.id.share_iv) {
            showShareDialog();

        } else if (i == R2.id.more_iv) {
            showFeedback();

        } else if (i == R2.id.favorite_iv) {
            actionCallback.onFavorite();
        }
    }

    /**
     * isShown is also false when any ancestor is hidden, so this can return false while the close
     * button itself is VISIBLE.
     */
    public boolean isCloseButtonShown() {
        return closeButton.isShown();
    }

    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
    }

    public void hideCloseButton() {
        closeButton.setVisibility(GONE);
    }

    public void showGuideButton() {
        guideButton.setVisibility(VISIBLE);
    }

    public void hideGuideButton() {
        guideButton.setVisibility(GONE);
    }

    public void setGuideBtnVisibility(int guideVisibility) {
        guideButton.setVisibility(guideVisibility);
    }

    public void setParentLayout(ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void setFavoriteBtnVisibility(int visibility) {
        favoriteButton.setVisibility(visibility);
    }

    public void setFavoriteState(boolean favorite) {
        if (favorite) {
            favoriteButton.setImageResource(R2.drawable.web_favorite);
        } else {
            favoriteButton.setImageResource(R2.drawable.web_favorite_nor);
        }
    }

    /**
     * The dialog is created once, capturing parentLayout as it is at the first tap, so a later
     * setParentLayout does not reach it. Data and position are pushed again on every tap.
     */
    protected void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new GuideDialog(context, parentLayout, new GuideListener(this));
        }

        guideDialog.setData(guideModel, guideSelectPos);
        guideDialog.show();
    }

    public void dismissGuideDialog() {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
    }

    /**
     * context must be an Activity, or the cast fails on the first tap. shareEvent is passed as
     * stored, and is null if setShareEvent was never called.
     */
    protected void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareHelper((Activity) context);
        }
        shareDialog.share(shareEvent);
    }

    protected void showFeedback() {
        openFeedbackFaq(context);
    }

    public void setShareEvent(ShareEvent shareEvent) {
        this.shareEvent = shareEvent;
    }

    public ShareEvent getShareEvent() {
        return shareEvent;
    }

    public void setGuideData(WebGuideModel guideModel) {
        this.guideModel = guideModel;
    }

    public void setGuideSelectPos(int guideSelectPos) {
        this.guideSelectPos = guideSelectPos;
    }

    /**
     * Applies title colors, font sizes and the device cuid to UfoSDK before building the FAQ
     * intent, so the styling is in place when the screen opens.
     */
    private void openFeedbackFaq(Context context) {
        // 设置标题栏颜色
        UfoSDK.setTitleTextColor(context.getResources().getColor(R2.color.common_title_color));
        UfoSDK.setRightBtnTextColor(context.getResources().getColor(R2.color.text_default_color));
        // 设置标题栏的字体大小
        UfoSDK.setTitleHelpAndFeedbackTextSize(19);
        // 设置小助手回复列表的字体大小
        UfoSDK.setListTitleTextSize(19);
        // 设置“我要提问”右上角完成按钮和问题详情的字体大小
        UfoSDK.setFeedbackDetailsTextSize(19);
        UfoSDK.setBaiduCuid(AppInfo.cuid);

        context.startActivity(
                UfoSDK.getStartFaqIntent(context, 0,
                        32895));
    }

    /**
     * onBack, onClose and onFavorite are called directly from onClick.
     */
    public interface ActionCallback {
        void onBack();

        void onClose();

        void onFavorite();

        void onGuideSelected(String guideNum, int pos);
    }

}
