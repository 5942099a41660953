/*
 * Declares typed handles to the views of float_editor_layout, a slot for an EditorViewModel, and
 * static factories that build a binding from a LayoutInflater or from an already inflated View.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each with that one layout resource, and each result is cast to this type.
 * The four view fields are set once by the protected constructor. Only mViewModel changes, through
 * the abstract setViewModel.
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

import com.baidu.eureka.page.common.editor.EditorViewModel;

public abstract class FloatEditorBinding extends android.databinding.ViewDataBinding {

    /**
     * Written only by the subclass setter, so getViewModel returns null until a model has been
     * set.
     */
    @Bindable
    protected EditorViewModel mViewModel;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView counterText;


    /**
     * Takes the views the subclass pulls out of the inflated hierarchy and stores each one once;
     * the component, root and local field count go straight to ViewDataBinding.
     */
    protected FloatEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView counterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
    }
    /**
     * Left abstract so the concrete binding decides whether storing a new model also schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable EditorViewModel viewModel);

    @Nullable
    public EditorViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FloatEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so the result depends on whatever DataBindingUtil
        // currently holds as default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FloatEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FloatEditorBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.float_editor_layout), root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and no attach, so no parent layout params are applied and the
     * caller must add the view itself.
     */
    @NonNull
    public static FloatEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FloatEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FloatEditorBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.float_editor_layout), null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from float_editor_layout instead of inflating a new one.
     */
    public static FloatEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FloatEditorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FloatEditorBinding)bind(bindingComponent, view, com.baidu.eureka.R.layout.float_editor_layout);
    }

}
