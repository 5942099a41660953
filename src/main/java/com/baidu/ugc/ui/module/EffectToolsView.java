/*
 * Row of quick recording tools that forwards taps on beautify, speed, a record-audio toggle and a
 * question icon to a PlayerListener supplied through bind. The children come from one inflated
 * layout, which the attrs constructor adds under this LinearLayout. The audio row keeps its on or
 * off value as a Boolean view tag, which updateAudioButton writes and onClick flips. Its enabled
 * flag recordAudioEnabled is shared with EffectTouchListener for the pressed look. Other methods
 * let the host show parts, move the row under the header bar and toggle enablement around record
 * stop, finish and resume.
 */
package com.baidu.ugc.ui.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.ugc.R;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.ar.duar.EffectInfo;
import com.baidu.ugc.ui.activity.BaseActivity;
import com.baidu.ugc.utils.FileUtils;
import com.baidu.ugc.utils.PlayerListener;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * Quick tools of effect.
 */
@Instrumented
public class EffectToolsView extends LinearLayout implements View.OnClickListener {
    private View speedContainer;
    private View beautifyContainer;
    private MyImageView beautifyIcon;
    private RelativeLayout audioLayout;
    /**
     * Package-visible, like audioText below, so EffectTouchListener can dim it on press.
     */
    ImageView audioIcon;
    TextView audioText;
    private TextView beautifyLabel;

    private PlayerListener listener;
    private BaseActivity activity;

    private final String faceTag = "face";
    private final String stickerTag = "sticker";
    private final String filterTag = "filter";

    private boolean beautifyVisible = true;
    private boolean showSpeed = false;
    private ImageView questionIcon;
    /**
     * Gates audio taps and the pressed look; setRecordAudioStatus sets it, and onClick and
     * EffectTouchListener read it.
     */
    boolean recordAudioEnabled = true;

    /**
     * This constructor builds no children, so every method that touches child views finds their
     * fields null; only the attrs constructor inflates the layout.
     */
    public EffectToolsView(Context context) {
        super(context);
    }

