/*
 * Hosts the app's four main pages (IndexFragment, HomeFragment, MessageFragment and UserFragment)
 * in a FixedViewPager with a MainBottomTabs bar beneath it. onCreate loads account info, registers
 * with RxBus and checks for updates. It then seeds the guide flags, finds the tab bar and builds
 * the pager. tabModels, fragments, bottomTabs and pagerAdapter are parallel lists that each
 * tab-editing helper keeps index-aligned, and selectedIndex tracks the highlighted tab. Page
 * changes drive the tab highlight through onPageSelected, and tab clicks drive the pager. onResume
 * and onPause register the network receiver and forward stat resume and pause calls to the current
 * page.
 */
package com.baidu.eureka.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteFullException;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.framework.bottomtabs.BottomViewModel;
import com.baidu.eureka.framework.bottomtabs.MainBottomTabs;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.citiao.IndexFragment;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.eureka.page.home.HomeFragment;
import com.baidu.eureka.page.home.MoveUpgradeHelper;
import com.baidu.eureka.page.login.LoginHelper;
import com.baidu.eureka.page.message.MessageFragment;
import com.baidu.eureka.page.user.UserFragment;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.permission.PermissionManager;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;
import com.baidu.eureka.statistics.StayTimeStat;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.update.AppUpdater;
import com.baidu.eureka.videoclip.publish.PublishManager;
import com.baidu.eureka.widget.viewpager.FixedViewPager;
import com.baidu.ugc.api.CaptureFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 应用的主要页面
 */
