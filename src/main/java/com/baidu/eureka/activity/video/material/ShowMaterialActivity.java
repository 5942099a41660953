/*
 * Material picker screen with source pages in a ViewPager and a list of chosen images in a bottom
 * layout. onCreate reads the page count and recommendation text from the intent. It then builds
 * the pager adapter, attaches it to the ViewPager and the tabs, prepares the chosen-image adapter
 * and starts loading network and local images. toggleSelection adds or removes an ImageItem from
 * that list, animates the bottom layout open on the first pick or closed when the last one is
 * removed, and refreshes the OK button text. newIntent builds the launch intent with the extras
 * that onCreate reads.
 */
package com.baidu.eureka.activity.video.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.au;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.app.FragmentFactory;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.adapter.multitype.MultiTypeAdapter;
import com.baidu.eureka.common.util.StatusBarUtils;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材选择页面
 */
public class ShowMaterialActivity extends BaseTitleActivity {

  /**
   * Source codes passed to loadMedia; loadMaterials requests the network image and local image
   * sources.
   */
  public static final int SOURCE_LOCAL_VIDEO = 0;
  public static final int SOURCE_LOCAL_IMAGE = 1;
  public static final int SOURCE_NETWORK_IMAGE = 2;

  // 传给FragmentFactory的页面类型
  public static final String LOCAL_IMAGE_TYPE = "local_image";
  public static final String NETWORK_IMAGE_TYPE = "network_image";
  public static final String LOCAL_VIDEO_TYPE = "local_video";

  /**
   * Holds the page count chosen by the caller, read into materialType and used by setupPagers.
   */
  public static final String EXTRA_NUM = "num";
  /**
   * Key whose value the pager adapter's c(int) reads as a string resource id for the tab title; a
   * value of 0 gives an empty title.
   */
  public static final String EXTRA_TITLE = "title";   // 整数类型
  public static final String EXTRA_WORD = "word";
  public static final String EXTRA_DESC = "desc";

  public static final String EXTRA_RECOMMEND_WORD = "recommend_word";
  public static final String EXTRA_RECOMMEND_DESC = "recommend_desc";

  private String recommendWord;
  private String recommendDesc;

  @BindView(R.id.video_select_tab)
  TabLayout mTab;
  @BindView(R.id.video_select_vp)
  ViewPager mViewPager;
  @BindView(R.id.video_select_ok)
  Button mButtonOK;
  @BindView(R.id.video_select_text)
  TextView mTipText;
  @BindView(R.id.video_select_rv)
  BKRecyclerView mRecyclerView;
  @BindView(R.id.video_select_bottom)
  LinearLayout mImageShowLayout;

  boolean tabsVisible;
  private int materialType;

  private ValueAnimator showAnimator;
  private ValueAnimator hideAnimator;

  MultiTypeAdapter<ImageItem> adapter;
  MaterialPagerAdapter pagerAdapter;

