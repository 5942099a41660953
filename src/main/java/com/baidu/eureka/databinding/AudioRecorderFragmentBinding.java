/*
 * Typed binding for the fragment_audio_recorder layout. It holds the recorder screen's record
 * button, progress bar, start, pause and stop icons, time and status text, waveform views and an
 * included toolbar, plus a bindable AudioRecorderViewModel. The constructor registers the included
 * ToolbarBinding as a contained binding so it runs together with this one. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which inflate or bind fragment_audio_recorder and cast the result.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.record.AudioRecorderViewModel;
import com.baidu.eureka.page.record.WaveScrollView;

public abstract class AudioRecorderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton recordButton;

  @NonNull
  public final View footer;

  @NonNull
  public final View header;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ToolbarBinding containedBinding;

  @NonNull
  public final ImageView waveImg;

  @NonNull
  public final WaveScrollView waveView;

  @Bindable
  protected AudioRecorderViewModel viewModel;

  /**
   * Arguments are stored by position, not by name: leftDivider becomes footer, rightDivider
   * becomes header and saveIcon becomes waveImg. A subclass must therefore pass its views in
   * exactly this parameter order.
   */
  protected AudioRecorderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton recordButton, View leftDivider, View rightDivider, View bottomDivider,
      ProgressBar progressBar, ImageView startIcon, TextView timeText, ImageView pauseIcon,
      ImageView stopIcon, TextView statusText, ToolbarBinding containedBinding, ImageView saveIcon,
      WaveScrollView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordButton = recordButton;
    this.footer = leftDivider;
    this.header = rightDivider;
    this.bottomDivider = bottomDivider;
    this.progressBar = progressBar;
    this.startIcon = startIcon;
    this.timeText = timeText;
    this.pauseIcon = pauseIcon;
    this.stopIcon = stopIcon;
    this.statusText = statusText;
    this.containedBinding = containedBinding;
    // Must follow the assignment above. It links the included toolbar binding to this one, so that
    // executing this binding's pending bindings also executes the toolbar's.
    setContainedBinding(this.containedBinding);
    this.waveImg = saveIcon;
    this.waveView = waveView;
  }

  public abstract void setViewModel(@Nullable AudioRecorderViewModel viewModel);

  @Nullable
  public AudioRecorderViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AudioRecorderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioRecorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false gives a detached root view that has no layout
    // parameters from any parent.
    return ((AudioRecorderFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_recorder, null, false, bindingComponent));
  }

  @NonNull
  public static AudioRecorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioRecorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies the layout parameters, and when attachToRoot is true the inflated view is also
    // added to it.
    return ((AudioRecorderFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_recorder, root, attachToRoot, bindingComponent));
  }

  public static AudioRecorderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioRecorderFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AudioRecorderFragmentBinding)bind(bindingComponent, view, R.layout.fragment_audio_recorder);
  }
}