public class MainActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    /**
     * Tab constants are positions in tabIcons and tabTitles; position 1 is the HomeFragment tab,
     * which has no constant.
     */
    public static final int TAB_CITIAO = 0;

    public static final int TAB_MINE = 3;
    public static final int TAB_MESSAGE = 2;

    private static final String TAB_TYPE_KEY = "keyTabType";
    private static final String TAB_SUB_TYPE_KEY = "keyTabSubType";
    private static final String ACTIVITY_TOKEN_KEY = "keyActivityToken";
    /**
     * Static, so it is readable through isAlive without an instance; onCreate sets it and
     * onDestroy clears it.
     */
    private static boolean alive;

    protected FixedViewPager viewPager;
    private NetWorkStateReceiver netWorkStateReceiver;
    private FragmentListAdapter pagerAdapter;
    private IndexFragment indexFragment;
    private MessageFragment messageFragment;
    private HomeFragment homeFragment;
    private UserFragment userFragment;
    /**
     * The last page reported by onPageSelected, starting at 0. onPause and onResume use it to find
     * the fragment that receives stat callbacks.
     */
    private int currentPosition;
    private MainBottomTabs bottomTabs;
    /**
     * The highlighted tab. The insert and remove helpers shift it so that it keeps pointing at a
     * valid tab.
     */
    private int selectedIndex;
    /**
     * Each click listener sets it to its tab position plus one.
     */
    private int pendingTab;
    /**
     * buildBottomTabs reads entries 0 to 3 of both arrays, so each must hold at least four entries
     * in tab order.
     */
    private int[] tabIcons = {R.drawable.selector_tab_citiao, R.drawable.selector_tab_home,
            R.drawable.selector_tab_notify, R.drawable.selector_tab_mine};
    private int[] tabTitles = {R.string.main_tab_citiao, R.string.main_tab_home,
            R.string.main_tab_message, R.string.main_tab_mine};
    private List<BottomViewModel> tabModels;
    private List<Fragment> fragments;
    private String activityToken;
    private Handler mHandler = new Handler();
    private View topLayout;

    public static boolean isAlive() {
        return alive;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isDoubleBackToExit() {
        return true;
    }

    @Override
    protected boolean isStayTimeEnabled() {
        return false;
    }

    private void requestPhoneStatePermission() {
        // The flag is written right after the request, whatever the user answers, so the
        // permission prompt is shown only while the flag is still unset.
        if (!SharedPrefsHelper.getInstance()
                .getBoolean(AppPreference.IS_READ_PHONE_STATE_REQUIRED)) {
            PermissionManager.getInstance().requestPermission(this, Manifest.permission.READ_PHONE_STATE, ActivityEventListener.INSTANCE);
            SharedPrefsHelper.getInstance().putBoolean(AppPreference.IS_READ_PHONE_STATE_REQUIRED, true);
        }
    }

    private void initLocalData() {
        AppUpdater updater = new AppUpdater();
        // A full database during the update check is turned into a toast instead of crashing
        // onCreate.
        try {
            updater.checkForUpdate(this, true, true, null);
        } catch (SQLiteFullException e1) {
            showToast(R.string.memory_tip);
        }
    }

    private void ensureGuideFlags() {
        // 初始化引导气泡
        if (TextUtils.isEmpty(SharedPrefsHelper
                .getInstance().getString(AppPreference.GUIDE_SHOW_HOME))) {
            SharedPrefsHelper.getInstance()
                    .putString(AppPreference.GUIDE_SHOW_HOME, "show");
        }

        if (TextUtils.isEmpty(SharedPrefsHelper
                .getInstance().getString(AppPreference.GUIDE_SHOW_DISCOVER))) {
            SharedPrefsHelper.getInstance()
                    .putString(AppPreference.GUIDE_SHOW_DISCOVER, "show");
        }
    }

    private void initTopLayoutAndTabs() {
        ViewStub stubTop = (ViewStub) findViewById(R.id.layout_top);
        // By default getTopLayoutRes returns -1, so the stub stays uninflated and
        // onTopLayoutInflated receives null. Subclasses override both to add a top layout.
        if (getTopLayoutRes() != -1) {
            stubTop.setLayoutResource(getTopLayoutRes());
            topLayout = stubTop.inflate();
        }
        onTopLayoutInflated(topLayout);

        // This lookup must come before setupViewPager, which calls bottomTabs.setTabs.
        bottomTabs = (MainBottomTabs) findViewById(R.id.main_bottom_tabs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved support-fragment state stops FragmentManager from restoring old
        // fragments after recreation. buildBottomTabs therefore creates fresh instances that the
        // adapter can own.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);

        getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));
        StatusBarUtils.setStatusBarColor(this, 0, null);
        setContentView(R.layout.activity_main);
        // The root view is already painted with the theme color, so the window background is
        // removed.
        getWindow().setBackgroundDrawable(null);
        alive = true;
        refreshLoginState();
        RxBus.getInstance().register(this);
        initLocalData();
        ensureGuideFlags();
        initTopLayoutAndTabs();
        // This must run before handleIntent, which reads pagerAdapter and viewPager and would
        // otherwise hit null.
        setupViewPager();
        handleIntent(getIntent());
        requestPhoneStatePermission();
        MoveUpgradeHelper.showUpgradeDialogIfNeeded(this);
    }

    /**
     * Fills tabModels and fragments in the same order, so fragments.get(i) is always model i's
     * fragment. A fragment field that is already set is reused instead of being replaced.
     */
    private void buildBottomTabs() {
        tabModels = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            final BottomViewModel model = new BottomViewModel();
            model.name = tabTitles[i];
            model.icon = tabIcons[i];
            model.fontColor = R.drawable.selector_main_tab_text;
            model.isSpecialView = false;
            model.index = i;
            switch (i) {
                case TAB_CITIAO:
                    if (indexFragment == null) {
                        indexFragment = new IndexFragment();
                    }
                    model.fragment = indexFragment;
                    // Tapping the tab already shown refreshes that page. Otherwise the page being
                    // left gets onStatPause if it is a BaseAACFragment, and the pager jumps to
                    // this tab without animation.
                    model.clickListener = view -> {
                        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof IndexFragment) {
                            indexFragment.refreshTab();
                        } else if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof BaseAACFragment) {
                            ((BaseAACFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onStatPause();
                        }
                        // It reads model.index when clicked, not i. After reorderTabs rewrites
                        // model.index, the listener follows the tab to its new position.
                        viewPager.setCurrentItem(model.index, false);
                        pendingTab = 1;
                    };
                    break;
                case 1:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    model.fragment = homeFragment;
                    // Same pattern as the first tab, but re-tapping the home tab calls
                    // refreshCurrentFragment.
                    model.clickListener = view -> {
                        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof HomeFragment) {
                            homeFragment.refreshCurrentFragment();
                        } else if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof BaseAACFragment) {
                            ((BaseAACFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onStatPause();
                        }
                        viewPager.setCurrentItem(model.index, false);
                        pendingTab = 2;
                    };
                    break;
                case TAB_MESSAGE:
                    if (messageFragment == null) {
                        messageFragment = new MessageFragment();
                    }
                    model.fragment = messageFragment;
                    // Same pattern again; re-tapping the message tab calls refresh on
                    // MessageFragment.
                    model.clickListener = view -> {
                        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof MessageFragment) {
                            messageFragment.refresh();
                        } else if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof BaseAACFragment) {
                            ((BaseAACFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onStatPause();
                        }
                        viewPager.setCurrentItem(model.index, false);
                        pendingTab = 3;
                    };
                    break;
                case TAB_MINE:
                    if (userFragment == null) {
                        userFragment = new UserFragment();
                    }
                    model.fragment = userFragment;
                    // For the user tab, re-tapping calls onPageHidden on UserFragment rather than
                    // a refresh.
                    model.clickListener = view -> {
                        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UserFragment) {
                            userFragment.onPageHidden();
                        } else if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof BaseAACFragment) {
                            ((BaseAACFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onStatPause();
                        }
                        viewPager.setCurrentItem(model.index, false);
                        pendingTab = 4;
                    };
                    break;
                default:
                    if (indexFragment == null) {
                        indexFragment = new IndexFragment();
                    }
                    model.fragment = indexFragment;
                    model.clickListener = view -> {
                        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof IndexFragment) {
                            indexFragment.refreshTab();
                        } else if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof BaseAACFragment) {
                            ((BaseAACFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onStatPause();
                        }
                        viewPager.setCurrentItem(model.index, false);
                        pendingTab = 1;
                    };
                    break;
            }
            tabModels.add(model);
            fragments.add(model.fragment);
        }
    }

    /**
     * 账号相关信息包括当前的登录状态等
     */
    private void refreshLoginState() {
        AccountManager.getInstance().loadAccountInfo();
    }

    private void setupViewPager() {
        buildBottomTabs();
        bottomTabs.setTabs(tabModels);
        viewPager = (FixedViewPager) findViewById(R.id.view_pager);

        // The adapter receives the same fragments list that the tab helpers edit, and each helper
        // also calls the matching adapter method.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // A limit of 4 keeps all four pages alive, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(4);
        selectedIndex = 0;
        // Posting defers the first selection until the pager has been laid out. The child-count
        // guard skips highlighting when the bar has fewer tabs than selectedIndex.
        viewPager.post(() -> {
            viewPager.setCurrentItem(selectedIndex, false);
            if (selectedIndex < bottomTabs.getChildCount()) {
                highlightTab(selectedIndex);
            }
        });
    }

    /**
     * position is the tab index (for example TAB_MESSAGE is 2) and is read back by handleIntent
     * together with the token.
     */
    public static void start(Context context, int position, String activityToken, int subPosition) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TAB_TYPE_KEY, position);
        intent.putExtra(TAB_SUB_TYPE_KEY, subPosition);
        intent.putExtra(ACTIVITY_TOKEN_KEY, activityToken);
        context.startActivity(intent);
    }

    /**
     * Hook for subclasses; -1 means no top layout.
     */
    protected int getTopLayoutRes() {
        return -1;
    }

    protected void onTopLayoutInflated(View layout) {

    }

    /**
     * Removes the tab from all four parallel structures. If selectedIndex now falls past the end,
     * it is clamped. For example, with 4 tabs and tab 3 selected, removing tab 3 leaves 3 tabs and
     * selectedIndex 2.
     */
    private void removeTab(int index) {
        tabModels.remove(index);
        fragments.remove(index);
        bottomTabs.removeTab(index);
        pagerAdapter.removeFragmentAt(index);
        if (selectedIndex >= bottomTabs.getChildCount() && bottomTabs.getChildCount() > 0) {
            selectedIndex = bottomTabs.getChildCount() - 1;
        }
    }

    private void highlightTab(int index) {
        bottomTabs.selectTab(index);
    }

    private void selectTab(int index) {
        // Out-of-range indices are ignored. Only the highlight changes here; the pager is moved
        // elsewhere.
        if (selectedIndex < bottomTabs.getChildCount()
                && index < bottomTabs.getChildCount()
                && index >= 0) {
            selectedIndex = index;
            highlightTab(selectedIndex);
        }
    }

    /**
     * Forwards count as the number shown on the message tab.
     */
    public void setMessageCount(int count) {
        // TAB_MESSAGE is used as a position, so the badge lands on whichever tab currently sits at
        // index 2.
        setTabNumber(TAB_MESSAGE, count);
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
        alive = false;
        StayTimeStat.onAppExit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first page, the back key is offered to IndexFragment first. If IndexFragment
        // consumes it, returning true skips the double-back-to-exit handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager.getCurrentItem() == 0
                && indexFragment != null
                && indexFragment.isBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles RxBus event 1001. It starts login if needed, clears the draft cache and the
     * auth-account cache, then closes this screen.
     */
    @Subscribe(eventKey = 1001)
    public void onLoginOut() {
        LoginHelper.startLoginIfNeeded(this);

        PublishManager.getInstance().clearDraftCache();

        /*clean auth account info cache*/
        AuthAccountManager.getInstance().reset();

        finish();
    }

    @Subscribe(eventKey = 1000)
    public void onLoginChange(){

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the tab position and token from an intent delivered to this existing instance.
        handleIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the bottom bar in step with swipes and with programmatic setCurrentItem calls.
        selectTab(index);
        currentPosition = index;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balanced with registerReceiver in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(netWorkStateReceiver);
        Fragment currentFragment = pagerAdapter.getItem(currentPosition);
        // BaseFragment2 is checked before BaseAACFragment, so a page gets at most one stat pause.
        if (currentFragment != null && currentFragment instanceof BaseFragment2) {
            ((BaseFragment2) currentFragment).onStatPause();
        } else if (currentFragment != null && currentFragment instanceof BaseAACFragment) {
            ((BaseAACFragment) currentFragment).onStatPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // One receiver instance is reused across resumes and registered again each time.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);

        CaptureFacade.init(getApplicationContext());

        Fragment currentFragment = pagerAdapter.getItem(currentPosition);
        if (currentFragment != null && currentFragment instanceof BaseFragment2) {
            ((BaseFragment2) currentFragment).onStatResume();
        } else if (currentFragment != null && currentFragment instanceof BaseAACFragment) {
            ((BaseAACFragment) currentFragment).onStatResume();
        }

        // When the user page is current, its profile is refreshed each time the activity resumes.
        if(currentFragment != null && currentFragment instanceof UserFragment) {
            ((UserFragment) currentFragment).refreshUserInfo();
        }
    }

    private void setTabHasNew(int index, boolean hasNew) {
        bottomTabs.setHasNew(index, hasNew);
    }

    private void moveTab(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) {
            return;
        }
        // Adjacent indices delegate to swapTabs; other moves insert at toIndex, then remove at
        // fromIndex, in each list.
        if (Math.abs(fromIndex - toIndex) == 1) {
            swapTabs(fromIndex, toIndex);
            return;
        }
        BottomViewModel model = tabModels.get(fromIndex);
        model.index = toIndex;
        tabModels.add(toIndex, model);
        tabModels.remove(fromIndex);
        fragments.add(toIndex, fragments.get(fromIndex));
        fragments.remove(fromIndex);
        bottomTabs.moveTab(fromIndex, toIndex);
        pagerAdapter.moveFragment(fromIndex, toIndex);
        if (selectedIndex == fromIndex) {
            highlightTab(fromIndex);
        } else if (selectedIndex == toIndex) {
            highlightTab(toIndex);
        }
    }

    private void setTabNumber(int index, int number) {
        bottomTabs.setNewNumber(index, number);
    }

    /**
     * Swaps entries in all four structures. selectedIndex keeps its value, so the highlight stays
     * on the same position even though a different tab now sits there.
     */
    private void swapTabs(int leftIndex, int rightIndex) {
        if (leftIndex == rightIndex) {
            return;
        }
        Collections.swap(tabModels, leftIndex, rightIndex);
        Collections.swap(fragments, leftIndex, rightIndex);
        bottomTabs.swapTabs(leftIndex, rightIndex);
        pagerAdapter.swapFragments(leftIndex, rightIndex);
        if (selectedIndex == leftIndex || selectedIndex == rightIndex) {
            highlightTab(selectedIndex);
        }
    }

    /**
     * An empty Fragment fills the pager slot that matches the custom view, so pager pages and tab
     * views stay aligned. For example, with tab 2 selected, inserting at 1 moves selectedIndex to
     * 3.
     */
    private void insertSpecialTab(int index, View view) {
        BottomViewModel model = new BottomViewModel();
        model.isSpecialView = true;
        Fragment fragment = new Fragment();
        tabModels.add(index, model);
        fragments.add(index, fragment);
        bottomTabs.insertView(index, view);
        pagerAdapter.insertFragment(index, fragment);
        if (selectedIndex >= index) {
            selectedIndex++;
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra means tab 0. A position at or beyond the adapter's count is ignored,
        // leaving the current page unchanged.
        int position = intent.getIntExtra(TAB_TYPE_KEY, 0);
        activityToken = intent.getStringExtra(ACTIVITY_TOKEN_KEY);
        if (position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * model.index is the insertion point for all four structures, so it must lie between 0 and the
     * current tab count.
     */
    private void addTab(BottomViewModel model) {
        tabModels.add(model.index, model);
        fragments.add(model.index, model.fragment);
        bottomTabs.insertTab(model.index, model);
        pagerAdapter.insertFragment(model.index, model.fragment);
        if (selectedIndex >= model.index) {
            selectedIndex++;
        }
    }

    private void reorderTabs(int[] newPositions) {
        // A null array, or one whose length differs from the tab count, leaves everything
        // unchanged.
        if (newPositions == null || newPositions.length != bottomTabs.getChildCount()) {
            return;
        }
        List<BottomViewModel> newModels = new ArrayList<>();
        List<Fragment> newFragments = new ArrayList<>();
        // newPositions[i] is the old index of the tab placed at i. For example, {1,0,2,3} swaps
        // the first two tabs. model.index is rewritten so that click listeners target the new
        // positions.
        for (int i = 0; i < newPositions.length; i++) {
            BottomViewModel model = tabModels.get(newPositions[i]);
            model.index = i;
            newModels.add(model);
            newFragments.add(fragments.get(newPositions[i]));
        }
        // The new lists are built fully before the old ones are cleared, because the loop reads
        // the old order.
        tabModels.clear();
        fragments.clear();
        tabModels.addAll(newModels);
        fragments.addAll(newFragments);
        bottomTabs.setTabs(tabModels);
        pagerAdapter.setFragments(fragments);
    }

    private void emptyHookJ() {

    }

    static void emptyHookH() {
    }

    static void onReady() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