    public EffectToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Both values may be set after construction; onClick checks the listener for null, and
     * updateEffectLabel passes the activity to the image loader.
     */
    public void bind(PlayerListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        int id = v.getId();
        if (id == R.id.ugc_capture_beautify_container) {
            if (listener != null) {
                listener.onBeautifyClick();
            }
            // The whole tools row hides after beautify is opened and stays hidden until the host
            // shows it again.
            this.setVisibility(GONE);
        } else if (id == R.id.ugc_capture_speed_container) {
            if (listener != null) {
                listener.onSpeedClick();
            }
        } else if (id == R.id.rl_record_audio_layout) {
            // 点击事件执行之后，该录音按钮的显示状态将发生改变
            if (recordAudioEnabled) {
                // Flips the Boolean stored in the tag, then passes the new value to the listener,
                // so a row showing on turns off and the listener receives false. The tag must
                // already hold a Boolean, set by an earlier updateAudioButton(true, ...), or the
                // cast fails.
                updateAudioButton(true, !(boolean) (audioLayout.getTag()));
                if (listener != null) {
                    listener.setAudioEnabled((boolean) (audioLayout.getTag()));
                }
            }
        }else if (v == questionIcon){
            if (listener != null) {
                listener.onQuestionClick();
            }
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    /**
     * 设置录音按钮交互可达性
     * @param enable
     */
    public void setRecordAudioStatus(boolean enable) {
        // Disabling dims the icon and text to half opacity and disables the row, and the flag
        // makes onClick and the touch listener ignore the row.
        recordAudioEnabled = enable;
        if (!enable) {
            audioIcon.setAlpha(0.5f);
            audioText.setAlpha(0.5f);
            audioLayout.setEnabled(false);
        } else {
            audioIcon.setAlpha(1.0f);
            audioText.setAlpha(1.0f);
            audioLayout.setEnabled(true);
        }
    }

    public void updateEffectLabel(EffectInfo root) {
        if (root == null) {
            return;
        }

        // An effect whose name equals this literal restores the default label and selector
        // drawable; any other effect shows its own name and loads its icon from iconPath with a
        // cross-fade.
        if ("正常".equals(root.name)) {
            beautifyLabel.setText(FileUtils.getString(R.string.ugc_capture_widget_beautify));
            beautifyIcon.setImageResource(R.drawable.ugc_capture_filter_selector);
        } else {
            beautifyLabel.setText(root.name);
            ImageLoader.getInstance().loadImageCrossFade(activity, root.iconPath, beautifyIcon, 0, 0, 0);
        }
    }

    private void initViews(Context context) {
        // Inflating with a null root drops the layout root's own layout_ attributes, and addView
        // below gives the root this LinearLayout's default params instead.
        View view = LayoutInflater.from(context).inflate( R.layout.ugc_capture_effect_select_view, null);
        speedContainer = view.findViewById(R.id.ugc_capture_speed_container);
        beautifyContainer = view.findViewById(R.id.ugc_capture_beautify_container);
        beautifyIcon = (MyImageView) view.findViewById(R.id.ugc_capture_beautify);
        beautifyLabel = (TextView) view.findViewById(R.id.ugc_capture_beautify_tv);
        audioLayout = (RelativeLayout) view.findViewById(R.id.rl_record_audio_layout);
        audioIcon = (ImageView) view.findViewById(R.id.iv_record_audio);
        audioText = (TextView) view.findViewById(R.id.tv_record_audio_text);
        questionIcon = (ImageView) view.findViewById(R.id.iv_record_question);
        speedContainer.setOnClickListener(this);
        beautifyContainer.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        questionIcon.setOnClickListener(this);

        // The touch listener returns false, so the click listener set above still receives the tap
        // after the pressed look is applied.
        audioLayout.setOnTouchListener(new EffectTouchListener(this));
        this.addView(view);
    }

    /**
     * 根据业务参数控制美颜按钮显示状态
     * @param visiable
     */
    public void updateBeautifyVisibility(boolean visiable) {
        // Only ever shows the beautify container: passing false leaves it unchanged, and so does a
        // button list with none of the face, sticker or filter tags.
        if (!visiable) {
            return;
        }
        // getStartData is dereferenced without a check, so the SDK start data must exist before
        // this runs.
        List<String> cameraBtns = UgcSdk.getInstance().getStartData().getCameraBtns();
        if (cameraBtns != null && cameraBtns.size() > 0) {
            for (String cameraBtn : cameraBtns) {
                if (TextUtils.equals(cameraBtn, filterTag)
                        || TextUtils.equals(cameraBtn, stickerTag)
                        || TextUtils.equals(cameraBtn, faceTag)) {
                    beautifyContainer.setVisibility(VISIBLE);
                }
            }
        }
    }


    /**
     * audio button on/off state update
     * if show is false, other props useless.
     *
     * @param show
     * @param isOn
     */
    public void updateAudioButton(boolean show, boolean isOn) {
        if (show) {
            audioLayout.setVisibility(View.VISIBLE);
            if (isOn) {
                // The tag is the only record of the on or off state, and onClick reads it back to
                // choose the next value.
                audioLayout.setTag(true);
                audioText.setText(getResources().getString(R.string.record_audio_on));
                audioIcon.setImageResource(R.drawable.record_audio_on);
            } else {
                audioLayout.setTag(false);
                audioText.setText(getResources().getString(R.string.record_audio_off));
                audioIcon.setImageResource(R.drawable.record_audio_off);
            }
        } else {
            // Hiding ignores isOn and leaves the tag unchanged.
            audioLayout.setVisibility(View.GONE);
        }
    }

    public void showBelowHeader() {
        beautifyContainer.setVisibility(VISIBLE);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Layout rules change only when the parent is a RelativeLayout; under any other parent,
        // only the beautify container changes.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
            // Places this row below the header bar with its own top margin; hideBelowHeader
            // removes the rule and switches to the header bar's margin.
            relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.ucg_capture_header_bar);
            relativeLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.effect_tools_view_margin_top);
            setLayoutParams(relativeLayoutParams);
        }
    }

    public void hideBelowHeader() {
        beautifyContainer.setVisibility(GONE);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
            relativeLayoutParams.removeRule(RelativeLayout.BELOW);
            relativeLayoutParams.topMargin = getResources().getDimensionPixelSize( R.dimen.head_bar_view_margin_top);
            setLayoutParams(relativeLayoutParams);
        }
    }

    /**
     * setEnabled on this layout changes only its own enabled flag; the child views keep their own.
     */
    public void onRecordStop() {
        setEnabled(false);
    }

    public void onRecordFinish() {
        setEnabled(true);
    }

    /**
     * The tools are disabled while a take resumes.
     */
    public void setResuming(boolean resuming) {
        // The same enabled flag that onRecordStop and onRecordFinish drive: resuming disables the
        // row, and ending the resume enables it.
        setEnabled(!resuming);
    }

    public void setQuestionVisible(boolean questionVisible) {
        if (questionIcon != null) {
            if(questionVisible) {
                questionIcon.setVisibility(VISIBLE);
            } else {
                questionIcon.setVisibility(GONE);
            }
        }
    }
}
