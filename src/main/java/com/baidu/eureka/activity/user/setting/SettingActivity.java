/*
 * Settings screen linking to feedback, the user agreement, the version check, image-cache
 * clearing, About and logout. onCreate sets the layout, runs initViews, then starts a
 * feedback-message check and a cache-size query; each of these receives this activity. Clicks
 * reach the @OnClick methods. initViews makes the logout button visible only when an account is
 * logged in.
 */
package com.baidu.eureka.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.ag;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.activity.web.WebExternalActivity;
import com.baidu.eureka.app.FeedbackIntents;
import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.manager.ImageLoader;
import com.baidu.eureka.common.manager.VersionChecker;
import com.baidu.eureka.common.util.StringUtils;

public class SettingActivity extends BaseTitleActivity  {
    @BindView(R.id.text_new_release)
    TextView mNewRelease;
    @BindView(R.id.text_clear)
    TextView mClear;
    @BindView(R.id.text_about)
    TextView mAbout;
    @BindView(R.id.btn_login_out)
    TextView mBtnLoginOut;
    @BindView(R.id.image_feed_msg)
    ImageView mFeedMsgTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // Clears the window background, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        initViews();
        checkFeedMessage();
        loadCacheSize();
    }

    private void initViews(){
        setTitleText(getResources().getString(R.string.user_setting_title));
        if (AccountManager.getInstance().isLoggedIn()) {
            mBtnLoginOut.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_suggestion})
    public void onSuggestionClick(View view){
        startActivity(FeedbackIntents.createIntent(this));
    }

    @OnClick({R.id.btn_agreement})
    public void onAgreementClick(View view){
        startActivity(WebExternalActivity.createIntent(this,"https://static.example/others/protocal.html"));
    }

    @OnClick({R.id.text_new_release})
    public void onNewReleaseClick(View view){
        new VersionChecker().checkVersion(this, false);
    }

    @OnClick({R.id.text_clear})
    public void onClearClick(){
        ImageLoader.clearCache();
        // After clearing, the size label is reset to a fixed "0k" rather than measured again, and
        // characters 0 to 4 of the formatted string are highlighted.
        String clearString = getString(R.string.setting_clear, "0k");
        mClear.setText(StringUtils.highlightText(this, clearString, 0, 4, R.color.setting_text_color));
        showToast(R.string.clear_success);
    }

    @OnClick({R.id.text_about})
    public void onAboutClick(View view) {
        startActivity(AboutActivity.createIntent(this));
    }

    @OnClick({R.id.btn_login_out})
    public void onLoginClick(View view){
        // A click while logged out does nothing; after a logout the screen closes.
        if (AccountManager.getInstance().isLoggedIn()){
            AccountManager.getInstance().logout();
            finish();
        }
    }

    public static Intent createIntent(Context context){
        return new Intent(context, SettingActivity.class);
    }

    private void loadCacheSize() {
        // Both callbacks are given this activity, and ImageLoader decides which of them it calls.
        ImageLoader.getCacheSize(new ClearCacheCallback(this), new ClearCacheErrorCallback(this));
    }
    private void checkFeedMessage() {
        // Pairs a FeedMsgLoader with a FeedMsgSubscriber, each holding this activity, in one
        // chained call made from onCreate.
        ag.a(new FeedMsgLoader(this))
                .b(b.a.m.a_2.b())
                .a(b.a.a.b.a_2.a())
                .e(new FeedMsgSubscriber(this));
    }
}
