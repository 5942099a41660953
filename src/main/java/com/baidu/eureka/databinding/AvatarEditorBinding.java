/*
 * Declares the typed view binding for the fragment_avatar_editor layout: image, text and icon
 * views, a nested toolbar binding and the AvatarViewModel the layout binds to. The constructor
 * stores the views the subclass located and registers the toolbar as a contained binding. Each
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's id and casts the result. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.profile.AvatarViewModel;

public abstract class AvatarEditorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView albumIcon;

  /**
   * A nested binding for an included layout, not a plain view, so its own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Only subclasses assign this, through setViewModel, and getViewModel reads it back.
   */
  @Bindable
  protected AvatarViewModel viewModel;

  /**
   * The views arrive already found by the subclass. _localFieldCount is how many observable slots
   * it registers.
   */
  protected AvatarEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView titleText, TextView subtitleText, ImageView editIcon,
      TextView levelText, TextView infoText, ImageView cameraIcon, ImageView albumIcon,
      ToolbarBinding toolbar, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.editIcon = editIcon;
    this.levelText = levelText;
    this.infoText = infoText;
    this.cameraIcon = cameraIcon;
    this.albumIcon = albumIcon;
    this.toolbar = toolbar;
    // Registering the toolbar as contained routes the toolbar's rebind requests through this
    // binding instead of leaving them to schedule on their own.
    setContainedBinding(this.toolbar);
    this.closeIcon = closeIcon;
  }

  @NonNull
  public static AvatarEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AvatarEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The generated subclass decides whether storing the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable AvatarViewModel viewModel);

  @Nullable
  public AvatarViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static AvatarEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still supplies layout parameters without adding the
    // view.
    return (AvatarEditorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_avatar_editor, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout parameters.
    return (AvatarEditorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_avatar_editor, null, false, component);
  }

  @Deprecated
  public static AvatarEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists; the layout id selects which binding is built for it.
    return (AvatarEditorBinding)ViewDataBinding.bind(component, view, R.layout.fragment_avatar_editor);
  }
}
