/*
 * Shows banners in a pager whose positions are mapped onto the banner list modulo its size.
 * setData starts the pager at the middle of the adapter's range, and onPageSelected jumps back
 * toward the middle when a page within one banner count of either end is selected. setData also
 * restarts auto-scroll, which the host can pause and resume with stopAutoScroll and
 * startAutoScroll. indexText shows the visible banner as a one-based index out of the total.
 */
package com.baidu.eureka.activity.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.y;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.baidu.baike.common.net.BannerModel;
import com.baidu.eureka.R;
import com.baidu.eureka.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerItemView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private Context context;

    private TextView indexText;

    BannerViewPager viewPager;

    BannerPagerAdapter adapter;

    /**
     * Replaced by the list passed to setData, which is also handed to the adapter.
     */
    List<BannerModel> bannerModels = new ArrayList<>();

    private Disposable autoScrollDisposable;

    /**
     * Last position moved to by setData or onPageSelected.
     */
    int currentPosition;


    public BannerItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setData(List<BannerModel> bannerModels) {
        // An index label means nothing for zero or one banner, so it is hidden in those cases.
        indexText.setVisibility(bannerModels.size() == 0
                || bannerModels.size() == 1 ? View.GONE : View.VISIBLE);
        this.bannerModels = bannerModels;
        adapter.setData(this.bannerModels);
        adapter.notifyDataSetChanged();
        int currentPos = viewPager.getCurrentItem();
        // Recentering applies only to two or more banners; with one banner the pager stays where
        // it was.
        if (this.bannerModels != null && this.bannerModels.size() > 1) {
            int startPos = adapter.getCount() / 2;
            if (viewPager != null && this.bannerModels != null &&
                    this.bannerModels.size() > 0) {

                // Keeps the same banner in view. With an adapter count of 600, 3 banners and
                // current item 0, startPos is 300 and the pager moves to 300, which is 0 modulo 3.
                currentPosition = startPos + currentPos % this.bannerModels.size();
            } else {
                currentPosition = startPos;
            }
            // Jumps without animating, so the recentering is not visible.
            viewPager.setCurrentItem(currentPosition, false);
        }
        restartAutoScroll();
    }

    public void initView() {
        View.inflate(getContext(), R.layout.layout_banner_view, this);
        viewPager = (BannerViewPager) findViewById(R.id.view_pager_banner);
        indexText = (TextView) findViewById(R.id.index_tv);
        if (adapter == null) {
            adapter = new BannerPagerAdapter(context);
        }
        adjustViewHeight(viewPager);
        viewPager.a(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnTouchListener(new BannerTouchListener(this));
    }

    private void adjustViewHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DensityUtils.getScreenWidth();
        // Height is 0.5333 of the screen width; a 1080 px wide screen gives a 576 px tall pager.
        params.height = (int) (DensityUtils.getScreenWidth() * 0.5333333333333333);
        view.setLayoutParams(params);
    }

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        restartAutoScroll();
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        cancelAutoScroll();
    }

    final void restartAutoScroll() {
        if (viewPager == null
                || adapter == null
                || context == null) {
            return;
        }
        // Disposing first leaves at most one auto-scroll subscription running.
        cancelAutoScroll();
        if ((autoScrollDisposable == null || autoScrollDisposable.isDisposed())) {
            // Values are observed on the Android main thread before reaching AutoScrollConsumer;
            // errors go to AutoScrollErrorConsumer.
            autoScrollDisposable = y.interval(4000, 4000, TimeUnit
                    .MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new AutoScrollConsumer(this),
                    new AutoScrollErrorConsumer(this));
        }
    }

    final void cancelAutoScroll() {
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null || bannerModels == null) return;
        int pos = position;
        // A position within the first banner count: with count 600 and 3 banners, position 2 jumps
        // to 302.
        if (position < bannerModels.size()) {
            pos = position + adapter.getCount() / 2;
        } else if (position >= adapter.getCount() - bannerModels.size()) {
            pos = adapter.getCount() / 2 + (position) % bannerModels.size();
        }
        viewPager.setCurrentItem(pos, false);
        currentPosition = pos;
        // pos % size picks the banner, so position 302 with 3 banners shows index 3 of 3.
        indexText.setText(context.getString(R.string.banner_index, (pos) %
                bannerModels.size() + 1, bannerModels.size()));
    }
}
