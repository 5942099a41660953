/*
 * A side panel that lists clarity modes as text rows and shows the selected one in red.
 * setClarityModes builds the rows from the model list and stores the listener, and showClarity
 * makes the panel visible and highlights a value. Clicking a row that is not selected only reports
 * its value to the listener. The highlight changes only when showClarity or setClarityModes is
 * called again, so the listener decides whether the switch takes effect.
 */
package com.baidu.eureka.library.ksplayer.extraview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;
import com.baidu.eureka.tools.utils.DisplayUtils;

import java.util.List;

public class ClarityExtraView extends FrameLayout {

    private Context context;
    private LinearLayout container;
    /**
     * The clarity value the row tags are compared against; set by setClarityModes and
     * highlightClarity, never by clicks.
     */
    private int selectedClarity;

    private ClaritySelectListener listener;

    public ClarityExtraView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ClarityExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClarityExtraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setId(R.id.player_extra_clarity_view);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ks_player_extra_clarity_view, this);
        // Fixed 278dp wide and as tall as the parent.
        setLayoutParams(new LayoutParams(DisplayUtils.dpToPx(this.context, 278f), LayoutParams.MATCH_PARENT));
        container = findViewById(R.id.root_view);
        // 消费点击事件
        setOnClickListener(v -> {

        });
    }

    public void showClarity(int clarity) {
        setVisibility(VISIBLE);
        highlightClarity(clarity);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void highlightClarity(int clarity) {
        // A negative clarity keeps both the current highlight and selectedClarity.
        if (clarity < 0) {
            return;
        }
        selectedClarity = clarity;
        for (int i = 0; i < container.getChildCount(); i++) {
            // The cast and the unboxing depend on every child being a TextView with an Integer
            // tag, as addClarityItem creates them.
            TextView v = (TextView) container.getChildAt(i);
            int vClarity = (int) v.getTag();
            v.setTextColor(getResources().getColor(vClarity == clarity ? R.color.red : R.color.white));
        }
    }

    /**
     * Replaces any old rows; clarityMode sets the red row when the rows are created, before
     * showClarity is called.
     */
    public void setClarityModes(List<KsPlayerSettingsModel.KsPlayerClarityMode> modes, int clarityMode, ClaritySelectListener listener) {
        this.listener = listener;
        selectedClarity = clarityMode;
        container.removeAllViews();
        for (int i = 0; i < modes.size(); i++) {
            addClarityItem(modes.get(i));
        }
    }

    private void addClarityItem(KsPlayerSettingsModel.KsPlayerClarityMode mode) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        tv.setTextColor(ContextCompat.getColor(context, (mode.value == selectedClarity) ? R.color.red : android.R.color.white));
        tv.setText(mode.label);
        tv.setTag(mode.value);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(v -> {
            // Clicking the row that is already selected reports nothing.
            if (selectedClarity == mode.value) {
                return;
            }
            if (listener != null) {
                listener.onClaritySelected(mode.value);
            }
        });
        // Height 0 with weight 1 lets every row take an equal share of the container's height when
        // the rows are stacked vertically.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1f;
        tv.setLayoutParams(params);
        container.addView(tv);
    }

    public interface ClaritySelectListener{
        void onClaritySelected(int clarity);
    }
}
