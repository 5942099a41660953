/*
 * Declares the typed view fields and factory methods for the fragment_detail_video layout. It
 * covers back, more and fullscreen icons, title and time texts, a PagerPlayer and a SeekBar, plus
 * a VideoDetailViewModel. Subclasses supply the views through the constructor and implement
 * setViewModel. The inflate overloads use ViewDataBinding.inflateInternal with this layout ID. The
 * bind overloads use ViewDataBinding.bind. All results are cast to this type. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.library.ksplayer.PagerPlayer;
import com.baidu.eureka.page.detail.vm.VideoDetailViewModel;

public abstract class FragmentDetailVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView fullscreenIcon;

  /**
   * Holds the player view from the layout. The binding does not drive it itself.
   */
  @NonNull
  public final PagerPlayer player;

  @NonNull
  public final SeekBar seekBar;

  @Bindable
  protected VideoDetailViewModel viewModel;

  /**
   * Three ImageViews and two TextViews share types, so swapping two of them in the argument list
   * would compile and bind the wrong views.
   */
  protected FragmentDetailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView moreIcon, TextView titleText, TextView timeText,
      ImageView fullscreenIcon, PagerPlayer player, SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.timeText = timeText;
    this.fullscreenIcon = fullscreenIcon;
    this.player = player;
    this.seekBar = seekBar;
  }

  /**
   * Subclasses decide whether setting the model marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable VideoDetailViewModel viewModel);

  @Nullable
  public VideoDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params. When attachToRoot is true, the root view is also added to
    // the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDetailVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent. The caller adds the root to a container.
    return (FragmentDetailVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_video, null, false, component);
  }

  /**
   * For a view already inflated from fragment_detail_video.
   */
  public static FragmentDetailVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views from this layout.
    return (FragmentDetailVideoBinding)bind(component, view, R.layout.fragment_detail_video);
  }
}
