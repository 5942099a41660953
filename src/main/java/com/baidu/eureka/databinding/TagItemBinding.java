/*
 * Exposes the divider view and text view of the lesson tag item layout and holds the
 * LessonContentTag bound to them. setLessonTag is left to a subclass. The inflate and bind
 * overloads all resolve through ViewDataBinding against R.layout.layout_item_tag. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.network.LessonContentTag;

public abstract class TagItemBinding extends ViewDataBinding {
    @NonNull
    public final View tagDivider;
    @NonNull
    public final TextView tagText;
    /**
     * Written by the subclass's setLessonTag and returned by getLessonTag. It stays null until a
     * tag is set.
     */
    @android.databinding.Bindable protected LessonContentTag lessonTag;

    /**
     * The first view parameter, named tagBackground, is stored in the tagDivider field. A subclass
     * has to pass that view first and the TextView second.
     */
    protected TagItemBinding(Object bindingComponent, View root, int localFieldCount
        , View tagBackground, TextView tagText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tagDivider = tagBackground;
        this.tagText = tagText;
    }
    public abstract void setLessonTag(@Nullable LessonContentTag lessonTag);
    @Nullable
    public LessonContentTag getLessonTag() {
        return lessonTag;
    }


    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the item root is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TagItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TagItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the inflated root gets no layout params from a container.
        return (TagItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_tag, null, false, bindingComponent);
    }
    @Deprecated
    public static TagItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_item_tag.
        return (TagItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_item_tag);
    }
}
