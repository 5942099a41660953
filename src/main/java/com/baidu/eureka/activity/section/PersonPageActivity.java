/*
 * Shows one user's page, keyed by the "uk" extra, on top of the two-tab section template. It swaps
 * in its own header layout, fetches the user's info and hot and new video lists for that key, and
 * fills the header and share data from the info. Control runs through the template's onCreate,
 * which sets the content view and then calls readExtras and initHeaderViews; this class overrides
 * both, and its header setup ends by calling its own loadData. Tab 0 lists come from the hot
 * endpoint and other tabs from the new endpoint, each starting at page 0.
 */
package com.baidu.eureka.activity.section;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.y;

import com.baidu.baike.common.net.PersonPageInfo;
import com.baidu.baike.common.net.SectionList;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.section.provider.SectionProvider;
import com.baidu.eureka.activity.video.material.ShowMaterialActivity;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.list.adapter.EmptyStateAdapter;
import com.baidu.eureka.common.list.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.BaseModel;
import com.baidu.eureka.common.net.HttpHelper;
import com.baidu.eureka.common.share.ShareEvent;
import com.baidu.eureka.common.util.DeviceUtils;
import com.baidu.eureka.common.util.StatusBarUtils;
import com.baidu.eureka.common.widget.transform.TransformView;
import com.zallevan.SystemBarHelper;

public class PersonPageActivity extends TwoSectionActivity<PersonPageInfo> {

    /**
     * Intent extra key for the user key; newIntent writes it and readExtras reads it back.
     */
    public static final String USER_KEY = "uk";
    private ImageView avatarView;
    private ImageView topBgView;
    private TextView userNameView;
    private TextView projectNumView;
    private TransformView transformView;

