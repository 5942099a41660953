/*
 * Declares the typed handle for the layout_audio_item layout. It exposes title, time and status
 * texts, a playback progress bar, a cover image and a loading progress bar as final fields, and
 * holds a bindable AudioViewModel. The concrete subclass implements setViewModel and supplies the
 * views in constructor order. Unlike the fragment bindings, this one contains no nested binding.
 * All factories resolve through ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.record.AudioViewModel;

public abstract class LayoutAudioItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ProgressBar playProgress;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * Protected so the subclass can assign it. It is null until a model is set, and getViewModel
     * returns it unchanged.
     */
    @Bindable
    protected AudioViewModel viewModel;

    protected LayoutAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText,
            TextView timeText,
            TextView statusText,
            ProgressBar playProgress,
            ImageView coverImage,
            ProgressBar loadingProgress) {
        // The superclass receives the component, root and observed-field count before the views
        // are stored. The views are assigned in the same order as the parameters the subclass
        // passes.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.playProgress = playProgress;
        this.coverImage = coverImage;
        this.loadingProgress = loadingProgress;
    }

    @NonNull
    public static LayoutAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component and delegates to the deprecated overload that carries the
        // layout id.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAudioItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, through the overload that takes a
        // component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public AudioViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the implementing class, which decides whether storing a model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable AudioViewModel viewModel);

    @Deprecated
    @NonNull
    public static LayoutAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is told to use layout_audio_item.
        return (LayoutAudioItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_audio_item,
                root, attachToRoot, component);
    }

    @NonNull
    public static LayoutAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the new view unattached.
        return (LayoutAudioItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_audio_item, null, false, component);
    }

    @Deprecated
    public static LayoutAudioItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutAudioItemBinding) ViewDataBinding.bind(component, view, R.layout.layout_audio_item);
    }
}
