/*
 * Declares the single photoImage view of the layout_album_preview_item_photo layout and an
 * AlbumItemViewModel slot, plus the static inflate and bind overloads that build the binding. Each
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id, and the overloads
 * without a component argument pass DataBindingUtil's default component. setViewModel is left to a
 * subclass, which decides whether a new model triggers a rebind.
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

import com.baidu.eureka.R;
import com.baidu.eureka.page.album.AlbumItemViewModel;

public abstract class LayoutAlbumPreviewPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoImage;

  @Bindable
  protected AlbumItemViewModel mViewModel;

  /**
   * photoImage arrives already located and cast by the subclass; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected LayoutAlbumPreviewPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView photoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImage = photoImage;
  }

  public abstract void setViewModel(@Nullable AlbumItemViewModel viewModel);

  @Nullable
  public AlbumItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutAlbumPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAlbumPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlbumPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutAlbumPreviewPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_album_preview_item_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAlbumPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and the caller adds it to a hierarchy.
    return (LayoutAlbumPreviewPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_album_preview_item_photo, null, false, component);
  }

  public static LayoutAlbumPreviewPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlbumPreviewPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of the layout_album_preview_item_photo layout, whose id is
    // passed so the matching binding is created.
    return (LayoutAlbumPreviewPhotoBinding)bind(component, view, R.layout.layout_album_preview_item_photo);
  }
}
