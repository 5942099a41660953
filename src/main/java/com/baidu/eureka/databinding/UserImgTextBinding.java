/*
 * Base type for the fragment_user_img_text screen. It holds a single VSRecyclerView as a final
 * field and a bindable ImgTextViewModel. Its static inflate and bind factories all use that layout
 * and cast to this type. When no component is passed, they use DataBindingUtil's default
 * component. The concrete subclass decides what setViewModel does with the model.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;

import com.baidu.eureka.R;

public abstract class UserImgTextBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final com.baidu.eureka.widget.recyclerview.VSRecyclerView recyclerView;
    /**
     * Returned as it is by getViewModel.
     */
    @android.databinding.Bindable
    protected com.baidu.eureka.page.user.mine.ImgTextViewModel mViewModel;

    /**
     * Keeps the recycler view passed in by the subclass; the field count goes straight to the
     * super constructor.
     */
    protected UserImgTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.baidu.eureka.widget.recyclerview.VSRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Delegates to the deprecated overload, passing the default component.
     */
    @NonNull
    public static UserImgTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserImgTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserImgTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates fragment_user_img_text, attached to root only when root is given and
        // attachToRoot is true.
        return (UserImgTextBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_img_text, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static UserImgTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates without a parent, so the view comes back unattached.
        return (UserImgTextBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_img_text, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout.
     */
    public static UserImgTextBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserImgTextBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (UserImgTextBinding) android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_user_img_text);
    }

    /**
     * The annotation allows a null view model.
     */
    public abstract void setViewModel(@android.support.annotation.Nullable com.baidu.eureka.page.user.mine.ImgTextViewModel ViewModel);
    @android.support.annotation.Nullable
    public com.baidu.eureka.page.user.mine.ImgTextViewModel getViewModel() {
        return mViewModel;
    }

}
