/*
 * A player settings panel: buttons pick a playback speed and a sleep-timer option, and two seek
 * bars change window brightness and music volume. attach() fills it from a KsPlayerSettingsModel,
 * reads the current volume and brightness into the bars, stores a SettingsListener and asks the
 * parent KsExtraView to show it. detach() hides it and drops the listener. Buttons are found by
 * integer view tags, so the tags set in findViews must match the mode values in the model.
 * touchTarget, set when a drag starts, decides which system setting a user-driven progress change
 * writes to.
 */
package com.baidu.eureka.library.ksplayer.extraview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.List;

/**
 * 播放器设置界面，包含音量、亮度、倍速、定时选项
 */
@Instrumented
public class SettingsExtraView extends LinearLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /* *
        播放速度常量
    */
    public static final int NO_SELECTION = -1;
    /**
     * Speed values are percentages of normal speed, with 100 as 1.0x. They are used both as button
     * tags and as the values compared against KsPlayerSpeedMode.value.
     */
    public static final int SPEED_75 = 75;
    public static final int SPEED_100 = 100;
    public static final int SPEED_125 = 125;
    public static final int SPEED_150 = 150;
    public static final int SPEED_200 = 200;

    /* *
        定时选项
     */
    public static final int TIMING_OFF = 0;
    /**
     * Timing codes 0–4 do not overlap the speed range 75–200, so each tag value points to at most
     * one button in this view.
     */
    public static final int TIMING_PLAY_END = 1;
    public static final int TIMING_30 = 2;
    public static final int TIMING_60 = 3;
    public static final int TIMING_90 = 4;

    private LinearLayout speedContainer;
    private SeekBar brightnessBar;
    private SeekBar volumeBar;
    /**
     * Created on first use by getAudioManager, from the application context.
     */
    private AudioManager audioManager;
    /**
     * 当前选中速度项
     */
    private int selectedSpeed = NO_SELECTION;
    private LinearLayout timingContainer;
    /**
     * Set by syncVolume and zero until then; while it is zero, onProgressChanged ignores changes
     * to the volume bar.
     */
    private int maxVolume;
    /**
     * 正在拖动的进度条
     * （取值0为亮度条，1为音量条，-1表示当前无拖动中的进度条）
     */
    private int touchTarget;
    /**
     * Tag of the highlighted timing button, set by bindTimingModes or selectTiming. It stays
     * NO_SELECTION until one of them runs.
     */
    private int selectedTiming = NO_SELECTION;
    /**
     * Set in attach and cleared in detach; while it is null, a click only changes the button
     * highlight.
     */
    private SettingsListener listener;

    public SettingsExtraView(Context context) {
        this(context, null);
    }

    public SettingsExtraView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors lead here, so setupView runs once per instance.
     */
    public SettingsExtraView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        setId(R.id.player_extra_setting_view);
        inflate(getContext(), R.layout.layout_ks_player_extra_settings_view, this);
        // 保护，避免穿透
        setOnClickListener(v -> {/*do nothing*/});
        findViews();
    }

    /**
     * Looks up the child views and wires them to this class as click and seek listener. The tags
     * set here are the keys that setBtnColor and updateButtonState later search for.
     */
    private void findViews() {
        speedContainer = findViewById(R.id.settings_speed_container);
        // 速度
        TextView speed75 = findViewById(R.id.settings_speed_75_btn);
        TextView speed100 = findViewById(R.id.settings_speed_100_btn);
        TextView speed125 = findViewById(R.id.settings_speed_125_btn);
        TextView speed150 = findViewById(R.id.settings_speed_150_btn);
        TextView speed200 = findViewById(R.id.settings_speed_200_btn);

        // 定时
        timingContainer = findViewById(R.id.settings_timing_container);
        TextView timingNo = findViewById(R.id.settings_timing_no_btn);
        TextView timingPlayEnd = findViewById(R.id.settings_timing_playend_btn);
        TextView timing30 = findViewById(R.id.settings_timing_30_btn);
        TextView timing60 = findViewById(R.id.settings_timing_60_btn);
        TextView timing90 = findViewById(R.id.settings_timing_90_btn);

        // 亮度
        brightnessBar = findViewById(R.id.brightness_progressbar);

        // 音量
        volumeBar = findViewById(R.id.volume_progressbar);

        // 点击监听
        speed75.setOnClickListener(this);
        speed100.setOnClickListener(this);
        speed125.setOnClickListener(this);
        speed150.setOnClickListener(this);
        speed200.setOnClickListener(this);

        timingNo.setOnClickListener(this);
        timingPlayEnd.setOnClickListener(this);
        timing30.setOnClickListener(this);
        timing60.setOnClickListener(this);
        timing90.setOnClickListener(this);

        speed75.setTag(SPEED_75);
        speed100.setTag(SPEED_100);
        speed125.setTag(SPEED_125);
        speed150.setTag(SPEED_150);
        speed200.setTag(SPEED_200);

        timingNo.setTag(TIMING_OFF);
        timingPlayEnd.setTag(TIMING_PLAY_END);
        timing30.setTag(TIMING_30);
        timing60.setTag(TIMING_60);
        timing90.setTag(TIMING_90);

        // 亮度/音量条监听
        brightnessBar.setOnSeekBarChangeListener(this);
        volumeBar.setOnSeekBarChangeListener(this);

        // 默认选择速度1.0
        speed100.setTextColor(getResources().getColor(R.color.red));

        // 默认选择无定时
        timingNo.setTextColor(getResources().getColor(R.color.red));

    }

    /**
     * A null list leaves that section's visibility and highlights unchanged. An empty list hides
     * the container, and bindSpeedModes/bindTimingModes then do nothing.
     */
    private void bindSettings(KsPlayerSettingsModel settingsModel) {
        if (settingsModel != null) {
            if (settingsModel.speedModeList != null) {
                speedContainer.setVisibility(settingsModel.speedModeList.size() > 0 ?
                        VISIBLE : GONE);
                bindSpeedModes(settingsModel.speedModeList);
            }
            if (settingsModel.timingModeList != null) {
                timingContainer.setVisibility(settingsModel.timingModeList.size() > 0 ?
                        VISIBLE : GONE);
                bindTimingModes(settingsModel.timingModeList);
            }
        }
    }

    /**
     * If more than one mode is marked isCurrent, the last one wins for selectedTiming. Every mode
     * still gets its own colour.
     */
    private void bindTimingModes(List<KsPlayerSettingsModel.KsPlayerTimingMode> timingModeList) {
        if (timingModeList != null && timingModeList.size() > 0) {
            for (int i = 0; i < timingModeList.size(); ++i) {
                KsPlayerSettingsModel.KsPlayerTimingMode mode =
                        timingModeList.get(i);
                if (mode.isCurrent) {
                    selectedTiming = mode.value;
                }
                setBtnColor(mode);
            }
        }
    }

    /**
     * Works like bindTimingModes: the last isCurrent value becomes selectedSpeed, and each mode's
     * button is painted red or white.
     */
    private void bindSpeedModes(List<KsPlayerSettingsModel.KsPlayerSpeedMode> speedModeList) {
        if (speedModeList != null && speedModeList.size() > 0) {
            for (int i = 0; i < speedModeList.size(); ++i) {
                KsPlayerSettingsModel.KsPlayerSpeedMode mode =
                        speedModeList.get(i);
                if (mode.isCurrent) {
                    selectedSpeed = mode.value;
                }
                setBtnColor(mode);
            }
        }
    }

    /**
     * The int value is boxed and matched against tags with equals. A value with no button (e.g.
     * 110) is skipped.
     */
    private void setBtnColor(KsPlayerSettingsModel.KsPlayerSettingModeBase base) {
        int value = base.value;
        if (findViewWithTag(value) instanceof TextView) {
            ((TextView) findViewWithTag(value)).
                    setTextColor(getResources().getColor(base.isCurrent ? R.color.red : R.color.white));
        }
    }

    /**
     * Does nothing unless the direct parent is a KsExtraView; in that case no settings are bound
     * and no listener is kept. The bars are filled before the view is made visible.
     */
    public void attach(KsPlayerSettingsModel settingsModel, SettingsListener listener) {
        View parent = DisplayUtils.getParentView(this);
        if (parent instanceof KsExtraView) {
            bindSettings(settingsModel);
            syncVolume();
            syncBrightness();
            this.listener = listener;
            ((KsExtraView) parent).layoutExtraView(this, VISIBLE);
        }
    }

    /**
     * The listener is cleared even when the parent is not a KsExtraView.
     */
    public void detach() {
        View parent = DisplayUtils.getParentView(this);
        if (parent instanceof KsExtraView) {
            ((KsExtraView) parent).layoutExtraView(this, GONE);
        }
        this.listener = null;
    }

    /**
     * Example: a screenBrightness of 0.8 gives progress 80. The default -1 falls into the first
     * branch and becomes 0.5, so progress 50. A value of 0.005 is raised to 0.01, so progress 1.
     * Nothing happens if the context is not an Activity.
     */
    private void syncBrightness() {
        if (getContext() instanceof Activity) {
            //-1表示使用系统亮度
            float brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            if (brightness <= 0) {
                brightness = 0.5f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
            int progress = (int) (brightness * 100);
            //修改进度
            brightnessBar.setProgress(progress);
        }
    }

    /**
     * The music volume is shown as a percentage, truncated. Example: volume 7 of max 15 gives
     * 46.67, so progress 46.
     */
    private void syncVolume() {
        int volume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float percent = volume * 100f / maxVolume;
        volumeBar.setProgress((int) percent);
    }

    /**
     * Created lazily and reused; both syncVolume and onProgressChanged go through it.
     */
    private AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getContext()
                    .getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    @Override
    public void onClick(View v) {
        // The enter/exit instrumentation calls come in pairs around the handler body, so they must
        // stay first and last.
        XrayTraceInstrument.enterViewOnClick(this, v);
        int id = v.getId();
        // Each speed branch passes the current selectedSpeed as the previous value. This lets
        // updateButtonState find and un-highlight the old button.
        if (id == R.id.settings_speed_75_btn) {
            selectSpeed((TextView) v, selectedSpeed);
        } else if (id == R.id.settings_speed_100_btn) {
            selectSpeed((TextView) v, selectedSpeed);
        } else if (id == R.id.settings_speed_125_btn) {
            selectSpeed((TextView) v, selectedSpeed);
        } else if (id == R.id.settings_speed_150_btn) {
            selectSpeed((TextView) v, selectedSpeed);
        } else if (id == R.id.settings_speed_200_btn) {
            selectSpeed((TextView) v, selectedSpeed);
        } else if (id == R.id.settings_timing_no_btn) {
            selectTiming((TextView) v, selectedTiming);
        } else if (id == R.id.settings_timing_playend_btn) {
            selectTiming((TextView) v, selectedTiming);
        } else if (id == R.id.settings_timing_30_btn) {
            selectTiming((TextView) v, selectedTiming);
        } else if (id == R.id.settings_timing_60_btn) {
            selectTiming((TextView) v, selectedTiming);
        } else if (id == R.id.settings_timing_90_btn) {
            selectTiming((TextView) v, selectedTiming);
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    /**
     * The parameter shadows the field, so the field is only written through this. Unlike
     * selectSpeed, the listener is told even when the same option is clicked again.
     */
    private void selectTiming(TextView senderBtn, int selectedTiming) {
        if ((Integer) senderBtn.getTag() != selectedTiming) {
            updateButtonState(senderBtn, selectedTiming);
            this.selectedTiming = (Integer) senderBtn.getTag();
        }
        if (listener != null) {
            listener.onTimingSelected((Integer) senderBtn.getTag());
        }
    }

    /**
     * Paints the button tagged lastValue white and the sender red. If no view has that tag (e.g.
     * NO_SELECTION), only the sender is painted.
     */
    private void updateButtonState(TextView senderBtn, int lastValue) {
        if ((Integer) senderBtn.getTag() != lastValue) {
            TextView lastSelectedBtn = findViewWithTag(lastValue);
            if (lastSelectedBtn != null) {
                lastSelectedBtn.setTextColor(getResources().getColor(R.color.white));
            }
            senderBtn.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * The listener is called only when the speed actually changes; clicking the highlighted speed
     * again does nothing.
     */
    private void selectSpeed(TextView senderBtn, int lastValue) {
        if ((Integer) senderBtn.getTag() != lastValue) {
            updateButtonState(senderBtn, lastValue);
            this.selectedSpeed = (Integer) senderBtn.getTag();
            if (listener != null) {
                listener.onSpeedSelected((Integer) senderBtn.getTag());
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        XrayTraceInstrument.enterSeekBarOnProgressChanged(seekBar, progress, fromUser);
        // setProgress calls from syncVolume/syncBrightness arrive with fromUser false, so they are
        // not written back to the system.
        if (fromUser && touchTarget > -1) {
            if (touchTarget == 0) {
                // 亮度
                if (getContext() instanceof Activity) {
                    Window window = ((Activity) getContext()).getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Example: progress 37 gives 0.37. Progress 0 is raised to 0.01, so the window
                    // never goes fully dark. A non-positive value is also never written, so the
                    // window never falls back to the system brightness.
                    float brightness = progress / 100f;
                    if (brightness > 1) {
                        brightness = 1;
                    } else if (brightness < 0.01f) {
                        brightness = 0.01f;
                    }
                    lp.screenBrightness = brightness;
                    ((Activity) getContext()).getWindow().setAttributes(lp);
                }
            } else if (touchTarget == 1) {
                // 音量
                if (maxVolume > 0) {
                    // Example: progress 46 with max 15 gives 6.9, truncated to 6. A value read in
                    // and dragged back can therefore land one step below where it started.
                    int volume = (int) (progress / 100f * maxVolume);
                    if (volume < 0) {
                        volume = 0;
                    } else if (volume > maxVolume) {
                        volume = maxVolume;
                    }
                    // Flags of 0 change the volume without showing the system volume panel or
                    // playing a sound.
                    getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                }
            }
        }
        XrayTraceInstrument.exitSeekBarOnProgressChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStartTrackingTouch(seekBar);
        // Records which bar the user is dragging, so onProgressChanged knows whether to change
        // brightness or volume.
        if (seekBar.getId() == R.id.brightness_progressbar) {
            touchTarget = 0;
        } else if (seekBar.getId() == R.id.volume_progressbar) {
            touchTarget = 1;
        }
        XrayTraceInstrument.exitSeekBarOnStartTrackingTouch();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStopTrackingTouch(seekBar);
        // With -1, any later user progress events are ignored until a new drag starts.
        touchTarget = -1;
        XrayTraceInstrument.exitSeekBarOnStopTrackingTouch();
    }

    /**
     * Both callbacks receive the clicked button's tag: a SPEED_* percentage or a TIMING_* code.
     */
    public interface SettingsListener {

        /* *
         * 响应速度变化
         * @param speed
         */
        void onSpeedSelected(int speed);

        /* *
         * 响应定时时间
         * @param timing
         */
        void onTimingSelected(int timing);
    }
}
