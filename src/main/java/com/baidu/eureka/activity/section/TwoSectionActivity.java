/*
 * Template activity for pages with a collapsing header and up to two tabbed lists of section
 * items. onCreate sets the layout and runs init: read extras, make the status bar translucent,
 * build the header, then start the info request through a DataLoader that also serves as the
 * presenter delegate. When the info arrives successfully, subclasses fill the header and tabTitles
 * in bindInfo, and bindData builds one lazily created SectionPage per title in a ViewPager linked
 * to the TabLayout. Each page calls back through refreshSection and loadMoreSection, which send
 * tab 0 to the subclass's hot requests and other tabs to its new requests; results return through
 * onSectionRefreshed and onSectionLoadMore.
 */
package com.baidu.eureka.activity.section;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.y;

import butterknife.BindView;

import com.baidu.baike.common.net.SectionHeadInfo;
import com.baidu.baike.common.net.SectionItem;
import com.baidu.baike.common.net.SectionList;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.section.provider.SectionProvider;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.list.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.BaseModel;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.share.ShareEvent;
import com.baidu.eureka.common.share.ShareHelper;
import com.baidu.eureka.common.util.DensityUtils;
import com.baidu.eureka.common.util.DeviceUtils;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.util.List;

/**
 * template for 2-section pages
 *
 * @param <T> dto of header info of the page
 */
