package com.baidu.eureka.activity;

import android.database.sqlite.SQLiteFullException;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.r;
import android.support.v4.app.Fragment;
import android.support.v4.app.an;
import android.support.v4.app.au;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.baike.common.net.MessageStatus;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.HomeFragment;
import com.baidu.eureka.activity.user.UserFragment;
import com.baidu.eureka.activity.video.material.ShowMaterialActivity;
import com.baidu.eureka.app.PreferenceKey;
import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.activity.BaseFragment2;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.app.AppStatus;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.push.PushManager;
import com.baidu.eureka.common.tools.ToastUtil;
import com.baidu.eureka.common.tools.VersionChecker;
import com.baidu.eureka.common.widget.TabBadgeView;
import com.baidu.eureka.common.widget.viewpager.FixedViewPager;
import com.baidu.eureka.core.storage.SettingsStore;

/**
 * Hosts a two-page pager (home, user). The video tab is not a page: it opens ShowMaterialActivity
 * or asks the user to log in.
 */
public class IndexActivity extends BaseTitleActivity implements IndexView, ViewPager.e {

    private static final int TAB_HOME = 0;
    private static final int TAB_USER = 1;

    /**
     * Indexed by TAB_HOME and TAB_USER, so the order must match those constants. Its length is
     * also the adapter's page count.
     */
    private int[] tabIds = new int[] {
            R.id.tab_home, R.id.tab_user
    };
    private int currentTab = TAB_HOME;

    @BindView(R.id.view_pager)
    FixedViewPager mViewPager;

    @BindView(R.id.tab_user)
    TabBadgeView mTabBadgeView;

    private IndexPagerAdapter pagerAdapter;

    private long lastBackPressTime;

    private IndexPresenter presenter = new IndexPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        setupViewPager();
        startDelayedInit();
        startDelayedPrefetch();
        initPushService();
        initStorage();
    }

    private void initStorage() {
        VersionChecker checker = new VersionChecker();
        // The check can hit a full database. A toast is shown instead of letting onCreate crash.
        try {
            checker.check(this, true);
        } catch (SQLiteFullException storageException) {
            ToastUtil.show(R.string.memory_tip);
        }
    }

    private void initPushService() {
        if (AppInfo.pushEnabled) {
            PushManager.getInstance().init(this);
        }
    }

    private void setupViewPager() {
        pagerAdapter = new IndexPagerAdapter(j());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.a(this);

        // Highlights the initial tab by index. switchTab later relies on currentTab matching the
        // highlighted view.
        setTabSelected(tabIds[currentTab], true);
        mViewPager.setCurrentItem(TAB_HOME);
    }

    /**
     * The old tab is deselected before currentTab changes. position must be a valid index into
     * tabIds.
     */
    private void switchTab(int position) {
        setTabSelected(tabIds[currentTab], false);
        currentTab = position;
        setTabSelected(tabIds[currentTab], true);
    }

    private void setTabSelected(@r int viewId, boolean selected) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /**
     * fetch count of unread messages
     */
    final void fetchMessageStatus() {
        // Logged-out users trigger no request, so the badge keeps its last state.
        if (AccountManager.getInstance().isLogin()) {
            presenter.loadMessageStatus();
        }
    }

    private void startDelayedInit() {
        // Prefetch uses 11 and this uses 1000 with the same runDelayed, so prefetch is queued to
        // run first.
        runDelayed(new StartupTask(this), 1000);
    }

    private void startDelayedPrefetch() {
        final int DELAY_TIME = 11;
        runDelayed(new PrefetchTask(this), DELAY_TIME);
    }

    public void selectPage(int page) {
        mViewPager.a(page, false);
    }

    @OnClick(R.id.tab_home)
    public void clickHomeTab() {
        selectPage(TAB_HOME);
    }

    /**
     * The video tab never changes the pager page or currentTab.
     */
    @OnClick(R.id.tab_video)
    public void clickVideoTab() {
        AppStatus.onVideoTabClicked();
        if (AccountManager.getInstance().isLogin()) {
            startActivity(ShowMaterialActivity.newIntent(this));
        } else {
            AccountManager.getInstance().login();
        }
    }

    @OnClick(R.id.tab_user)
    public void clickUserTab() {
        selectPage(TAB_USER);
    }

    private class IndexPagerAdapter extends au {

        public IndexPagerAdapter(an fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            BaseFragment2 fragment;
            switch (position) {
                case TAB_HOME:
                    fragment = new HomeFragment();
                    break;
                case TAB_USER:
                    fragment = new UserFragment();
                    break;
                // Any position outside the two tabs falls back to a home page.
                default:
                    fragment = new HomeFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int b() {
            return tabIds.length;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchMessageStatus();
    }

    @Override
    protected BasePresenter createDelegate() {
        return presenter;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void b(int position) {
        // Each switch re-fetches the unread count, so arriving on the user page clears the badge.
        switchTab(position);
        fetchMessageStatus();
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void onMessageStatus(MessageStatus messageStatus, ErrorCode errorCode) {
        // num stays 0 on any error. No dot is set and 0 is dispatched.
        int num = 0;
        if (errorCode == ErrorCode.SUCCESS) {
            num = messageStatus.num;
            // A count higher than the stored one means new messages since the last fetch. Both
            // read tags are reset so the dots come back. An equal or lower count keeps them.
            if (SettingsStore.getInstance().getInt(PreferenceKey.UN_READ_MSG_NUM) < messageStatus.num) {
                SettingsStore.getInstance().putBoolean(PreferenceKey.INDEX_READ_MSG_TAG, false);
                SettingsStore.getInstance().putBoolean(PreferenceKey.MSG_READ_MSG_TAG, false);
            }
            SettingsStore.getInstance().putInt(PreferenceKey.UN_READ_MSG_NUM, messageStatus.num);
        }

        // The badge shows a single dot, not the count, and only until the index read tag is set.
        if (num != 0 && !SettingsStore.getInstance().getBoolean(PreferenceKey.INDEX_READ_MSG_TAG)) {
            mTabBadgeView.setDotNum(1);
            AppStatus.setHasUnread(true);
            AppStatus.setUnreadCount(num);
        }

        // Page 1 is TAB_USER. While it is showing, the messages count as seen: this overrides the
        // dot set above and sets the read tag.
        if (mViewPager.getCurrentItem() == 1) {
            mTabBadgeView.setDotNum(0);
            AppStatus.setHasUnread(false);
            SettingsStore.getInstance().putBoolean(PreferenceKey.INDEX_READ_MSG_TAG, true);
        }
        dispatchEvent(Integer.valueOf(num), 10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms of the first exits. Otherwise a tip is shown and
            // the window restarts.
            if (System.currentTimeMillis() - lastBackPressTime > 1000 * 2) {
                showToast(R.string.exit_tip);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Kills the whole process at once. Lifecycle callbacks of this and other
                // activities do not run.
                Process.killProcess(Process.myPid());
            }
            handled = true;

        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
