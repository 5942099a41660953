/*
 * Maps the certificate cell's views into the base fields and accepts a certificate value, but
 * binds nothing from it. setCertificate only stores the reference, no observables are registered,
 * and executeBindings only clears the dirty bits. The dirty-bit bookkeeping still runs, so
 * hasPendingBindings reports true between invalidateAll and the next pass.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.R;

public class ImageCertificateItemBindingImpl extends ImageCertificateItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id its own slot in the bindings array, with slot 0 reserved for the root.
        // mapBindings uses this table to place views by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cert_image, 1);
        sViewsWithIds.put(R.id.certificate_delete, 2);
        sViewsWithIds.put(R.id.cert_image_add, 3);
        sViewsWithIds.put(R.id.cert_add_icon, 4);
        sViewsWithIds.put(R.id.certificate_uploading, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ImageCertificateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageCertificateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero observable slots. The slots are reordered to fit the base constructor:
        // cert_add_icon is in slot 4 but passed first, cert_image in slot 1 is passed second, and
        // so on through certificate_uploading in slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Outside field initialization, 0x2 is the only bit ever set, and nothing sets
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Id 2 sets the certificate, and any other id returns false.
        if (2 == variableId) {
            setCertificate((com.baidu.eureka.page.authentication.AuthImageCertificate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCertificate(@Nullable com.baidu.eureka.page.authentication.AuthImageCertificate Certificate) {
        // No dirty bit, notification or rebind follows, so setting a new certificate leaves the
        // views as they are.
        this.mCertificate = Certificate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is the whole pass, and no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