public abstract class TwoSectionActivity<T> extends BaseTitleActivity implements
        SectionView<T>, SectionPage.SectionPageListener {

    /**
     * Extra keys read in readExtras; subclass newIntent overloads write them.
     */
    protected static final String TITLE_KEY = "title";
    protected static final String IMAGE_BG_URL_KEY = "image_background_url";
    /**
     * Header views are found by id in initHeaderViews after the stub inflates, so they are null
     * before it runs; a subclass that replaces initHeaderViews must assign them itself.
     */
    TabLayout tabLayout;
    AppBarLayout appBarLayout;
    Toolbar toolBar;
    CollapsingToolbarLayout collapsingToolBar;
    TextView titleView;
    TextView descView;

    /**
     * Assigned by TwoSectionActivity_ViewBinding from the activity layout.
     */
    @BindView(R.id.view_stub)
    ViewStub mViewStub;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    protected String title;
    protected String imageBackgroundUrl;
    /**
     * Stays null until a subclass's bindInfo fills it.
     */
    protected ShareEvent shareEvent;
    /**
     * Set by bindInfo; bindData replaces null or empty with a single empty title.
     */
    protected String[] tabTitles;
    /**
     * Sized to tabTitles in bindData; the pager adapter fills the entries on first use.
     */
    private SectionPage[] sectionPages;

    /**
     * Created with this activity when the object is built and also returned by createDelegate, so
     * one loader handles the info and all list requests.
     */
    private DataLoader<T> dataLoader = new DataLoader<>(this);

    ImageButton shareButton;
    ImageButton backButton;

    private TwoSectionActivity.SectionPagerAdapter pagerAdapter;
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, since the stub and pager come from it.
        setContentView(R.layout.activity_two_section);
        init();
    }

    protected void init() {
        // Order matters: extras feed the request builders, and the header views must exist before
        // any result is bound.
        readExtras();
        setTranslucentStatusBar();
        initHeaderViews();
        loadData();
    }

    protected void initHeaderViews() {
        mViewStub.setLayoutResource(R.layout.layout_section_header);
        mViewStub.inflate();

        titleView = (TextView) findViewById(R.id.text_title);

        shareButton = (ImageButton) findViewById(R.id.btn_share);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        descView = (TextView) findViewById(R.id.text_desc);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        collapsingToolBar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_tool_bar);

        appBarLayout.a(new AppBarOffsetListener(this));
        applyStatusBarInset();
    }

    /**
     * set every component below status bar
     */
    protected void applyStatusBarInset() {
        // On KitKat with translucent status bars the toolbar, not the app bar, takes the status
        // bar inset; other versions are left unchanged.
        if (DeviceUtils.supportsTranslucentStatusBar() && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            appBarLayout.setFitsSystemWindows(false);
            toolBar.setFitsSystemWindows(true);
        }
    }

    private void loadData() {
        // The result arrives in onInfoLoaded, which switches from loading to content or empty.
        showLoadingState();
        dataLoader.loadInfo(getInfoRequest());
    }

    /**
     * 重试处理
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry restarts from the info request, which rebuilds the tabs on success.
        loadData();
    }

    protected void readExtras() {
        title = getIntent().getStringExtra(TITLE_KEY);
        imageBackgroundUrl = getIntent().getStringExtra(IMAGE_BG_URL_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享时会调用此接口，不能删除
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void bindData(T info) {
        // bindInfo runs first because it sets tabTitles, which decides the tab setup below.
        bindInfo(info);

        // With titles, tabs show and the app bar is marked activated; otherwise a single untitled
        // page is used, tabs hide and activated is cleared. The adapter later reads this flag to
        // tell page 0 whether tabs exist.
        if (tabTitles != null && tabTitles.length > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            appBarLayout.setActivated(true);
        } else {
            tabTitles = new String[1];
            tabTitles[0] = "";
            tabLayout.setVisibility(View.GONE);
            appBarLayout.setActivated(false);
        }

        // One slot per title, e.g. two titles give two pages and the empty fallback gives one.
        sectionPages = new SectionPage[tabTitles.length];
        // 设置ViewPager
        pagerAdapter = new SectionPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // Posted to the tab layout's message queue, so it runs after this method returns.
        tabLayout.post(new TabSetupTask(this));
        tabLayout.a(0).f();
    }

    /**
     * Used by subclasses whose header info is a SectionHeadInfo; overwrites all four share fields
     * on an event reused across loads.
     */
    protected void updateShareInfo(SectionHeadInfo info) {
        if (shareEvent == null) {
            shareEvent = new ShareEvent();
        }
        shareEvent.imageUrl = info.shareImgUrl;
        shareEvent.url = info.shareUrl;
        shareEvent.title = info.shareTitle;
        shareEvent.desc = info.shareDesc;
    }

    public void onBackClick() {
        onBackPressed();
    }

    public void onShareClick() {
        share();
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    private void share() {
        // Before the header info has loaded there is nothing to share, so a toast is shown; the
        // ShareHelper is created on the first share and reused after that.
        if (shareEvent == null) {
            showToast(R.string.tip_no_share_content);
        } else {
            if (shareHelper == null) {
                shareHelper = new ShareHelper(this);
            }
            shareHelper.share(shareEvent);
        }
    }

    @Override
    public int getGridSpacing() {
        return getResources().getDimensionPixelSize(
                R.dimen.section_list_grid_padding_top);
    }

    @Override
    public void setupProviders(SectionPage sectionPage,
            MultiTypeAdapter adapter) {
        adapter.register(new SectionProvider());
    }

    @Override
    public void refreshSection(SectionPage sectionPage) {
        // Tab 0 refreshes from the hot request and any other tab from the new request.
        if (sectionPage.getIndex() == 0) {
            dataLoader.refresh(getFirstHotRequest(), sectionPage);
        } else {
            dataLoader.refresh(getFirstNewRequest(), sectionPage);
        }
    }

    @Override
    public void loadMoreSection(SectionPage sectionPage) {
        if (sectionPage.getIndex() == 0) {
            // Requests the page after the one the section holds, e.g. current page 2 asks for page
            // 3, from the endpoint that matches the tab.
            dataLoader.loadMore(getSectionPage(sectionPage.getCurrentPage() + 1), sectionPage);
        } else {
            dataLoader.loadMore(getLatestPage(sectionPage.getCurrentPage() + 1), sectionPage);
        }
    }

    @Override
    public void openMaterial() {
    }

    @Override
    public void onInfoLoaded(T info, ErrorCode errorCode) {
        // Any code other than SUCCESS shows the empty state and binds nothing.
        if (errorCode == ErrorCode.SUCCESS) {
            showContentState();
            bindData(info);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onSectionRefreshed(List<SectionItem> list,
            ErrorCode errorCode, SectionPage sectionPage) {
        // The refresh indicator stops in both cases; a failure shows the page's error state, while
        // a load-more failure below only shows a toast and keeps the items already loaded.
        sectionPage.finishRefresh();
        if (errorCode == ErrorCode.SUCCESS) {
            sectionPage.setData(list);
        } else {
            sectionPage.getStateLayout().showError();
        }
    }

    @Override
    public void onSectionLoadMore(List<SectionItem> list,
            ErrorCode errorCode, SectionPage sectionPage) {
        sectionPage.finishLoadMore();

        if (errorCode == ErrorCode.SUCCESS) {
            sectionPage.appendData(list);
        } else {
            showToast(R.string.net_error);
        }
    }

    /**
     * Reaches TabLayout's private mTabStrip by reflection and gives each tab view zero padding, an
     * equal width through weight 1, and 30 dp side margins on API 17 and above; if the field is
     * missing or has another type, the exception is printed and the tabs keep their layout.
     */
    final void setTabIndicatorPadding() {
        try {
            Field mField = tabLayout.getClass().getDeclaredField("mTabStrip");
            mField.setAccessible(true);
            LinearLayout mLinearLayout = (LinearLayout) mField.get(tabLayout);
            for (int i = 0; i < mLinearLayout.getChildCount(); ++i) {
                View mView = mLinearLayout.getChildAt(i);
                mView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                if (Build.VERSION.SDK_INT >= 17) {
                    mParam.setMargins(DensityUtils.dp2px(30f), 0, DensityUtils.dp2px(30f), 0);
                }
                mView.setLayoutParams(mParam);
                mView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createDelegate() {
        // The data loader doubles as the presenter delegate.
        return dataLoader;
    }

    /**
     * Subclasses supply the requests: getInfoRequest for the header, getFirstHotRequest and
     * getSectionPage for tab 0, and getFirstNewRequest and getLatestPage for the other tabs.
     */
    protected abstract y<BaseModel<SectionList>> getSectionPage(int page);

    protected abstract void bindInfo(T info);

    protected abstract y<BaseModel<SectionList>> getLatestPage(int page);

    protected abstract y<BaseModel<T>> getInfoRequest();

    protected abstract y<BaseModel<SectionList>> getFirstHotRequest();

    protected abstract y<BaseModel<SectionList>> getFirstNewRequest();

    /**
     * Backed by sectionPages and tabTitles from bindData; the page count equals the number of
     * titles.
     */
    private class SectionPagerAdapter extends PagerAdapter {

        @Override
        public void finishUpdate(ViewGroup arg0) {
        }

        @Override
        public int getCount() {
            return sectionPages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SectionPage sectionPage = sectionPages[position];

            // A page is built and its view added only on first use; later calls return the cached
            // page.
            if (sectionPage == null) {
                sectionPage = new SectionPage(TwoSectionActivity.this, position,
                        tabTitles[position]);
                sectionPages[position] = sectionPage;
                // Page 0 is told whether tabs are shown, using the activated flag that bindData
                // set.
                sectionPages[0].setHasTabs(appBarLayout.isActivated());
                container.addView(sectionPage.getView());
            }

            return sectionPage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                Object object) {
            // Only the view is removed; the page stays cached in sectionPages.
            container.removeView(((SectionPage) object).getView());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page object matches the view it owns.
            return ((SectionPage) object).getView() == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }
}
