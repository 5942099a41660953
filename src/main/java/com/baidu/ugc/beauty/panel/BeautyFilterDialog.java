/*
 * A bottom-anchored dialog with a filter tab and a beauty tab that drives a BeautyCallback and
 * keeps choices in BeautyPreferences. The constructor runs onCreate itself, so the views, the
 * FilterController and the listeners exist before the first show. Each show copies the persisted
 * filter, origin flag and levels into savedState and opens on the filter tab. The close button
 * replays that copy through cancelChanges, while confirm only dismisses. On the beauty tab,
 * origin, skin and thin-face are exclusive sub-tabs, and choosing origin sends zero for both
 * levels.
 */
package com.baidu.ugc.beauty.panel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.ugc.BeautyPreferences;
import com.baidu.ugc.R;
import com.baidu.ugc.ar.duar.EffectInfo;
import com.baidu.ugc.capture.scroll.FilterController;
import com.baidu.ugc.config.AppConfig;
import com.baidu.ugc.ui.widget.CenterLayoutManager;
import com.baidu.ugc.ui.widget.MoveTextSeekBar;
import com.baidu.ugc.utils.DisplayUtils;
import com.baidu.ugc.utils.ParseUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class BeautyFilterDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        FilterController.FilterSelectionListener {
    /**
     * 原图
     */
    public static final String ORIGIN_TAB = "origin";
    public static final String NATURE_TAB = "nature";
    /**
     * Scale between the integer filter-intensity slider and the 0 to 1 float passed to the
     * callback.
     */
    public static final int MAX_PROGRESS = 100;
    private final String faceTabName = "face";
    private final String filterTabName = "filter";
    /**
     * Package-private so BeautifulSeekBarListener and ThinFaceSeekBarListener can forward their
     * levels; it may be null, and every caller checks for that.
     */
    BeautyCallback callback;
    private Activity activity;
    private RecyclerView filterList;
    private View beautyFaceView;
    private View filterListWrapper;
    private FilterController filterPanel;
    private CenterLayoutManager layoutManager;
    private SeekBar filterValueSeekBar;
    private View filterValueContainer;
    private TextView filterValueText;
    /**
     * Passed to the BeautyPreferences level lookups and to FilterController as its mode.
     */
    private int initialBeautyLevel;
    private int selectedFilter = 0;

    private MoveTextSeekBar thinFaceSeekBar;
    private MoveTextSeekBar beautySeekBar;

    private View filterTab;
    private View beautyTab;
    private View faceOriginTab;
    private View thinFaceTab;
    private View skinTab;
    private View closeButton;
    private View confirmButton;

    private View filterSelectedIndicator;
    private View beautySelectedIndicator;

    /**
     * Copy taken at each show and replayed by cancelChanges.
     */
    private BeautyState savedState = new BeautyState();

    public BeautyFilterDialog(Activity activity, int beautyLevel, BeautyCallback callback) {
        super(activity, R.style.ugc_capture_dialog);
        this.callback = callback;
        this.activity = activity;
        this.initialBeautyLevel = beautyLevel;
        // Builds the views here rather than on show, so the setters and filter-panel calls work on
        // a dialog that has never been shown.
        onCreate(null);
    }

    private void resetBeauty() {
        if (callback != null) {
            // Origin mode means both levels at 0; the persisted levels are left untouched, so
            // leaving origin can send them again.
            callback.onThinFaceChanged(0);
            callback.onBeautyLevelChanged(0);
        }
        BeautyPreferences.setOriginSelected(true);
    }

    private void selectDefaultTab() {
        // Chooses the beauty sub-tab from the persisted origin flag; the non-origin case always
        // lands on skin, even if thin-face was used last.
        if (BeautyPreferences.isOriginSelected()) {
            showOriginTab();
        } else {
            showSkinTab();
        }
    }

    private void bindListeners() {
        filterTab.setOnClickListener(this);
        beautyTab.setOnClickListener(this);
        faceOriginTab.setOnClickListener(this);
        thinFaceTab.setOnClickListener(this);
        skinTab.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Attached after initViews has set the starting progress, so that setProgress does not
        // reach the callback.
        beautySeekBar.setOnSeekBarChangeListener(new BeautifulSeekBarListener(this));
        thinFaceSeekBar.setOnSeekBarChangeListener(new ThinFaceSeekBarListener(this));
    }

    private void initViews() {
        // The intensity slider is set up only when the config enables it; otherwise
        // filterValueSeekBar and filterValueText stay null.
        if (AppConfig.isFilterValueEnabled()) {
            filterValueContainer = findViewById(R.id.filter_value_seekbar_content);
            filterValueSeekBar = (SeekBar) findViewById(R.id.filter_value_seekbar);
            filterValueContainer.setVisibility(View.VISIBLE);
            filterValueSeekBar.setOnSeekBarChangeListener(this);
            filterValueText = (TextView) findViewById(R.id.filter_value_num);
        } else {
            if (filterValueContainer != null) {
                filterValueContainer.setVisibility(View.GONE);
            }
        }
        beautyFaceView = findViewById(R.id.beautiful_face);
        filterListWrapper = findViewById(R.id.recyclerview_wrapper);
        filterList = (RecyclerView) findViewById(R.id.ugc_capture_filter);
        beautySeekBar = (MoveTextSeekBar) findViewById(R.id.ugc_beautiful_seekbar);
        thinFaceSeekBar = (MoveTextSeekBar) findViewById(R.id.ugc_thin_face_seekbar);
        filterTab = findViewById(R.id.filter_tab);
        filterSelectedIndicator = findViewById(R.id.filter_selected);
        beautySelectedIndicator = findViewById(R.id.beautiful_selected);
        beautyTab = findViewById(R.id.beautiful_tab);
        faceOriginTab = findViewById(R.id.face_origin);
        thinFaceTab = findViewById(R.id.thin_face);
        skinTab = findViewById(R.id.skin);
        closeButton = findViewById(R.id.btn_close);
        confirmButton = findViewById(R.id.btn_confirm);

        filterPanel = new FilterController(filterList, activity, initialBeautyLevel);

        filterPanel.restoreSelection(this);

        beautySeekBar.setIsNeedText(false);
        thinFaceSeekBar.setIsNeedText(false);

        beautySeekBar.setProgress(BeautyPreferences.getBeautyLevel(initialBeautyLevel));
        thinFaceSeekBar.setProgress(BeautyPreferences.getThinFaceLevel(initialBeautyLevel));
        restoreState();
    }

    private void restoreState() {
        EffectInfo savedFilter = BeautyPreferences.getSelectedFilter();
        if (savedFilter != null && !TextUtils.isEmpty(savedFilter.index)) {
            // The stored index is 1-based: "3" gives position 2, and the default 1 gives position
            // 0.
            int position = ParseUtils.parseIntOrDefault(savedFilter.index, 1) - 1;
            filterPanel.setCurrentIndex(position);
        }
        // Stored even when null, in which case cancelChanges skips restoring a filter.
        savedState.selectedFilter = savedFilter;
        savedState.originEnabled = BeautyPreferences.isOriginSelected();
        savedState.savedBeautyLevel = BeautyPreferences.getBeautyLevel(initialBeautyLevel);
        savedState.savedThinFaceLevel = BeautyPreferences.getThinFaceLevel(initialBeautyLevel);
    }


    private void showSkinTab() {
        thinFaceSeekBar.setVisibility(View.GONE);
        beautySeekBar.setVisibility(View.VISIBLE);
        faceOriginTab.setSelected(false);
        // Choosing skin clears origin mode and sends the persisted beauty level, which replaces
        // the 0 that origin mode sent.
        skinTab.setSelected(true);
        thinFaceTab.setSelected(false);
        BeautyPreferences.setOriginSelected(false);
        if (callback != null) {
            callback.onBeautyLevelChanged(BeautyPreferences.getBeautyLevel(initialBeautyLevel));
        }
    }

    private void showBeautyTab() {
        // Switches the panel to the beauty tab and then picks a sub-tab, which may send a level to
        // the callback.
        filterSelectedIndicator.setVisibility(View.INVISIBLE);
        beautySelectedIndicator.setVisibility(View.VISIBLE);
        beautyFaceView.setVisibility(View.VISIBLE);
        beautySeekBar.setVisibility(View.VISIBLE);
        filterListWrapper.setVisibility(View.GONE);
        thinFaceSeekBar.setVisibility(View.GONE);
        selectDefaultTab();
    }

    private void showOriginTab() {
        thinFaceSeekBar.setVisibility(View.GONE);
        beautySeekBar.setVisibility(View.GONE);
        faceOriginTab.setSelected(true);
        skinTab.setSelected(false);
        thinFaceTab.setSelected(false);
        // Only marks origin mode; the zero levels come from resetBeauty, which onClick calls right
        // after.
        BeautyPreferences.setOriginSelected(true);
    }

    private void showFilterTab() {
        filterSelectedIndicator.setVisibility(View.VISIBLE);
        beautySelectedIndicator.setVisibility(View.INVISIBLE);
        beautyFaceView.setVisibility(View.GONE);
        filterListWrapper.setVisibility(View.VISIBLE);
        beautySeekBar.setVisibility(View.GONE);
        thinFaceSeekBar.setVisibility(View.GONE);
    }

    private void showThinFaceTab() {
        thinFaceSeekBar.setVisibility(View.VISIBLE);
        beautySeekBar.setVisibility(View.GONE);
        faceOriginTab.setSelected(false);
        skinTab.setSelected(false);
        thinFaceTab.setSelected(true);
        BeautyPreferences.setOriginSelected(false);
        if (callback != null) {
            callback.onThinFaceChanged(BeautyPreferences.getThinFaceLevel(initialBeautyLevel));
        }
    }

    /**
     * Sends the persisted filter again as a non-history choice with task 0; nothing happens when
     * no filter is stored or no callback is set.
     */
    public void applyCurrentFilter() {
        EffectInfo selectedEffectInfo = BeautyPreferences.getSelectedFilter();
        if (selectedEffectInfo != null) {
            if (callback != null) {
                callback.onFilterChanged(selectedEffectInfo, false, 0);
            }
        }
    }

    /**
     * Steps the filter selection back through the controller; does nothing while no panel exists.
     */
    public void releaseFilterPanel() {
        if (filterPanel != null) {
            filterPanel.selectPrevious();
        }
    }

    public void resumeFilterPanel() {
        if (filterPanel != null) {
            filterPanel.selectNext();
        }
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        int id = v.getId();
        if (id == R.id.filter_tab) {
            showFilterTab();
        } else if (id == R.id.beautiful_tab) {
            showBeautyTab();
        } else if (id == R.id.face_origin) {
            showOriginTab();
            resetBeauty();
        } else if (id == R.id.skin) {
            // The call order sets the final state: the second call decides visibility and
            // selection, while both calls send their level, so the callback gets both persisted
            // levels back after origin mode.
            showThinFaceTab();
            showSkinTab();
        } else if (id == R.id.thin_face) {
            showSkinTab();
            showThinFaceTab();
        } else if (v == confirmButton) {
            dismiss();
        } else if (v == closeButton) {
            // Replays the copy taken at the last show before closing.
            cancelChanges();
            dismiss();
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_beautiful_and_filter);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.ugc_capture_dialog_animation);
        // Applies bottom gravity and full screen width; the height stays as the style and layout
        // set it.
        applyWindowLayout(window);
        initViews();
        bindListeners();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        XrayTraceInstrument.enterSeekBarOnProgressChanged(seekBar, progress, fromUser);
        if (callback != null) {
            // Maps progress to intensity: 35 becomes 0.35.
            callback.onFilterIntensityChanged(progress * 1.f / MAX_PROGRESS);
        }
        // filterValueText is non-null here because this listener is attached only when the
        // intensity slider is enabled.
        filterValueText.setText(String.valueOf(progress));
        XrayTraceInstrument.exitSeekBarOnProgressChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStartTrackingTouch(seekBar);
        XrayTraceInstrument.exitSeekBarOnStartTrackingTouch();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStopTrackingTouch(seekBar);
        XrayTraceInstrument.exitSeekBarOnStopTrackingTouch();
    }

    @Override
    public void show() {
        super.show();
        // The copy is taken again on every show, so close reverts to the state at the latest
        // opening, not the first.
        restoreState();
        showFilterTab();
        if (filterPanel != null) {
            // Brings the list to the current filter through the controller's deferred scroll.
            filterPanel.scrollToCurrentLater();
        }
    }

    private void applyWindowLayout(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = DisplayUtils.getScreenWidth(activity);
        window.setAttributes(params);
    }

    public void setFilterValue(float value) {
        if (filterValueSeekBar != null) {
            // Takes a 0 to 1 value and truncates it: 0.257 becomes 25. Ignored when the intensity
            // slider is disabled.
            filterValueSeekBar.setProgress((int) (value * MAX_PROGRESS));
        }
    }

    public void cancelChanges() {
        if (savedState.selectedFilter != null) {
            if (callback != null) {
                // Goes through onFilterSelected, so the old filter is sent and persisted again;
                // skipped when there is no callback.
                onFilterSelected(savedState.selectedFilter, false, 0);
            }
        }
        BeautyPreferences.setOriginSelected(savedState.originEnabled);
        // Origin mode brings back zero levels; otherwise the saved levels are sent again,
        // thin-face first.
        if (savedState.originEnabled) {
            resetBeauty();
        } else {
            if (callback != null) {
                callback.onThinFaceChanged(savedState.savedThinFaceLevel);
                callback.onBeautyLevelChanged(savedState.savedBeautyLevel);
            }
        }
    }

    public void setBeautyLevel(int beautyLevel) {
        // An unchanged value returns early, so the controller is told only about real mode
        // changes.
        if (initialBeautyLevel == beautyLevel) {
            return;
        }
        initialBeautyLevel = beautyLevel;
        if (filterPanel != null) {
            filterPanel.setMode(initialBeautyLevel);
        }
    }

    @Override
    public void onFilterSelected(EffectInfo filter, boolean isHistory, int task) {
        if (callback != null) {
            callback.onFilterChanged(filter, isHistory, task);
        }
        // Persisted after the callback, so this becomes the filter restored on the next show.
        BeautyPreferences.saveSelectedFilter(filter);
    }

    public interface BeautyCallback {
        void onFilterChanged(EffectInfo filter, boolean isHistory, int task);
        void onBeautyLevelChanged(int level);
        boolean isOriginSelected();
        void onFilterIntensityChanged(float value);
        void onThinFaceChanged(int level);
    }

    /**
     * Values read from BeautyPreferences when the dialog is shown.
     */
    private class BeautyState {
        private EffectInfo selectedFilter;
        private boolean originEnabled;
        private int savedBeautyLevel;
        private int savedThinFaceLevel;
    }
}
