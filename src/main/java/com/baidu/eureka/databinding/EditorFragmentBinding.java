/*
 * Abstract data binding for fragment_editor that holds an EditText, a tips TextView, a clear
 * ImageView, the binding of an included toolbar layout, and an EditorViewModel variable. The
 * component-free inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated overloads. Those go through ViewDataBinding with R.layout.fragment_editor and cast
 * the result. EditorFragmentBindingImpl supplies the views and pushes view-model data into them.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.profile.editor.EditorViewModel;

public abstract class EditorFragmentBinding extends ViewDataBinding {

    @Bindable
    protected EditorViewModel viewModel;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView tipsView;

    /**
     * Binding of the included toolbar layout, not a view; the subclass sets its view model and
     * runs its bindings together with this one's.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ImageView clearButton;

    protected EditorFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , EditText editText
            , TextView tipsView
            , ToolbarBinding toolbar
            , ImageView clearButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.tipsView = tipsView;
        this.toolbar = toolbar;
        // Registers the toolbar binding as contained in this one, so the toolbar's rebind requests
        // are routed through this binding; it needs the field assigned first.
        setContainedBinding(this.toolbar);
        this.clearButton = clearButton;
    }

    /**
     * Implemented by EditorFragmentBindingImpl, which also marks the bindings dirty and schedules
     * a rebind.
     */
    public abstract void setViewModel(@Nullable EditorViewModel viewModel);

    @Nullable
    public EditorViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EditorFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (EditorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_editor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment; the caller adds the returned root view.
        return (EditorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_editor, null, false, bindingComponent);
    }
    @Deprecated
    public static EditorFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (EditorFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_editor);
    }
}
