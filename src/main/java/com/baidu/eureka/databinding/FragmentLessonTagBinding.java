/*
 * Declares the binding type for fragment_lesson_tag. It exposes the views as public final fields:
 * a tag input, a tag list, an empty-state text, a confirm text with an icon, footer, background
 * and divider views, and an included toolbar. It holds a LessonTagViewModel for a concrete
 * subclass to bind. Its static inflate and bind methods go through ViewDataBinding with the
 * fragment_lesson_tag layout id and cast the result.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.publish.LessonTagViewModel;

public abstract class FragmentLessonTagBinding extends android.databinding.ViewDataBinding {
    @android.databinding.Bindable
    protected LessonTagViewModel mViewModel;
    @NonNull
    public final View background;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View footer;
    @NonNull
    public final EditText tagInput;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final TextView emptyText;
    /**
     * titleBar is the binding of the included toolbar layout, not a plain view, so its own views
     * are reached through it.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    /**
     * The subclass passes the views in this parameter order, and each one is stored once in its
     * final field.
     */
    protected FragmentLessonTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View background, TextView confirmText, ImageView icon, View footer, EditText tagInput, View divider,
            RecyclerView tagList, TextView emptyText, ToolbarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.confirmText = confirmText;
        this.icon = icon;
        this.footer = footer;
        this.tagInput = tagInput;
        this.divider = divider;
        this.tagList = tagList;
        this.emptyText = emptyText;
        this.titleBar = titleBar;
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding, so the included layout is updated together with this one.
        setContainedBinding(this.titleBar);
    }
    public abstract void setViewModel(@Nullable LessonTagViewModel viewModel);
    @Nullable
    public LessonTagViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default component from DataBindingUtil; with attachToRoot true, the new
     * view is added to root.
     */
    @NonNull
    public static FragmentLessonTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLessonTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take an explicit component object, while the others supply the
     * default one.
     */
    @NonNull
    @Deprecated
    public static FragmentLessonTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLessonTagBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.fragment_lesson_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static FragmentLessonTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentLessonTagBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.fragment_lesson_tag, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to a view already inflated from fragment_lesson_tag rather than inflating
     * a new one.
     */
    public static FragmentLessonTagBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLessonTagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentLessonTagBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.baidu.eureka.R.layout.fragment_lesson_tag);
    }
}
