/*
 * Exposes the views of the album preview layout as final fields and holds the PreviewViewModel
 * bound to them. A concrete subclass implements setViewModel and turns the model into view state.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind against R.layout.fragment_public_album_preview. The overloads called
 * without a component fill in DataBindingUtil.getDefaultComponent(). The subclass constructor
 * passes in each view already found, so the fields are fixed once construction ends.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.album.preview.PreviewViewModel;

public abstract class AlbumPreviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final RelativeLayout topbarLayout;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView nameText;
    /**
     * Written only by the subclass's setViewModel and read back by getViewModel and by the
     * subclass when it binds. It stays null until a model is set.
     */
    @android.databinding.Bindable protected PreviewViewModel viewModel;

    /**
     * The views arrive in a different order from the field declarations. Four parameters share the
     * TextView type, so a subclass that swaps two of them still compiles but fills the wrong
     * field.
     */
    protected AlbumPreviewBinding(Object bindingComponent, View root, int localFieldCount
        , TextView numberText, View statusBarView, TextView submitText, FrameLayout contentLayout, ImageView backImage, RelativeLayout topbarLayout, TextView nameText, ViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.numberText = numberText;
        this.statusBarView = statusBarView;
        this.submitText = submitText;
        this.contentLayout = contentLayout;
        this.backImage = backImage;
        this.topbarLayout = topbarLayout;
        this.nameText = nameText;
        this.pager = pager;
    }
    public abstract void setViewModel(@Nullable PreviewViewModel viewModel);
    @Nullable
    public PreviewViewModel getViewModel() {
        return viewModel;
    }


    @NonNull
    public static AlbumPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the returned root view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AlbumPreviewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AlbumPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AlbumPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_public_album_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AlbumPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means the inflated root gets no layout params from
        // a container.
        return (AlbumPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_public_album_preview, null, false, bindingComponent);
    }
    @Deprecated
    public static AlbumPreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_public_album_preview.
        return (AlbumPreviewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_public_album_preview);
    }
}
