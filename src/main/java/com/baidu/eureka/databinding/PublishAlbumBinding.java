/*
 * Exposes the views of the album publishing layout as final fields and holds the AlbumViewModel
 * bound to them. A subclass implements setViewModel. Every inflate and bind overload resolves
 * through ViewDataBinding against R.layout.fragment_publish_album. They fill in
 * DataBindingUtil.getDefaultComponent() when no component is passed. The model field is named
 * albumViewModel, while its accessors are setViewModel and getViewModel.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.album.AlbumViewModel;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public abstract class PublishAlbumBinding extends ViewDataBinding {
    @NonNull
    public final VSRecyclerView recyclerView;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final RelativeLayout topbarLayout;
    @NonNull
    public final TextView nameText;
    /**
     * Set by the subclass's setViewModel and returned by getViewModel. It stays null until a model
     * is set.
     */
    @android.databinding.Bindable protected AlbumViewModel albumViewModel;

    /**
     * The argument order differs from the field order. submitText and nameText are both TextViews,
     * so swapping them still compiles but fills the wrong field.
     */
    protected PublishAlbumBinding(Object bindingComponent, View root, int localFieldCount
        , VSRecyclerView recyclerView, View statusBarView, TextView submitText, ImageView avatarImage, RelativeLayout topbarLayout, TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.statusBarView = statusBarView;
        this.submitText = submitText;
        this.avatarImage = avatarImage;
        this.topbarLayout = topbarLayout;
        this.nameText = nameText;
    }
    public abstract void setViewModel(@Nullable AlbumViewModel albumViewModel);
    @Nullable
    public AlbumViewModel getViewModel() {
        return albumViewModel;
    }


    @NonNull
    public static PublishAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the returned root view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PublishAlbumBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PublishAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PublishAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_publish_album, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PublishAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PublishAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the inflated root without layout params from
        // a container.
        return (PublishAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_publish_album, null, false, bindingComponent);
    }
    @Deprecated
    public static PublishAlbumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_publish_album.
        return (PublishAlbumBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_publish_album);
    }
}
