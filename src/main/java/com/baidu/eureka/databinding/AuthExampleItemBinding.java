/*
 * Declares the typed view handles and the one bindable item model for the layout_item_auth_example
 * layout, and offers static inflate and bind entry points that all resolve through ViewDataBinding
 * with that layout resource. The overloads without a binding component pass DataBindingUtil's
 * default component to the overloads that take one, and those cast the returned binding to this
 * type. Subclasses must implement setAuthExampleViewModel; the implementation in this package
 * stores the item and schedules a rebind, while the getter only returns the stored field.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.AuthExampleFragment.AuthExampleItem;

/**
 * Exposes the four views as public final fields so callers can reach them without a lookup; the
 * constructor fills them once and nothing reassigns them.
 */
public abstract class AuthExampleItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleView;
    // variables
    @Bindable
    protected AuthExampleItem mAuthExampleViewModel;

    /**
     * The subclass looks the views up before calling this; _localFieldCount tells the base class
     * how many observable slots to track, and this layout's implementation passes zero.
     */
    protected AuthExampleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ImageView imageView
        , ConstraintLayout rootLayout
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
    }
    /**
     * Implementations store the item and mark it dirty, so the next binding pass copies its values
     * into the views.
     */
    public abstract void setAuthExampleViewModel(@Nullable AuthExampleItem authExampleViewModel);

    @Nullable
    public AuthExampleItem getAuthExampleViewModel() {
        return mAuthExampleViewModel;
    }

    @NonNull
    public static AuthExampleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AuthExampleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is needed because inflateInternal returns a general binding; attachToRoot true
        // also adds the inflated layout to root.
        return (AuthExampleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_auth_example, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AuthExampleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AuthExampleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller gets a detached root view and must add it to a
        // container itself.
        return (AuthExampleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_auth_example, null, false, bindingComponent);
    }
    public static AuthExampleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthExampleItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from layout_item_auth_example; the layout
        // id tells the base class which binding type to create.
        return (AuthExampleItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_item_auth_example);
    }
}
