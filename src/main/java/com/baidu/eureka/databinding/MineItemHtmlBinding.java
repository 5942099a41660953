/*
 * Base type for the layout_mine_item_html list item. It exposes the cover image and the title,
 * time and status texts as final fields, and keeps the bindable ImgTextItemViewModel for
 * subclasses to render. Its static inflate and bind factories all use that layout and cast the
 * result to this type. The two-argument inflate and the one-argument bind fall back to
 * DataBindingUtil's default component. Subclasses provide setItem and the code that fills the
 * views.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;

import com.baidu.eureka.R;

public abstract class MineItemHtmlBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * Subclasses read this item in executeBindings, and getItem returns it as it is.
     */
    @android.databinding.Bindable
    protected com.baidu.eureka.page.user.mine.ImgTextItemViewModel mItem;

    /**
     * Title comes first among the view parameters, but each view is stored in its own field; the
     * local field count is passed straight to the super constructor.
     */
    protected MineItemHtmlBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView titleView, android.widget.ImageView coverView, android.widget.TextView timeView, android.widget.TextView statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.titleView = titleView;
    }
    /**
     * Delegates to the deprecated overload, passing the default component.
     */
    @NonNull
    public static MineItemHtmlBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineItemHtmlBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineItemHtmlBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates layout_mine_item_html under root when one is given, then casts the result to
        // this type.
        return (MineItemHtmlBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_mine_item_html, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MineItemHtmlBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is returned unattached.
        return (MineItemHtmlBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_mine_item_html, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout.
     */
    public static MineItemHtmlBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineItemHtmlBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (MineItemHtmlBinding) android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.layout_mine_item_html);
    }

    /**
     * ImgTextItemBinding implements this by storing the item, setting its dirty bit and requesting
     * a rebind; null is accepted.
     */
    public abstract void setItem(@android.support.annotation.Nullable com.baidu.eureka.page.user.mine.ImgTextItemViewModel item);
    @android.support.annotation.Nullable
    public com.baidu.eureka.page.user.mine.ImgTextItemViewModel getItem() {
        return mItem;
    }

}
