/*
 * Binds one album item: the image view shows the cover URL of the album held in the view model's
 * observable albumItem field, and clicks on the image and on the frame at index 2 run the model's
 * itemClicked and subscriptBtnClicked commands. setModel, invalidateAll and change notifications
 * from albumItem each OR a bit into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose inputs the bits cover. albumItem is
 * observed through local field slot 0, which is re-registered on every pass that reads it.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.album.Album;
import com.baidu.eureka.page.album.AlbumItemViewModel;

public class AlbumItemBindingImpl extends AlbumItemPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views at indices 3 to 5 are found by resource id; indices 0 to 2 are not listed because
        // they are the views that receive bindings, and the constructor clears their tags after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscript_vg, 3);
        sViewsWithIds.put(R.id.number_tv, 4);
        sViewsWithIds.put(R.id.mask_view, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final FrameLayout mboundView2;

    public AlbumItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into a 6-slot array with the root at index 0; the casts in
        // the private constructor must match these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only albumItem, which executeBindings
        // registers as slot 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (View) bindings[5]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[3]
            );
        this.imgIv.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds every view even before a model is
        // set; in that case the image gets a null URL and both click commands are null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setModel((AlbumItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AlbumItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 matches both the command reads (mask 0x6) and the album reads (mask 0x7), so
            // swapping the model refreshes every bound view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, discarding other pending bits; 0x4 alone is enough because
            // every mask in executeBindings includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlbum((ObservableField<Album>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAlbum(ObservableField<Album> ViewModelAlbum, int fieldId) {
        // Only fieldId 0, the whole-value notification that ObservableField.set sends, marks bit
        // 0x1; any other id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives while views are
            // being updated sets new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand<Object> ViewModelSubscriptBtnClicked = null;
        AlbumItemViewModel ViewModel = mModel;
        BindingCommand<Object> ViewModelItemClicked = null;
        Album ViewModelAlbumGet = null;
        String ViewModelAlbumGetCoverUrl = null;
        ObservableField<Album> ViewModelAlbum = null;


        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.subscriptBtnClicked
                        ViewModelSubscriptBtnClicked = ViewModel.getSubscriptBtnClicked();
                        // read ViewModel.itemClicked
                        ViewModelItemClicked = ViewModel.getItemClicked();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.albumItem
                        ViewModelAlbum = ViewModel.getAlbumItem();
                    }
                    // Moves the slot-0 listener to whatever field the current model holds, or
                    // drops it when that is null, so a later set on that field reaches
                    // onFieldChange with local id 0.
                    updateRegistration(0, ViewModelAlbum);


                    if (ViewModelAlbum != null) {
                        // read ViewModel.albumItem.get()
                        ViewModelAlbumGet = ViewModelAlbum.get();
                    }


                    if (ViewModelAlbumGet != null) {
                        // read ViewModel.albumItem.get().coverUrl
                        ViewModelAlbumGetCoverUrl = ViewModelAlbumGet.getCoverUrl();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: albumItem.set(newAlbum) leaves only bit 0x1; 0x1 & 0x7 is nonzero, so
                // the cover URL is re-read and set here, while 0x1 & 0x6 is zero, so the click
                // commands below are not rebound. The URL is null if the model, the field or the
                // album is null.
                ImageBindingAdapter.setImageUrl(this.imgIv, ViewModelAlbumGetCoverUrl, 0, 0f, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.onClickCommand(this.imgIv, ViewModelItemClicked, false);
            ViewBindingAdapter.onClickCommand(this.mboundView2, ViewModelSubscriptBtnClicked, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): model.albumItem
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
