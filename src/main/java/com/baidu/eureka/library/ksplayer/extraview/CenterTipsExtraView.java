/*
 * Shows one overlay at a time in the centre of the player. The overlay can be a loading spinner, a
 * network, error or VIP prompt with action buttons, or feedback for brightness, volume and seek
 * gestures. showTipWithMessage clears any children, inflates the layout for the requested type,
 * sets a black or half-black background and then applies visibility; hiding clears everything and
 * resets tipType. Gesture tips need their show call first. showVolumeTip and showBrightnessTip
 * cache screenLength and volume baselines for changeVolume and changeBrightness. showSeekTip
 * stores seekStart and seekDuration for changeSeekPosition, and on hide passes the final
 * seekPosition to the SeekListener.
 */
package com.baidu.eureka.library.ksplayer.extraview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.KsPlayer;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;

public class CenterTipsExtraView extends FrameLayout {
    /**
     * Type codes for showTip and showTipWithMessage; TYPE_SEEK has no case in that switch and is
     * handled by showSeekTip instead.
     */
    public static final int TYPE_WAITING_LOADING = 0;
    public static final int TYPE_LOADING         = 1;
    public static final int TYPE_SIMPLE_LOADING  = 2;
    public static final int TYPE_NO_NETWORK      = 3;
    public static final int TYPE_NOT_WIFI        = 4;
    public static final int TYPE_ERROR_WITH_H5   = 5;
    public static final int TYPE_ERROR_MESSAGE   = 6;
    public static final int TYPE_BRIGHTNESS      = 7;
    public static final int TYPE_VOLUME          = 8;
    public static final int TYPE_SEEK            = 9;
    public static final int TYPE_VIP             = 10;

    private AudioManager audioManager;

    private int   currentVolume;
    private int   maxVolume;
    private float brightness = 0.01f;

    private long seekStart;
    /**
     * -1 means the position has not been dragged since the seek tip opened, so hiding reports
     * nothing.
     */
    private long seekPosition    = -1;
    private long seekDuration;
    /**
     * -1 while hidden, so the next show always rebuilds the layout.
     */
    private int  tipType         = -1;
    /**
     * Shorter screen side in pixels, set by showVolumeTip and showBrightnessTip; changeVolume and
     * changeBrightness divide by it, so one of those tips must be shown before dragging.
     */
    private int  screenLength;

    public CenterTipsExtraView(Context context) {
        this(context, null);
    }

