/*
 * Declares handles to the title text view and the divider of layout_item_tag_title, plus a
 * LessonContentTag slot, and static factories that inflate that layout or wrap an inflated view.
 * The factories all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one
 * layout resource and cast the result to this type. The views are fixed at construction, and the
 * tag changes only through the abstract setTag.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.network.LessonContentTag;

public abstract class LayoutItemTagTitleBinding extends android.databinding.ViewDataBinding {

    /**
     * Returned by getTag, which here yields this LessonContentTag rather than a View tag; null
     * until setTag runs.
     */
    @Bindable
    protected LessonContentTag mTag;
    @NonNull
    public final android.widget.TextView tagTitle;
    @NonNull
    public final android.view.View tagTitleDivider;


    /**
     * The parameters title and titleDivider are stored as tagTitle and tagTitleDivider, so a
     * subclass must pass the text view first.
     */
    protected LayoutItemTagTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , android.view.View titleDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagTitle = title;
        this.tagTitleDivider = titleDivider;
    }
    /**
     * Abstract, so the subclass decides whether a new tag triggers a rebind.
     */
    public abstract void setTag(@Nullable LessonContentTag tag);

    @Nullable
    public LessonContentTag getTag() {
        return mTag;
    }

    @NonNull
    public static LayoutItemTagTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the deprecated overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemTagTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutItemTagTitleBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.layout_item_tag_title), root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutItemTagTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach; the caller adds the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemTagTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutItemTagTitleBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.layout_item_tag_title), null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from layout_item_tag_title using the default component.
     */
    public static LayoutItemTagTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemTagTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutItemTagTitleBinding)bind(bindingComponent, view, com.baidu.eureka.R.layout.layout_item_tag_title);
    }

}
