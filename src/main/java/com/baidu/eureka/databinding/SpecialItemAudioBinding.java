/*
 * Declares the typed view references and bindable SpecialItemViewModel for the
 * layout_special_item_audio layout. The views include an AudioPlayerView and a FlexboxLayout.
 * Static factories inflate that layout or bind an existing view, falling back to the default
 * binding component, and cast the result back to this type for callers.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;
import com.baidu.eureka.player.AudioPlayerView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class SpecialItemAudioBinding extends ViewDataBinding {
    @NonNull
    public final AudioPlayerView audioPlayer;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final FlexboxLayout tagLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView playButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    /**
     * Subclasses set this in setViewModel. getViewModel returns whatever was last stored, possibly
     * null.
     */
    @android.databinding.Bindable
    protected SpecialItemViewModel viewModel;

    protected SpecialItemAudioBinding(Object bindingComponent, View root, int localFieldCount
        , AudioPlayerView audioPlayer
        , TextView sizeText
        , FlexboxLayout tagLayout
        , TextView timeText
        , TextView playButton
        , ImageView iconView
        , TextView titleText
    ) {
        // localFieldCount is passed through to ViewDataBinding and fixes how many observable slots
        // the concrete binding can register.
        super(bindingComponent, root, localFieldCount);
        this.audioPlayer = audioPlayer;
        this.sizeText = sizeText;
        this.tagLayout = tagLayout;
        this.timeText = timeText;
        this.playButton = playButton;
        this.iconView = iconView;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable SpecialItemViewModel viewModel);

    @Nullable
    public SpecialItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SpecialItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated root
        // is added to the given parent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpecialItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent, so the caller must attach its root view.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SpecialItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both inflate paths end here with the same fixed layout resource, so every factory yields
        // a binding for that one layout.
        return (SpecialItemAudioBinding)ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_special_item_audio, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SpecialItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SpecialItemAudioBinding)ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_special_item_audio, null, false, bindingComponent);
    }
    public static SpecialItemAudioBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SpecialItemAudioBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from the same layout. The cast assumes the layout resolves
        // to a subclass of this type.
        return (SpecialItemAudioBinding)ViewDataBinding.bind(bindingComponent, view, com.baidu.eureka.R.layout.layout_special_item_audio);
    }
}
