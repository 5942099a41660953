/*
 * Connects UserFragment's eight view fields to the inflated layout and attaches click listeners to
 * five views: settings, back, classroom, favorites and service. Each listener is built from this
 * binding and the target. The clickable views are kept in fields so unbind can detach their
 * listeners after clearing the target's fields, and unbind can run only once.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class UserFragment_ViewBinding implements Unbinder {
    private UserFragment target;

    /**
     * Each of these five fields keeps a clickable view so unbind can remove its listener.
     */
    private View settingView;

    private View backView;

    private View classroomView;

    private View favView;

    private View serviceView;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        // findRequiredView throws when an id is missing from the layout; the description string
        // names the field or method in that error.
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.user_header_container, "field 'mHeaderContainer'", FrameLayout.class);
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mTopbarBg = Utils.findRequiredView(source, R.id.user_topbar_bg, "field 'mTopbarBg'");
        target.mTopbarName = Utils.findRequiredViewAsType(source, R.id.user_topbar_name, "field 'mTopbarName'", TextView.class);
        target.mBottomBaseLine = Utils.findRequiredView(source, R.id.user_bottom_baseline, "field 'mBottomBaseLine'");
        View view;
        // For settings and back, one lookup serves both the field and the click handler, and
        // castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.user_setting, "field 'mSettingIcon' and method 'onSettingClick'");
        target.mSettingIcon = Utils.castView(view, R.id.user_setting, "field 'mSettingIcon'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new SettingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.user_back, "field 'mBackIcon' and method 'onBackClick'");
        target.mBackIcon = Utils.castView(view, R.id.user_back, "field 'mBackIcon'", ImageView.class);
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.user_collapsing, "field 'mCollapsingToolbarLayout'", ViewGroup.class);
        // Classroom, favorites and service have no field in the fragment, only a click listener.
        view = Utils.findRequiredView(source, R.id.user_classroom, "method 'onClassroomItemClick'");
        classroomView = view;
        view.setOnClickListener(new ClassroomClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.user_fav, "method 'onFavItemClick'");
        favView = view;
        view.setOnClickListener(new FavItemClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.user_service, "method 'onServiceItemClick'");
        serviceView = view;
        view.setOnClickListener(new ServiceItemClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFragment target = this.target;
        // target is cleared by the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderContainer = null;
        target.mRootView = null;
        target.mTopbarBg = null;
        target.mTopbarName = null;
        target.mBottomBaseLine = null;
        target.mSettingIcon = null;
        target.mBackIcon = null;
        target.mCollapsingToolbarLayout = null;

        // Listeners are removed so the views no longer hold the binding and the fragment.
        settingView.setOnClickListener(null);
        settingView = null;
        backView.setOnClickListener(null);
        backView = null;
        classroomView.setOnClickListener(null);
        classroomView = null;
        favView.setOnClickListener(null);
        favView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
    }
}