    /**
     * Read in readExtras, which the template runs before initHeaderViews, and passed to every
     * request below; null when the extra is absent.
     */
    private String userKey;
    /**
     * Built in initHeaderViews from the avatar, name and count views; nothing else in this class
     * reads it.
     */
    HeaderBinder headerBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already set the content view and run init.
        setStatusBarDark(true);
    }

    @Override
    protected void readExtras() {
        // Replaces the template's readExtras without calling super, so title and
        // imageBackgroundUrl stay null on this page.
        userKey = getIntent().getStringExtra(USER_KEY);
    }

    @Override
    protected void initHeaderViews() {
        // Does not call super: it inflates the person header into the stub and itself looks up
        // every view the template later uses (tabs, toolbar, app bar, collapsing toolbar, share
        // and back buttons); the template's app bar offset listener is not attached here.
        mViewStub.setLayoutResource(R.layout.layout_person_page_header);
        mViewStub.inflate();

        avatarView = (ImageView) findViewById(R.id.image_avatar);
        topBgView = (ImageView) findViewById(R.id.image_top_bg);
        userNameView = (TextView) findViewById(R.id.text_user_name);
        projectNumView = (TextView) findViewById(R.id.text_project_num);
        transformView = (TransformView) findViewById(R.id.transformView);
        headerBinder = new HeaderBinder.HeaderBinderBuilder(avatarView, userNameView, projectNumView).build();


        shareButton = (ImageButton) findViewById(R.id.btn_share);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new PersonPageBackListener(this));
        shareButton.setOnClickListener(new PersonPageShareListener(this));

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        collapsingToolBar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_tool_bar);

        // Needs toolBar and transformView from the lookups above, because the override below
        // changes their margin and offset.
        applyStatusBarInset();

        loadData();
    }

    private void loadData() {
        registerCallback(new PersonPageInfoCallback(this), 11111);
    }

    @Override
    protected void bindInfo(PersonPageInfo info) {
        // Share data is set first; tabTitles must be set here because bindData reads it right
        // after bindInfo returns to decide tab visibility and the page count.
        updateShareInfo(info);
        tabTitles = info.tabNames;
        // The same upic URL feeds the top background, the avatar and the share image.
        ImageLoader.loadBackground(this, info.upic, topBgView, R.color.white);
        ImageLoader.loadAvatar(this, info.upic, avatarView, R.drawable.ic_default_avatar);
        userNameView.setText(info.uname);
        // onlineSecondNum is turned into a string before formatting, e.g. 12 becomes "12" inside
        // the home_video_num text.
        String numText = this.getString(R.string.home_video_num, "" + info.onlineSecondNum);
        projectNumView.setText(numText);
    }

    /**
     * One ShareEvent is reused across loads and all four fields are overwritten; until it exists,
     * the template's share() shows a toast instead of sharing.
     */
    private void updateShareInfo(PersonPageInfo info) {
        if (shareEvent == null) {
            shareEvent = new ShareEvent();
        }
        shareEvent.imageUrl = info.upic;
        shareEvent.url = info.shareUrl;
        shareEvent.title = info.shareTitle;
        shareEvent.desc = info.shareDesc;
    }

    @Override
    public int getGridSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.person_list_grid_divider);
    }

    /**
     * set each component below status bar
     */
    @Override
    protected void applyStatusBarInset() {
        // Only on KitKat with translucent status bar support: the app bar stops fitting system
        // windows and the toolbar and transform view are pushed down by the status bar height
        // instead, e.g. a 75 px status bar gives a 75 px top margin and a 75 px top offset.
        if (DeviceUtils.supportsTranslucentStatusBar() && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            appBarLayout.setFitsSystemWindows(false);
            int statusBarHeight = SystemBarHelper.getInstance().getStatusBarHeight((Context) this);
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) toolBar.getLayoutParams();
            params.topMargin = statusBarHeight;
            toolBar.setLayoutParams(params);
            transformView.setTopOffset(statusBarHeight);
        }
    }

    @Override
    public void openMaterial() {
        // The template's openMaterial does nothing; this page opens the material screen.
        startActivity(ShowMaterialActivity.newIntent(this));
    }

    @Override
    public void setupProviders(SectionPage sectionPage, MultiTypeAdapter adapter) {
        // Replaces the template's setup, which registers a plain SectionProvider, and also adds an
        // empty-state item showing person_page_empty_tip aligned to the bottom.
        adapter.register(new SectionProvider(3000));
        adapter.setEmptyItem(new EmptyStateAdapter(0, R.string.person_page_empty_tip,
                Gravity.BOTTOM));
    }

    @Override
    protected y<BaseModel<PersonPageInfo>> getInfoRequest() {
        return HttpHelper.api().personPageInfo(userKey);
    }

    @Override
    protected y<BaseModel<SectionList>> getFirstHotRequest() {
        // Page 0 fetches the first hot list; getSectionPage below uses the same endpoint for later
        // pages.
        return HttpHelper.api().personPageHot(userKey, 0);
    }

    @Override
    protected y<BaseModel<SectionList>> getFirstNewRequest() {
        // Page 0 of the new list; getLatestPage continues it.
        return HttpHelper.api().personPageNew(userKey, 0);
    }

    @Override
    protected y<BaseModel<SectionList>> getSectionPage(int page) {
        return HttpHelper.api().personPageHot(userKey, page);
    }

    @Override
    protected y<BaseModel<SectionList>> getLatestPage(int page) {
        return HttpHelper.api().personPageNew(userKey, page);
    }

    public static Intent newIntent(Context context, String userKey) {
        // Only the user key is put in the intent; the title and background extras are not set for
        // this page.
        Intent intent = new Intent(context, PersonPageActivity.class);
        intent.putExtra(USER_KEY, userKey);
        return intent;
    }

    private void setStatusBarDark(boolean dark) {
        // Flyme and MIUI each need their own call to change the status bar mode
        if (Build.DISPLAY.contains("FLYME")) {
            // Only one vendor call runs: Flyme is matched on the display string, MIUI on the
            // manufacturer, and other devices are left unchanged.
            StatusBarUtils.setFlymeStatusBarDarkMode(this, dark);
        } else if (Build.MANUFACTURER.contains("Xiaomi")) {
            StatusBarUtils.setMiuiStatusBarDarkMode(this, dark);
        }
    }
}
