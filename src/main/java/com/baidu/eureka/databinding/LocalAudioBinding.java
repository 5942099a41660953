/*
 * Holds the empty view, the NestingRecyclerView and the included toolbar binding of
 * fragment_local_audio_layout together with the bindable LocalAudioViewModel, and offers inflate
 * and bind entry points for that layout. The overloads without a binding component pass
 * DataBindingUtil's default component on, and the overloads that take one call ViewDataBinding
 * with fragment_local_audio_layout and cast the result to this type.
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

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.record.LocalAudioViewModel;
import com.baidu.eureka.widget.NestingRecyclerView;

public abstract class LocalAudioBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View emptyView;
    @NonNull
    public final NestingRecyclerView recyclerView;
    @NonNull
    public final ToolbarBinding toolbar;
    // variables
    @Bindable
    protected LocalAudioViewModel mLocalAudioViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; its implementation
     * passes 1, for the toolbar.
     */
    protected LocalAudioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View emptyView
        , NestingRecyclerView recyclerView
        , ToolbarBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        // Links the included toolbar binding to this one, so rebind requests from the toolbar are
        // routed through this binding.
        setContainedBinding(this.toolbar);
    }
    /**
     * The implementation stores the model and marks it dirty so the next pass hands its
     * toolbarViewModel to the toolbar.
     */
    public abstract void setLocalAudioViewModel(@Nullable LocalAudioViewModel localAudioViewModel);

    @Nullable
    public LocalAudioViewModel getLocalAudioViewModel() {
        return mLocalAudioViewModel;
    }

    @NonNull
    public static LocalAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LocalAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root or root only supplies
        // layout parameters.
        return (LocalAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_local_audio_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LocalAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LocalAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with a null parent returns a detached root view that the caller must add
        // itself.
        return (LocalAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_local_audio_layout, null, false, bindingComponent);
    }
    public static LocalAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LocalAudioBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from fragment_local_audio_layout; the
        // layout id selects the binding type.
        return (LocalAudioBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_local_audio_layout);
    }
}
