package com.baidu.eureka.activity;

import android.support.annotation.an;
import android.support.annotation.i;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.TabBadgeView;
import com.baidu.eureka.common.widget.viewpager.FixedViewPager;

/**
 * Binds the pager, the user tab badge and click handlers for all three tabs. unbind releases each
 * of them.
 */
public class IndexActivity_ViewBinding implements Unbinder {
    private IndexActivity activity;
    private View tabUserView;
    private View tabHomeView;
    private View tabVideoView;

    @an
    public IndexActivity_ViewBinding(IndexActivity target) {
        // The decor view is the lookup root, so all ids must be inside this window.
        this(target, target.getWindow().getDecorView());
    }

    @an
    public IndexActivity_ViewBinding(IndexActivity activity, View source) {
        this.activity = activity;
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", FixedViewPager.class);
        // tab_user is looked up once because it is both the badge field and the user-tab click
        // target.
        View view = Utils.findRequiredView(source, R.id.tab_user, "field 'mTabBadgeView' and method 'clickUserTab'");
        activity.mTabBadgeView = Utils.castView(view, R.id.tab_user, "field 'mTabBadgeView'", TabBadgeView.class);
        // The views are kept so unbind can detach their listeners.
        tabUserView = view;
        view.setOnClickListener(new UserTabClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.tab_home, "method 'clickHomeTab'");
        tabHomeView = view;
        view.setOnClickListener(new HomeTabClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.tab_video, "method 'clickVideoTab'");
        tabVideoView = view;
        view.setOnClickListener(new VideoTabClickListener(this, activity));
    }

    @Override
    @i
    public void unbind() {
        IndexActivity target = this.activity;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mViewPager = null;
            target.mTabBadgeView = null;
            tabUserView.setOnClickListener(null);
            this.tabUserView = null;
            tabHomeView.setOnClickListener(null);
            this.tabHomeView = null;
            tabVideoView.setOnClickListener(null);
            this.tabVideoView = null;
        }
    }
}
