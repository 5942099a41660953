/*
 * Holds typed handles to the seven views of fragment_user_classroom together with a
 * ClassroomViewModel slot. Callers get an instance from the static inflate or bind methods, which
 * all resolve to that single layout resource and cast the result to this type. The protected
 * constructor sets the views once. The model is read through getViewModel and written only through
 * the abstract setViewModel.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.page.user.mine.ClassroomViewModel;

public abstract class FragmentUserClassroomBinding extends android.databinding.ViewDataBinding {

    /**
     * Stays null until the subclass setter stores a model, and getViewModel returns it unchanged.
     */
    @Bindable
    protected ClassroomViewModel mViewModel;
    @NonNull
    public final android.view.View headerBackground;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.view.View tabDivider;
    @NonNull
    public final com.baidu.eureka.widget.tab.PagerSlidingTabStrip tabStrip;
    @NonNull
    public final android.widget.RelativeLayout tabContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final ViewPager pager;


    /**
     * headerBackground and tabDivider are both plain View parameters, so swapping them at the call
     * site compiles without error and puts each view behind the wrong field.
     */
    protected FragmentUserClassroomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View headerBackground
        , android.widget.ImageView backImage
        , android.view.View tabDivider
        , com.baidu.eureka.widget.tab.PagerSlidingTabStrip tabStrip
        , android.widget.RelativeLayout tabContainer
        , android.widget.TextView titleText
        , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBackground = headerBackground;
        this.backImage = backImage;
        this.tabDivider = tabDivider;
        this.tabStrip = tabStrip;
        this.tabContainer = tabContainer;
        this.titleText = titleText;
        this.pager = pager;
    }
    /**
     * Abstract, so the subclass decides whether storing a model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ClassroomViewModel viewModel);

    @Nullable
    public ClassroomViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; the view is added to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static FragmentUserClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUserClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentUserClassroomBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.fragment_user_classroom), root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and no attach, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentUserClassroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUserClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentUserClassroomBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.fragment_user_classroom), null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated fragment_user_classroom view rather than inflating a new one.
     */
    public static FragmentUserClassroomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserClassroomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentUserClassroomBinding)bind(bindingComponent, view, com.baidu.eureka.R.layout.fragment_user_classroom);
    }

}
