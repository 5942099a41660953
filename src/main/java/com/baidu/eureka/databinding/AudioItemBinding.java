/*
 * Typed binding for the layout_mine_item_audio layout. It exposes the item's audio player, title,
 * tag flexbox, duration and status views as final fields, and holds an ImgTextItemViewModel for
 * the layout's expressions. The static inflate and bind factories create the concrete subclass or
 * attach it to existing views. Each overload without a component argument passes DataBindingUtil's
 * default component to its deprecated counterpart.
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
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.user.mine.ImgTextItemViewModel;
import com.baidu.eureka.player.AudioPlayerView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class AudioItemBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayerView audioPlayer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView statusText;

  /**
   * Bindable, so changing it raises a property change. getViewModel only reads it back; being
   * protected, it is written by subclasses.
   */
  @Bindable
  protected ImgTextItemViewModel viewModel;

  protected AudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioPlayerView audioPlayer, TextView titleText, FlexboxLayout tagLayout,
      TextView durationText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayer = audioPlayer;
    this.titleText = titleText;
    this.tagLayout = tagLayout;
    this.durationText = durationText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable ImgTextItemViewModel viewModel);

  @Nullable
  public ImgTextItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false gives a detached root view, so the caller must add
    // binding.getRoot() to a container itself.
    return ((AudioItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_mine_item_audio, null, false, bindingComponent));
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ((AudioItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_mine_item_audio, root, attachToRoot, bindingComponent));
  }

  /**
   * Attaches to a view already inflated from layout_mine_item_audio; unlike inflate, it creates no
   * new views.
   */
  public static AudioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AudioItemBinding)bind(bindingComponent, view, R.layout.layout_mine_item_audio);
  }
}
