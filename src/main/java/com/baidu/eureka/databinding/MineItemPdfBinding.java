/*
 * Base type for the layout_mine_item_pdf list item, shaped like the HTML item. It holds a cover
 * image plus title, time and status texts as final fields, and uses ImgTextItemViewModel as its
 * bindable item. Its inflate and bind factories all use the pdf layout and cast the result to this
 * type. When no component is given, they use DataBindingUtil's default component. A concrete
 * subclass supplies setItem and fills the views.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;

import com.baidu.eureka.R;

public abstract class MineItemPdfBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * The item type is the same view model type the HTML item binding uses; getItem returns this
     * field as it is.
     */
    @android.databinding.Bindable
    protected com.baidu.eureka.page.user.mine.ImgTextItemViewModel mItem;

    /**
     * Title comes first in the argument list, but each view is stored in its own field; the local
     * field count goes to the super constructor unchanged.
     */
    protected MineItemPdfBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView titleView, android.widget.ImageView coverView, android.widget.TextView timeView, android.widget.TextView statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.titleView = titleView;
    }
    /**
     * Passes the default component to the deprecated two-argument overload.
     */
    @NonNull
    public static MineItemPdfBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineItemPdfBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineItemPdfBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates layout_mine_item_pdf, optionally under root, and casts the result.
        return (MineItemPdfBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_mine_item_pdf, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MineItemPdfBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so nothing is attached.
        return (MineItemPdfBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_mine_item_pdf, null, false, bindingComponent);
    }
    /**
     * Binds an existing view of the pdf layout using the default component.
     */
    public static MineItemPdfBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineItemPdfBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (MineItemPdfBinding) android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.layout_mine_item_pdf);
    }

    /**
     * Declared abstract; the annotation allows a null item.
     */
    public abstract void setItem(@android.support.annotation.Nullable com.baidu.eureka.page.user.mine.ImgTextItemViewModel item);
    @android.support.annotation.Nullable
    public com.baidu.eureka.page.user.mine.ImgTextItemViewModel getItem() {
        return mItem;
    }

}
