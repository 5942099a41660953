/*
 * Binds an album item layout. It maps the root ConstraintLayout and an image view into two slots
 * and hands the image view to the LayoutAlbumPreviewPhotoBinding superclass. It observes no
 * fields, so its dirty mask only ever carries the invalidation bit. executeBindings clears that
 * mask without touching a view. A model passed through setVariable or setViewModel is stored in
 * the superclass field mViewModel.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.album.AlbumItemViewModel;

public class LayoutAlbumItemBinding extends LayoutAlbumPreviewPhotoBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Starts at -1, so hasPendingBindings reports true until the constructor's invalidateAll sets
     * the mask to 0x2.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // The image view is located by id into slot 1. Slot 0 holds the root.
        viewIds.put(R.id.img_iv, 1);
    }

    public LayoutAlbumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includedLayouts, viewIds));
    }

    private LayoutAlbumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable is registered. That is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's tag once it has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the only variable id accepted. Other ids return false and store nothing.
        if (2 == variableId) {
            setViewModel((AlbumItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumItemViewModel ViewModel) {
        // Only stores the model. It sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the mask under the lock and resets it. Nothing is bound afterwards, so a pass
            // only ends the pending state.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
