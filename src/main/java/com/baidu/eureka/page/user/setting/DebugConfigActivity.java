/*
 * A debug settings screen for the API host, a search URL template and an ORP preview switch.
 * setupDebugUi reads the stored values through SharedPrefsHelper, but only when AppConfig.DEBUG is
 * true. For each setting it shows a "current" label and checks the matching radio button, and for
 * custom values it shows the input row. The three radio groups and the save button each get a
 * listener built with this activity.
 */
package com.baidu.eureka.page.user.setting;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class DebugConfigActivity extends BaseKsActivity {

    /**
     * Preset hosts. currentHost is matched against them with equals, so any other spelling, even
     * one differing by a trailing slash, selects the custom option.
     */
    static final String DEFAULT_HOST = "https://api.example/";

    static final String HOST_8883 = "http://qatest.example:8883";
    static final String HOST_8105 = "http://rdtest.example:8105";
    static final String HOST_8101 = "http://rdtest.example:8101";
    @BindView(R.id.debug_host_current)
    TextView mCurrentHost;
    @BindView(R.id.host_radio_group)
    RadioGroup mHostRadio;
    @BindView(R.id.host_custom)
    LinearLayout mHostCustom;
    @BindView(R.id.host_custom_text)
    TextView mHostText;
    @BindView(R.id.host_edittext)
    EditText mHostEdit;

    @BindView(R.id.debug_search_host_current)
    TextView mCurrentSearchHost;
    @BindView(R.id.search_host_radio_group)
    RadioGroup mSearchHostRadio;
    @BindView(R.id.search_host_custom)
    LinearLayout mSearchHostCustom;
    @BindView(R.id.search_host_custom_text)
    TextView mSearchHostText;
    @BindView(R.id.search_host_edittext)
    EditText mSearchHostEdit;

    @BindView(R.id.debug_orp_current)
    TextView mCurrentOrp;
    @BindView(R.id.orp_radio_group)
    RadioGroup mOrpRadio;

    @BindView(R.id.debug_config_save)
    Button mSaveBtn;

    /**
     * Set in setupDebugUi and package-private, so other classes in this package can reach them.
     */
    String currentHost;
    String currentSearchHost;
    boolean orpPreviewEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed on entry even though the screen has edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_debug_config);

        setupDebugUi();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    private void setupDebugUi() {
        setTitle("调试配置");

        // A stored host is used only when AppConfig.DEBUG is true and the stored value is
        // non-empty; otherwise AppConfig.SERVER_HOST is shown.
        if (AppConfig.DEBUG && !TextUtils.isEmpty(SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST))) {
            currentHost = SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST);
        } else {
            currentHost = AppConfig.SERVER_HOST;
        }

        mCurrentHost.setText("当前：" + currentHost);
        // The custom row starts hidden and is shown only in the fallback branch below.
        mHostCustom.setVisibility(View.GONE);
        if (DEFAULT_HOST.equals(currentHost)) {
            ((RadioButton) findViewById(R.id.host_radio_release)).setChecked(true);
        } else if (HOST_8883.equals(currentHost)) {
            ((RadioButton) findViewById(R.id.host_radio_8883)).setChecked(true);
        } else if (HOST_8105.equals(currentHost)) {
            ((RadioButton) findViewById(R.id.host_radio_8105)).setChecked(true);
        } else if (HOST_8101.equals(currentHost)) {
            ((RadioButton) findViewById(R.id.host_radio_8101)).setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.host_radio_custom)).setChecked(true);
            // The field shows the stored preference. When AppConfig.DEBUG is false, this can
            // differ from currentHost, which then comes from AppConfig.SERVER_HOST.
            mHostEdit.setText(SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST));
            mHostCustom.setVisibility(View.VISIBLE);
        }

        mHostText.setText("格式例如：http://rdtest.example:8105");
        mHostRadio.setOnCheckedChangeListener(new HostRadioCheckListener(this));

        if (AppConfig.DEBUG && !TextUtils.isEmpty(SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_SEARCH_HOST))) {
            currentSearchHost = SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_SEARCH_HOST);
        } else {
            // An empty search host stands for the default online search, shown as the release
            // option.
            currentSearchHost = "";
        }

        if (TextUtils.isEmpty(currentSearchHost)) {
            mCurrentSearchHost.setText("当前：线上");
            ((RadioButton) findViewById(R.id.search_host_radio_release)).setChecked(true);
            mSearchHostCustom.setVisibility(View.GONE);
        } else {
            mCurrentSearchHost.setText("当前：" + currentSearchHost);
            ((RadioButton) findViewById(R.id.search_host_radio_custom)).setChecked(true);
            mSearchHostCustom.setVisibility(View.VISIBLE);
            mSearchHostEdit.setText(currentSearchHost);
        }
        // Html.fromHtml colors the {query} placeholder red in the hint, which asks for the keyword
        // in the search link to be replaced by that placeholder.
        mSearchHostText.setText(Html.fromHtml("输入格式为：将搜索链接中的关键词替换为<font color='#FF0000'>{query}</font>字符串，例如：https://m.baidu.com/" +
                "sf/vsearch?vsi=1&pd=video&word=<font color='#FF0000'>{query}</font>&tn=vsearch"));
        mSearchHostRadio.setOnCheckedChangeListener(new SearchHostRadioCheckListener(this));

        // orpPreviewEnabled keeps its default of false unless AppConfig.DEBUG is true and the
        // stored flag is true.
        if (AppConfig.DEBUG && SharedPrefsHelper.getInstance().getBoolean(AppPreference.DEBUG_ORP_PREVIEW)) {
            orpPreviewEnabled = SharedPrefsHelper.getInstance().getBoolean(AppPreference.DEBUG_ORP_PREVIEW);
        }
        if (orpPreviewEnabled) {
            mCurrentOrp.setText("当前：开");
            ((RadioButton) findViewById(R.id.orp_radio_open)).setChecked(true);
        } else {
            mCurrentOrp.setText("当前：关");
            ((RadioButton) findViewById(R.id.orp_radio_close)).setChecked(true);
        }
        mOrpRadio.setOnCheckedChangeListener(new OrpRadioCheckListener(this));

        mSaveBtn.setOnClickListener(new DebugConfigSaveListener(this));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isStayTimeEnabled() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
