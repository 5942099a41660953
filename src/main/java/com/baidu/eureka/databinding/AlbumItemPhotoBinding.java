/*
 * Gives typed access to the four views of layout_album_item_photo and holds an AlbumItemViewModel
 * for a subclass to bind. The constructor only stores the views it is handed. Every static factory
 * resolves to ViewDataBinding with the same layout resource; the overloads without a component
 * fill in DataBindingUtil's default.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.album.AlbumItemViewModel;

public abstract class AlbumItemPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final FrameLayout subscriptVg;

  /**
   * Null until a subclass's setModel stores a value; getModel returns it as is.
   */
  @Bindable
  protected AlbumItemViewModel mModel;

  /**
   * Arguments are assigned by position: photo to imgIv, overlay to maskView, label to numberTv and
   * container to subscriptVg. Callers must pass the views in that order.
   */
  protected AlbumItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photo, View overlay, TextView label, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIv = photo;
    this.maskView = overlay;
    this.numberTv = label;
    this.subscriptVg = container;
  }

  public abstract void setModel(@Nullable AlbumItemViewModel model);

  @Nullable
  public AlbumItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static AlbumItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through. When attachToRoot is false, the caller must
    // add the returned root view itself.
    return (AlbumItemPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_album_item_photo, root, attachToRoot, component);
  }

  @NonNull
  public static AlbumItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so no container's layout parameters are applied during
    // inflation.
    return (AlbumItemPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_album_item_photo, null, false, component);
  }

  public static AlbumItemPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumItemPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree of this layout instead of inflating a new one.
    return (AlbumItemPhotoBinding) ViewDataBinding.bind(component, view, R.layout.layout_album_item_photo);
  }
}
