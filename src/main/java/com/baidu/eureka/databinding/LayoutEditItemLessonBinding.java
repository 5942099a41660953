/*
 * Declares the binding type for layout_edit_item_lesson, a lesson card. Its views are a cover
 * image, a play-video image, title, tag, reason, play-time and create-time texts, and a delete
 * button, each a public final field. It carries a LessonViewModel for the concrete subclass to
 * read. Every static inflate and bind method reaches ViewDataBinding with the
 * layout_edit_item_lesson id, using the default component unless a deprecated overload is given
 * one.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.page.profile.lesson.LessonViewModel;

public abstract class LayoutEditItemLessonBinding extends android.databinding.ViewDataBinding {
    @android.databinding.Bindable
    protected LessonViewModel mViewModel;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView createTime;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final TextView playTime;
    @NonNull
    public final ImageView playVideo;
    @NonNull
    public final TextView reason;
    @NonNull
    public final TextView tag;
    @NonNull
    public final TextView title;

    /**
     * Subclasses pass the views in the order cover, createTime, deleteButton, playTime, playVideo,
     * reason, tag, title, and each lands in the matching final field.
     */
    protected LayoutEditItemLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView cover, TextView createTime, ImageButton deleteButton, TextView playTime, ImageView playVideo,
            TextView reason, TextView tag, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.createTime = createTime;
        this.deleteButton = deleteButton;
        this.playTime = playTime;
        this.playVideo = playVideo;
        this.reason = reason;
        this.tag = tag;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable LessonViewModel viewModel);
    @Nullable
    public LessonViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default component from DataBindingUtil; the card's root view is available
     * from the returned binding's getRoot.
     */
    @NonNull
    public static LayoutEditItemLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutEditItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEditItemLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutEditItemLessonBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_edit_item_lesson, root, attachToRoot, bindingComponent);
    }
    /**
     * With a null root and attachToRoot false, the new card is returned unattached.
     */
    @NonNull
    @Deprecated
    public static LayoutEditItemLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutEditItemLessonBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_edit_item_lesson, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout rather than creating a new one.
     */
    public static LayoutEditItemLessonBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutEditItemLessonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutEditItemLessonBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.baidu.eureka.R.layout.layout_edit_item_lesson);
    }
}