  // 底部图片布局的高度
  int bottomLayoutHeight;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 不绘制window背景
    getWindow().setBackgroundDrawable(null);
    setContentView(R.layout.activity_video_select);
    // 将状态栏设置为全黑
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black));

    final Intent intent = getIntent();
    if (intent != null) {
      // Defaults to 1 when the extra is absent; if the intent itself is null, materialType stays
      // 0, and setupPagers still adds only the video page.
      materialType = intent.getIntExtra(EXTRA_NUM, 1);
      recommendWord = intent.getStringExtra(EXTRA_RECOMMEND_WORD);
      recommendDesc = intent.getStringExtra(EXTRA_RECOMMEND_DESC);
    }

    setupTitleBar();

    // setupViewPager dereferences pagerAdapter, so this call must come before it.
    setupPagers(materialType);

    setupViewPager();

    setupTabs();

    setupRecyclerView();

    loadMaterials();
  }

  private void loadMaterials() {
    // Two sources are requested in one call; the results go to a MaterialLoadCallback built with
    // this activity.
    loadMedia(new MaterialLoadCallback(this),
        SOURCE_NETWORK_IMAGE, SOURCE_LOCAL_IMAGE);
  }

  private void setupTitleBar() {
    setLeftButtonIconRes(R.drawable.ic_back);
    setTitleBarBackgroundRes(R.color.black);
    setTitleText(getResources().getString(R.string.show_material_title));
    setTitleColor(R.color.white);

    mRecyclerView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new LayoutReadyListener(this));
  }

  @OnClick(R.id.video_select_ok)
  public void go2make() {
  }

  private void setupTabs() {
    mTab.setTabGravity(TabLayout.GRAVITY_CENTER);
    mTab.setupWithViewPager(mViewPager);
    // The tabs are linked to the pager but start hidden.
    mTab.setVisibility(View.GONE);
  }

  private void setupViewPager() {
    mViewPager.setAdapter(pagerAdapter);
    // The off-screen limit equals the page count returned by b(), so all pages stay loaded while
    // the user swipes between them.
    mViewPager.setOffscreenPageLimit(pagerAdapter.b());
    if (pagerAdapter.b() == 1) setLayoutState(2);
    mViewPager.a(new PageChangeListener(this));
  }

  private void setupRecyclerView() {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.b(LinearLayoutManager.HORIZONTAL);
    layoutManager.d();
    mRecyclerView.setDivider(R.color.title_bottom_line, 1);

    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setLoadingMoreEnabled(false);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setLayoutManager(layoutManager);
    adapter = new MultiTypeAdapter<>();

    ShowMaterialProvider showMaterialProvider = new ShowMaterialProvider();
    adapter.register(showMaterialProvider);

    mRecyclerView.setAdapter(adapter);
    // The list starts empty; toggleSelection adds to and removes from the list that getItems
    // returns.
    adapter.setItems(new ArrayList());

    showMaterialProvider.setListener(new MaterialCloseListener(this));
  }

  final void updateOkButton() {
    mButtonOK.setText(getString(R.string.search_item_ok, adapter.a()));
  }

  private void setupPagers(int num) {
    pagerAdapter = new MaterialPagerAdapter(j());
    pagerAdapter.addFragment(FragmentFactory.create(LOCAL_VIDEO_TYPE));
    // Inserts at index 0 push earlier pages right. Tracing it: num 3 gives network image, local
    // image, local video; num 2 gives local image, local video; any other value gives only local
    // video.
    if (num == 2 || num == 3) {
      pagerAdapter.addFragment(0, FragmentFactory.create(LOCAL_IMAGE_TYPE));
    }
    if (num == 3) {
      pagerAdapter.addFragment(0,
          FragmentFactory.createWithRecommend(NETWORK_IMAGE_TYPE, recommendWord, recommendDesc));
    }
  }

  /**
   * Keeps pages in an ordered list: a(int) returns the page at a position, b() the page count and
   * c(int) the tab title. Both addFragment overloads call c() after each change to the list.
   */
  class MaterialPagerAdapter extends au {
    private List<Fragment> fragments = new ArrayList<>();

    public MaterialPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    public void addFragment(Fragment fragment) {
      fragments.add(fragment);
      c();
    }

    public void addFragment(int index, Fragment fragment) {
      fragments.add(index, fragment);
      c();
    }

    @Override
    public Fragment a(int position) {
      return fragments.get(position);
    }

    @Override
    public int b() {
      return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
      // A title id of 0 maps to an empty string instead of a resource lookup.
      int title = fragments.get(position).n().getInt(EXTRA_TITLE);
      return title == 0 ? "" :
          ShowMaterialActivity.this.getResources().getString(title);
    }
  }

  /**
   * The item's current selected flag decides the direction. An unselected item is appended at the
   * end and the adapter is told about the new last position; a selected item is removed from its
   * current position. This method does not change the flag itself.
   */
  public void toggleSelection(ImageItem item) {
    List<ImageItem> items = adapter.getItems();

    if (!item.isSelected()) {
      items.add(item);
      adapter.d(items.size() - 1);
      mRecyclerView.a(adapter.a()
          - 1);
    } else {
      // The index is taken before removal, so the adapter can be told which position disappeared.
      final int index = items.indexOf(item);
      items.remove(item);
      adapter.e(index);
    }

    // 已选项为0，并且显示的container是打开状态
    if (adapter.a() == 0 && mImageShowLayout.getVisibility() == View.VISIBLE) {
      setLayoutState(1);
      hideBottomLayout();
    }
    // 已选项不为0，并且显示的container是关闭状态
    else if (adapter.a() != 0 && mImageShowLayout.getVisibility() == View.GONE) {
      setLayoutState(0);
      showBottomLayout();
    }

    // 更新下面的ok按钮上内容
    updateOkButton();
  }

  public void hideBottomLayout() {
    mButtonOK.setVisibility(View.GONE);
    // Animates from the stored height down to 0 over 300 ms; the OK button is hidden at once
    // rather than with the animation.
    hideAnimator = ValueAnimator.ofInt(bottomLayoutHeight, 0);
    hideAnimator.addUpdateListener(new HideAnimatorUpdateListener(this));
    hideAnimator.setTarget(mImageShowLayout);
    hideAnimator.setDuration(300).start();
  }

  public void showBottomLayout() {
    showAnimator = ValueAnimator.ofInt(0, bottomLayoutHeight);
    // Made visible before the animation from 0 to bottomLayoutHeight starts, so the growth is on
    // screen from its first frame.
    mImageShowLayout.setVisibility(View.VISIBLE);
    showAnimator.addUpdateListener(new ShowAnimatorUpdateListener(this));
    showAnimator.setTarget(mImageShowLayout);
    showAnimator.setDuration(300).start();
  }

  /**
   * 0 第一次选中图片
   * 1 最后一张图片被移除
   * 2 只有一个页面
   */
  private void setLayoutState(int state) {
  }

  /**
   * Gives the same extras as the four-argument overload called with num 1 and empty strings.
   */
  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, ShowMaterialActivity.class);
    intent.putExtra(EXTRA_NUM, 1);      // 默认只有1个本地视频选择页面
    intent.putExtra(EXTRA_RECOMMEND_WORD, "");
    intent.putExtra(EXTRA_RECOMMEND_DESC, "");
    return intent;
  }

  /**
   * @param context context
   * @param num 1：本地视频；2：再加本地图片；3：再加网络图片
   * @param recommendWord 推荐关键词
   * @param recommendDesc 推荐句子
   */
  public static Intent newIntent(Context context, int num, String recommendWord,
                                 String recommendDesc) {
    // num is stored as given; any value other than 2 or 3 leads setupPagers to build only the
    // video page.
    Intent intent = new Intent(context, ShowMaterialActivity.class);
    intent.putExtra(EXTRA_NUM, num);
    intent.putExtra(EXTRA_RECOMMEND_WORD, recommendWord);
    intent.putExtra(EXTRA_RECOMMEND_DESC, recommendDesc);
    return intent;
  }
}
