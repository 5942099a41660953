/*
 * Small tip overlay for the player: a container with a loading spinner and a text tip, plus a
 * separate seek progress bar. showTip picks one of the TIP_ layouts and shows or hides the
 * container, while setSeekProgress scales position over duration onto the bar's range.
 * updateTipState stores a StateUtils.StateHolder that decides whether the whole view appears in
 * tip mode or progress mode. handlePlayerState later checks that stored holder before showing or
 * hiding the seek bar.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.utils.StateUtils;
import com.baidu.eureka.library.ksplayer.widget.LoadingProgressBar;

public class ControllerSmallTipView extends FrameLayout {
    /**
     * Tip types accepted by showTip; their values only matter for the switch there.
     */
    public static final int TIP_WAITING = 0;
    public static final int TIP_PREPARING = 1;
    public static final int TIP_LOADING = 2;
    public static final int TIP_WARNING = 3;
    public static final int TIP_NOT_WIFI = 4;

    private LoadingProgressBar loadingProgressBar;
    private TextView tipText;
    private ViewGroup container;
    private ProgressBar seekProgressBar;
    /**
     * Set by updateTipState; until then it is null, and handlePlayerState passes that null to
     * StateUtils.isProgressMode.
     */
    private StateUtils.StateHolder tipState;
    /**
     * Upper end of the seek bar scale, read from an integer resource; field initialisers run after
     * super() and before initViews.
     */
    private final long maxProgress = getResources().getInteger(R.integer.progressbar_max_range);

    public ControllerSmallTipView(@NonNull Context context) {
        this(context, null);
    }

    public ControllerSmallTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerSmallTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // The container starts hidden; showTip with show true is the only call that makes it
        // visible.
        container.setVisibility(GONE);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_ks_player_controller_small_tip_view, this);
        container = findViewById(R.id.small_tip_container);
        loadingProgressBar = findViewById(R.id.small_loading_progressbar);
        tipText = findViewById(R.id.small_tip_tv);
        seekProgressBar = findViewById(R.id.small_seek_progressbar);
    }

    public void setSeekProgress(long currentPosition, long duration) {
        // A zero duration becomes 1, so the ratio is just the raw position: position 0 gives
        // progress 0, and any positive position lands above maxProgress.
        if (duration == 0) {
            duration = 1;
        }
        float ratio = (float) currentPosition / duration;
        // Truncates toward zero. For example, with a maxProgress of 1000, position 30000 of 60000
        // gives ratio 0.5 and progress 500.
        int progress = (int) (ratio * maxProgress);
        seekProgressBar.setProgress(progress);
    }

    /**
     * Tip content changes only when show is true; hiding sets the container GONE and keeps the
     * last text and icon for the next show.
     */
    public void showTip(final boolean show, int tipType) {
        if (show) {
            switch (tipType) {
                case TIP_WAITING:
                    loadingProgressBar.setVisibility(VISIBLE);
                    // Every type except the warning clears the compound drawable, so a warning
                    // icon from an earlier tip does not linger.
                    tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    tipText.setText(R.string.vv_small_tip_waiting);
                    tipText.setVisibility(VISIBLE);
                    break;
                case TIP_PREPARING:
                    loadingProgressBar.setVisibility(VISIBLE);
                    tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    tipText.setText(R.string.vv_small_tip_prepareing);
                    tipText.setVisibility(VISIBLE);
                    break;
                case TIP_LOADING:
                    loadingProgressBar.setVisibility(VISIBLE);
                    tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    // The loading tip shows only the spinner; its text is emptied and hidden.
                    tipText.setText(null);
                    tipText.setVisibility(GONE);
                    break;
                case TIP_WARNING:
                    loadingProgressBar.setVisibility(GONE);
                    // The warning tip shows only the start-side warning icon with no text and
                    // hides the spinner.
                    tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_icon_small_warning, 0, 0, 0);
                    tipText.setText(null);
                    tipText.setVisibility(VISIBLE);
                    break;
                case TIP_NOT_WIFI:
                    // TIP_NOT_WIFI shows tipText with the not-on-wifi message. An
                    // unknown tipType only toggles the container.
                    loadingProgressBar.setVisibility(GONE);
                    tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    tipText.setText(R.string.vv_small_tip_not_wifi);
                    tipText.setVisibility(VISIBLE);
                    break;
            }
        }

        container.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 更改提示容器的大小与对齐方式
     */
    public void setContainerSize(int width, int height, boolean isParent) {
        // Edits the container's current layout params in place and reapplies them so the new size
        // takes effect. Gravity changes only for FrameLayout params: isParent true centres the
        // container both ways, and false pins it to the start edge, centred vertically.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = width;
        params.height = height;

        if (params instanceof LayoutParams) {
            LayoutParams frameLayoutParams = (LayoutParams) params;
            frameLayoutParams.gravity = isParent ? (Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL) : Gravity.CENTER_VERTICAL | Gravity.START;
        }

        container.setLayoutParams(params);
    }

    public void handlePlayerState(int playingState) {
        // In states 0 to 3 the seek bar is shown or hidden only when the stored holder is in
        // progress mode, and state 2 also resets it to zero first. States 7, 8 and 9 act in any
        // mode: 7 fills the bar to maxProgress, 8 empties it and 9 hides it.
        switch (playingState) {
            case 0:
            case 1:
                if (StateUtils.isProgressMode(tipState)) {
                    setSeekBarVisible(false);
                }
                break;
            case 2:
                if (StateUtils.isProgressMode(tipState)) {
                    seekProgressBar.setProgress(0);
                    setSeekBarVisible(true);
                }
                break;
            case 3:
                if (StateUtils.isProgressMode(tipState)) {
                    setSeekBarVisible(true);
                }
                break;
            case 7:
                seekProgressBar.setProgress((int) maxProgress);
                break;
            case 8:
                seekProgressBar.setProgress(0);
                break;
            case 9:
                setSeekBarVisible(false);
                break;
            default:
                break;
        }
    }

    public void updateTipState(final StateUtils.StateHolder tipState) {
        this.tipState = tipState;

        // Tip mode shows the view without the seek bar, progress mode shows both, and any other
        // holder hides the view and the bar. Tip mode is tested first, so it wins if a holder
        // counts as both.
        if (StateUtils.isTipMode(tipState)) {
            setSeekBarVisible(false);
            setVisibility(VISIBLE);
        } else if (StateUtils.isProgressMode(tipState)) {
            setSeekBarVisible(true);
            setVisibility(VISIBLE);
        } else if (!StateUtils.isProgressMode(tipState)) {
            setVisibility(GONE);
            setSeekBarVisible(false);
        }
    }

    private void setSeekBarVisible(boolean visible) {
        seekProgressBar.setVisibility(visible ? VISIBLE : GONE);
    }
}