    public CenterTipsExtraView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTipsExtraView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden until a tip is requested.
        setVisibility(GONE);
    }

    /**
     * No message and txVipType -1, which hits the default branch of showVipTip and keeps the
     * layout's buttons as they are.
     */
    public void showTip(int visibility, int type, boolean fullScreen, Runnable... runnables) {
        showTipWithMessage(visibility, type, -1, null, fullScreen, runnables);
    }

    public void showTipWithMessage(int visibility, int type, int txVipType, String msg, boolean fullScreen, Runnable... runnables) {
        if (visibility == VISIBLE) {
            // When a waiting tip is already the single child, switching to LOADING or repeating
            // WAITING keeps the existing view, updates tipType only and returns before visibility
            // is reapplied. Example: WAITING then LOADING keeps the waiting text but sets tipType
            // to LOADING, so a later WAITING no longer matches and the layout is rebuilt.
            if (getChildCount() == 1
                    && ((tipType == TYPE_WAITING_LOADING && type == TYPE_LOADING) || (type == TYPE_WAITING_LOADING && tipType == TYPE_WAITING_LOADING))) {
                tipType = type;
                return;
            } else {
                tipType = type;
            }

            // Each show method inflates into this view, so old children must go first or layouts
            // would stack.
            if (getChildCount() > 0) {
                removeAllViews();
            }
            Runnable onContinue;
            Runnable onRetry;
            switch (type) {
                case TYPE_WAITING_LOADING:
                    showWaitingLoading(fullScreen);
                    break;
                case TYPE_LOADING:
                    showLoading(fullScreen);
                    break;
                case TYPE_SIMPLE_LOADING:
                    showSimpleLoading();
                    break;
                case TYPE_NO_NETWORK:
                    // Callback slots: index 0 is retry or continue, index 1 is the H5 fallback.
                    onRetry = runnables != null && runnables.length > 0 ? runnables[0] : null;
                    showNoNetworkTip(fullScreen, onRetry);
                    break;
                case TYPE_NOT_WIFI:
                    onContinue = runnables[0];
                    showNotWifiTip(fullScreen, onContinue);
                    break;
                case TYPE_ERROR_WITH_H5:
                    onRetry = runnables[0];
                    Runnable playH5 = runnables.length > 1 ? runnables[1] : null;
                    showErrorTip(fullScreen, onRetry, playH5);
                    break;
                case TYPE_ERROR_MESSAGE:
                    onRetry = runnables != null && runnables.length > 0 ? runnables[0] : null;
                    Runnable onH5 = runnables != null && runnables.length > 1 ? runnables[1] : null;
                    showErrorMessageTip(fullScreen, msg, onRetry, onH5);
                    break;
                case TYPE_BRIGHTNESS:
                    showBrightnessTip();
                    break;
                case TYPE_VOLUME:
                    showVolumeTip();
                    break;
                case TYPE_VIP:
                    showVipTip(txVipType, msg, fullScreen, runnables);
                    break;
            }
        } else {
            // Hiding clears children and background so the next show starts from an empty,
            // transparent view.
            tipType = -1;
            removeAllViews();
            setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        super.setVisibility(visibility);
    }

    /**
     * Full screen uses opaque black, otherwise half black; the loading text is made visible with
     * whatever text the layout gives it.
     */
    private void showLoading(boolean fullScreen) {
        inflate(getContext(), R.layout.layout_ks_player_extra_loading_view, this);
        int color = getResources().getColor(
                fullScreen ? R.color.black : R.color.black_50);
        setBackgroundColor(color);
        View viewHolder = findViewById(R.id.loading_tv);
        viewHolder.setVisibility(VISIBLE);
    }

    /**
     * Spinner only: always half black whatever the screen mode, and loading_tv is left untouched.
     */
    private void showSimpleLoading() {
        inflate(getContext(), R.layout.layout_ks_player_extra_loading_view, this);
        setBackgroundColor(getResources().getColor(R.color.black_50));
    }

    private void showWaitingLoading(boolean fullScreen) {
        inflate(getContext(), R.layout.layout_ks_player_extra_loading_view, this);
        int color = getResources().getColor(
                fullScreen ? R.color.black : R.color.black_50);
        setBackgroundColor(color);
        TextView tv = findViewById(R.id.loading_tv);
        if (tv != null) {
            // Same layout as showLoading, but the text is replaced by the waiting message.
            tv.setText(R.string.vv_waiting_tip);
            tv.setVisibility(VISIBLE);
        }
    }

    private void showNoNetworkTip(boolean fullScreen, Runnable onRetry) {
        inflate(getContext(), R.layout.layout_ks_player_extra_tip_view, this);
        int color = getResources().getColor(
                fullScreen ? R.color.black : R.color.black_50);
        setBackgroundColor(color);
        TextView message = findViewById(R.id.tip_tv);
        TextView btnLeft = findViewById(R.id.tip_btn_left);
        message.setText(R.string.vv_tip_no_network);
        // Without a retry callback the left button is hidden rather than left doing nothing.
        if (onRetry != null) {
            btnLeft.setText(R.string.vv_tip_retry);
            btnLeft.setOnClickListener(v -> onRetry.run());
        } else {
            btnLeft.setVisibility(GONE);
        }
    }

    private void showNotWifiTip(boolean fullScreen, Runnable onContinueWithoutWifi) {
        inflate(getContext(), R.layout.layout_ks_player_extra_tip_view, this);
        int color = getResources().getColor(
                fullScreen ? R.color.black : R.color.black_50);
        setBackgroundColor(color);
        TextView message = findViewById(R.id.tip_tv);
        TextView btnLeft = findViewById(R.id.tip_btn_left);
        message.setText(R.string.vv_tip_not_wifi);
        btnLeft.setText(R.string.vv_tip_continue);
        // A click first records through KsPlayer.setsNoWifiCanPlay(true) that playback without
        // Wi-Fi was accepted, then continues; with a null callback the click does nothing.
        btnLeft.setOnClickListener(v -> {
            if (onContinueWithoutWifi != null) {
                KsPlayer.setsNoWifiCanPlay(true);
                onContinueWithoutWifi.run();
            }
        });
    }

    private void showErrorTip(boolean fullScreen, Runnable onRetry, Runnable onPlayH5) {
        // Passing a null message makes the error tip fall back to the generic error text.
        showErrorMessageTip(fullScreen, null, onRetry, onPlayH5);
    }

    private void showErrorMessageTip(boolean fullScreen, String errorMsg, Runnable onRetry, Runnable onPlayH5) {
        inflate(getContext(), R.layout.layout_ks_player_extra_tip_view, this);
        int color = getResources().getColor(fullScreen ? R.color.black : R.color.black_50);
        setBackgroundColor(color);
        TextView message = findViewById(R.id.tip_tv);
        TextView btnLeft = findViewById(R.id.tip_btn_left);
        TextView btnRight = findViewById(R.id.tip_btn_right);
        // Null or empty messages both fall back to vv_tip_error.
        if (TextUtils.isEmpty(errorMsg)) {
            message.setText(R.string.vv_tip_error);
        } else {
            message.setText(errorMsg);
        }
        btnLeft.setText(R.string.vv_tip_retry);
        if (onRetry != null) {
            btnLeft.setOnClickListener(v -> {
                if (onRetry != null) {
                    onRetry.run();
                }
            });
        } else {
            btnLeft.setVisibility(GONE);
        }
        // The right button is set up and shown only when an H5 callback exists; otherwise it keeps
        // the layout's default state.
        if (onPlayH5 != null) {
            btnRight.setText(R.string.vv_tip_play_h5);
            btnRight.setVisibility(VISIBLE);
            btnRight.setOnClickListener(v -> {
                if (onPlayH5 != null) {
                    onPlayH5.run();
                }
            });
        }
    }

    /**
     * Layout by txVipType: 2 and 4 show a recharge button without the bottom row; 1 adds a bottom
     * login button; 5 shows the left view with a login button; 6 and 7 hide both buttons; other
     * values keep layout defaults. Called directly, it neither clears earlier children nor updates
     * tipType or visibility.
     */
    public void showVipTip(int txVipType, String message, boolean fullScreen, Runnable... runnables) {
        inflate(getContext(), R.layout.layout_ks_player_extra_vip_tip_view, this);
        int color = getResources().getColor(fullScreen ? R.color.black : R.color.black_50);
        setBackgroundColor(color);
        TextView tvMsg = findViewById(R.id.tip_tv);
        TextView tvLeft = findViewById(R.id.tip_left);
        TextView tvRight = findViewById(R.id.tip_right_btn);
        ViewGroup layoutBottom = findViewById(R.id.tip_bottom_layout);
        TextView tvBottomRight = findViewById(R.id.tip_bottom_right_btn);
        switch (txVipType) {
            case 2:
            case 4:
                tvRight.setText(R.string.vv_vip_recharge);
                layoutBottom.setVisibility(GONE);
                break;
            case 1:
                tvRight.setText(R.string.vv_vip_recharge);
                tvBottomRight.setText(R.string.vv_vip_login);
                layoutBottom.setVisibility(VISIBLE);
                break;
            case 5:
                tvLeft.setVisibility(VISIBLE);
                tvRight.setText(R.string.vv_vip_login);
                layoutBottom.setVisibility(GONE);
                break;
            case 6:
            case 7:
                tvRight.setVisibility(GONE);
                layoutBottom.setVisibility(GONE);
                break;
            default:
                // do nothing
        }

        tvMsg.setText(message);
        // The right button runs runnables[0] and the bottom-right button runs runnables[1].
        tvRight.setOnClickListener(v -> {
            if (runnables != null && runnables[0] != null) {
                runnables[0].run();
            }
        });
        tvBottomRight.setOnClickListener(v -> {
            if (runnables != null && runnables[1] != null) {
                runnables[1].run();
            }
        });
    }

    private void showVolumeTip() {
        inflate(getContext(), R.layout.layout_ks_player_extra_touch_tip_imageview, this);
        int color = getResources().getColor(R.color.black_50);
        setBackgroundColor(color);

        ImageView imageView = findViewById(R.id.tip_iv);
        ProgressBar progressBar = findViewById(R.id.tip_progressbar);

        // The AudioManager is fetched once from the application context and reused by
        // changeVolume.
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // The STREAM_MUSIC level read here is the baseline that every changeVolume call measures
        // its drag against.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volumeRes = currentVolume > 0 ? R.drawable.video_icon_volume : R.drawable.video_icon_volume_zero;
        imageView.setImageResource(volumeRes);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        screenLength = DisplayUtils.getShorterSide(getContext());

        // Percent of the maximum, e.g. volume 6 of 15 gives 6*100/15 = 40.
        int progress = (int) (currentVolume * 100f / maxVolume);
        progressBar.setProgress(progress);
    }

    private void showBrightnessTip() {
        inflate(getContext(), R.layout.layout_ks_player_extra_touch_tip_imageview, this);
        int color = getResources().getColor(R.color.black_50);
        setBackgroundColor(color);

        ImageView imageView = findViewById(R.id.tip_iv);
        ProgressBar progressBar = findViewById(R.id.tip_progressbar);

        imageView.setImageResource(R.drawable.video_icon_brightness);
        if (getContext() instanceof Activity) {
            // Progress is window brightness times 100, e.g. 0.35 gives 35; when the context is not
            // an Activity the bar keeps its layout value.
            int progress = (int) (100 * ((Activity) getContext()).getWindow().getAttributes().screenBrightness);
            progressBar.setProgress(progress);
        }
        screenLength = DisplayUtils.getShorterSide(getContext());
    }

    public void updateSeekPosition(long position) {
        // Refreshes the seek text and bar for a position without storing it; changeSeekPosition
        // stores seekPosition itself.
        String startTime = DisplayUtils.formatTimeLong(position);
        String endTime = DisplayUtils.formatTimeLong(seekDuration);
        // Percent of duration, e.g. 30000 of 120000 gives 25; a zero duration divides by 1
        // instead.
        int progress = (int) (position * 1.0f / (seekDuration == 0 ? 1 : seekDuration) * 100f);
        TextView message = findViewById(R.id.tip_tv);
        ProgressBar progressBar = findViewById(R.id.tip_progressbar);

        if (message != null) {
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                String main = getResources().getString(R.string.vv_tip_touch_seektime, startTime, endTime);
                Spannable spannable = new SpannableString(main);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red));
                // Colours the first startTime.length() characters red, which is the start time
                // when the format string begins with it.
                spannable.setSpan(span, 0, startTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message.setText(spannable);
            }
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Stores the drag baseline and total length, then shows the starting position at once.
     */
    private void initSeekTip(long seekStart, long seekDuration) {
        inflate(getContext(), R.layout.layout_ks_player_extra_touch_tip_textview, this);
        int color = getResources().getColor(R.color.black_50);
        setBackgroundColor(color);
        this.seekStart = seekStart;
        this.seekDuration = seekDuration;
        updateSeekPosition(seekStart);
    }

    public void changeSeekPosition(float deltaLength, boolean isVertical) {
        int screenLength = isVertical ? DisplayUtils.getLongerSide(getContext()) : DisplayUtils.getShorterSide(getContext());
        // 滑动距离按屏幕长度的80%换算为进度
        long temp = (long) ((deltaLength / (screenLength * 0.8f)) * seekDuration) + seekStart;
        if (temp < 0) {
            temp = 0;
        } else if (temp > seekDuration) {
            temp = seekDuration;
        }
        updateSeekPosition(temp);
        // Kept for showSeekTip to report when the tip is hidden.
        seekPosition = temp;
    }

    /**
     * Reads the window brightness again on each call, so deltaLength is the step since the
     * previous call, not since the drag began.
     */
    public void changeBrightness(float deltaLength) {
        if (getContext() instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
            brightness = params.screenBrightness;

            // A value of zero or less, such as -1 when the window follows the system setting,
            // starts from 0.5 instead.
            if (brightness <= 0.00f) {
                brightness = 0.50f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }

            // 屏幕亮度调节，滑动距离与屏幕短边的一半成正比
            float percent = -deltaLength / (screenLength * 0.5f);
            params.screenBrightness = brightness + percent;
            if (params.screenBrightness > 1) {
                params.screenBrightness = 1;
            } else if (params.screenBrightness < 0.01f) {
                params.screenBrightness = 0.01f;
            }
            ProgressBar mProgressBar = findViewById(R.id.tip_progressbar);
            if (mProgressBar != null) {
                // The new brightness reaches the window only when the tip's progress bar is
                // present, that is while the brightness tip is shown.
                mProgressBar.setProgress((int) (params.screenBrightness * 100));
                ((Activity) getContext()).getWindow().setAttributes(params);
            }
        }
    }

    public void changeVolume(float deltaLength) {
        // 音量调节，滑动距离与屏幕短边成正比
        int progress = (int) (currentVolume * 100f / maxVolume - deltaLength * 3 * 100f / screenLength);
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        // The volume in device steps is computed apart from the percent and truncates toward zero:
        // 15*(-180)*3/1080 = -7.5 becomes -7, so the volume is set to 13.
        int currVolume = currentVolume - (int) (maxVolume * deltaLength * 3f / screenLength);
        if (currVolume < 0) {
            currVolume = 0;
        } else if (currVolume > maxVolume) {
            currVolume = maxVolume;
        }
        ProgressBar mProgressBar = findViewById(R.id.tip_progressbar);
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            ImageView mImageView = findViewById(R.id.tip_iv);
            if (mImageView != null) {
                int volumeRes = progress > 0 ? R.drawable.video_icon_volume : R.drawable.video_icon_volume_zero;
                mImageView.setImageResource(volumeRes);
            }
            // Flags 0 change the level without showing the system volume UI; this only happens
            // while the tip's progress bar exists.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);
        }
    }

    /**
     * On show, only TYPE_SEEK inflates anything; other types leave an empty visible view. Hiding
     * reports seekPosition only if a drag changed it, and leaves tipType and the background colour
     * unchanged.
     */
    public void showSeekTip(int visibility, int type, long currentPosition, long duration, SeekListener listener) {
        if (visibility == VISIBLE) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            if (type == TYPE_SEEK) {
                // Resetting here keeps a stale position from an earlier seek from being reported
                // if this drag never moves.
                seekPosition = -1;
                initSeekTip(currentPosition, duration);
            }
        } else {
            removeAllViews();
            if (type == TYPE_SEEK && listener != null && seekPosition != -1) {
                listener.onSeek(seekPosition);
                seekPosition = -1;
            }
        }
        super.setVisibility(visibility);
    }

    public interface SeekListener {
        /**
         * Receives the final clamped position, in the same units as the duration passed to
         * showSeekTip.
         */
        void onSeek(long position);
    }
}
