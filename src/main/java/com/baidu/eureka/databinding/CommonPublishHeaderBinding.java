/*
 * Abstract data binding for layout_common_publish_header that holds the header's views as final
 * fields, a CommonPublishViewModel variable, and static factories that inflate or bind that
 * layout. The short inflate and bind overloads supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_common_publish_header and cast the result. A concrete
 * subclass such as PublishAttachmentBinding finds the views and implements setViewModel, so
 * getViewModel returns only what that subclass stored.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.publish.CommonPublishViewModel;

public abstract class CommonPublishHeaderBinding extends ViewDataBinding {

    /**
     * Variable exposed to the layout; only the subclass's setViewModel writes it and getViewModel
     * reads it back unchanged, so it is null until a view model is set.
     */
    @Bindable
    protected CommonPublishViewModel viewModel;

    @NonNull
    public final RelativeLayout audioContainer;

    @NonNull
    public final ViewStubProxy audioViewStub;

    @NonNull
    public final RelativeLayout docContainer;

    @NonNull
    public final ImageView docIcon;

    @NonNull
    public final TextView docTitle;

    @NonNull
    public final EditText publishInput;

    @NonNull
    public final TextView publishInputCount;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout topContainer;

    /**
     * Stores views the subclass has already found; localFieldCount tells the base class how many
     * observable slots the subclass may register.
     */
    protected CommonPublishHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout audioContainer
            , ViewStubProxy audioViewStub
            , RelativeLayout docContainer
            , ImageView docIcon
            , TextView docTitle
            , EditText publishInput
            , TextView publishInputCount
            , ConstraintLayout rootLayout
            , RelativeLayout topContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.audioContainer = audioContainer;
        this.audioViewStub = audioViewStub;
        this.docContainer = docContainer;
        this.docIcon = docIcon;
        this.docTitle = docTitle;
        this.publishInput = publishInput;
        this.publishInputCount = publishInputCount;
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
    }

    public abstract void setViewModel(@Nullable CommonPublishViewModel viewModel);

    @Nullable
    public CommonPublishViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CommonPublishHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonPublishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one, again with the
     * default component.
     */
    public static CommonPublishHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonPublishHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CommonPublishHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_publish_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommonPublishHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return (CommonPublishHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_publish_header, null, false, bindingComponent);
    }
    @Deprecated
    public static CommonPublishHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CommonPublishHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_common_publish_header);
    }
}
