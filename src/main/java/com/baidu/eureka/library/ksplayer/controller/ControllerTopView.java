/*
 * Top bar of the player controls with a title, a source label, a share button and a menu button.
 * handlePlayerState shows the menu in states 3, 5 and 6 and makes it INVISIBLE in 0, 2, 4, 7 and
 * 8, always subject to the showMenu switch. Share and title visibility are instead driven from
 * outside through updateShareAndTitleVisibility, using flags recorded by setVideoModel.
 * setExtraTitleView can hide the built-in title container and put a caller-supplied view into its
 * parent.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;

public class ControllerTopView extends LinearLayout implements View.OnClickListener {
    private TextView titleText;
    private TextView sourceText;
    private ImageView shareButton;
    private ImageView menuButton;
    /**
     * Whether the last valid model had a non-empty name; updateShareAndTitleVisibility shows the
     * title only when this is set.
     */
    private boolean hasTitle;

    private KsControllerView controllerView;
    /**
     * Copied from the model's live flag in setVideoModel; it is false until then, which keeps the
     * share button GONE.
     */
    private boolean shareEnabled;
    private View extraTitleView;

    private ViewGroup topContainer;

    /**
     * Master switch for the menu button; while it is false, no state can make the button visible.
     */
    private boolean showMenu = true;

    public ControllerTopView(Context context) {
        this(context, null);
    }

    public ControllerTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_ks_player_controller_top_view, this);
        topContainer = findViewById(R.id.layout_top_container);
        titleText = findViewById(R.id.video_title_tv);
        sourceText = findViewById(R.id.video_source_tv);
        shareButton = findViewById(R.id.share_btn);
        menuButton = findViewById(R.id.menu_btn);

        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    private void init(Context context) {
        initViews(context);
    }

    protected void handlePlayerState(int playingState) {
        switch (playingState) {
            case 0:
            case 2:
            case 4:
            case 7:
            case 8:
                updateMenuVisibility(false);
                break;
            case 3:
            case 5:
            case 6:
                updateMenuVisibility(true);
                break;
            default:
                break;
        }
    }

    private void updateMenuVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the bar.
        menuButton.setVisibility(showMenu && visible ? VISIBLE : INVISIBLE);
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;

        // Takes effect at once, but a later handlePlayerState can hide the button again in states
        // that do not show the menu.
        updateMenuVisibility(showMenu);
    }

    private void setSource(String source) {
        if (null != sourceText) {
            if (TextUtils.isEmpty(source)) {
                sourceText.setVisibility(GONE);
            } else {
                sourceText.setText(source);
                sourceText.setVisibility(VISIBLE);
            }
        }
    }

    private void setTitle(String title) {
        if (null != titleText) {
            // An empty title hides the text view. A non-empty one only sets the text and leaves
            // visibility to updateShareAndTitleVisibility.
            if (TextUtils.isEmpty(title)) {
                hasTitle = false;
                titleText.setVisibility(GONE);
            } else {
                hasTitle = true;
                titleText.setText(title);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_btn) {
            if (null != controllerView) {
                controllerView.toggleSettings();
            }
        } else if (id == R.id.share_btn) {
            if (null != controllerView) {
                controllerView.shareVideo();
            }
        }
    }

    public void setVideoModel(final PlaybackInfo videoModel) {
        // An invalid model changes nothing, so the previous title, source and share flag stay.
        if (PlaybackInfo.isInvalid(videoModel)) {
            return;
        }

        setTitle(videoModel.name);
        setSource(videoModel.source);
        this.shareEnabled = videoModel.live;
    }

    /**
     * 由外部控制分享按钮和标题的显隐
     */
    public void updateShareAndTitleVisibility(boolean isShow) {
        // Share needs both the live flag and isShow; the title needs both isShow and a non-empty
        // title.
        shareButton.setVisibility(shareEnabled && isShow ? VISIBLE : GONE);

        if (null != titleText) {
            titleText.setVisibility(isShow && hasTitle ? VISIBLE : GONE);
        }
    }

    public void setExtraTitleView(final View extraTitleView) {
        // Removes the previous extra view from its parent first, so repeated calls do not stack
        // views. Passing null only does this removal and leaves topContainer hidden if it was
        // hidden before.
        if (null != this.extraTitleView) {
            View parent = DisplayUtils.getParentView(this.extraTitleView);
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.extraTitleView);
            }
        }

        this.extraTitleView = extraTitleView;

        if (null != this.extraTitleView) {
            // The new view takes topContainer's place: the container is hidden, and the view is
            // appended to the same parent with its own layout params.
            topContainer.setVisibility(GONE);

            View parent = DisplayUtils.getParentView(topContainer);
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).addView(this.extraTitleView, this.extraTitleView.getLayoutParams());
            }
        }
    }

    public void setControllerView(KsControllerView controllerView) {
        this.controllerView = controllerView;
    }
}
