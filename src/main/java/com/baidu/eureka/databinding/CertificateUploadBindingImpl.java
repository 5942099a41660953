/*
 * Connects the certificate upload item layout to an ImagePickItemBinding. The constructor finds
 * nine views, eight of them by id, and hands them to the superclass. An ImagePickInfo arrives
 * through setPickInfo or through setVariable with id 2, and setPickInfo only stores it.
 * executeBindings takes and clears mDirtyFlags and writes nothing to the views.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.ImagePickInfo;

public class CertificateUploadBindingImpl extends ImagePickItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every view here is found by id. Slot 0 is the root, so mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.cert_image, 1);
        sViewsWithIds.put(R.id.cert_image_add, 2);
        sViewsWithIds.put(R.id.cert_add_icon, 3);
        sViewsWithIds.put(R.id.cert_add_text, 4);
        sViewsWithIds.put(R.id.certificate_uploading, 5);
        sViewsWithIds.put(R.id.certificate_upload_fail, 6);
        sViewsWithIds.put(R.id.certificate_upload_fail_btn, 7);
        sViewsWithIds.put(R.id.certificate_delete, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public CertificateUploadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CertificateUploadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are registered, and onFieldChange returns false for every id.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[6]
            , (Button) bindings[7]
            , (RelativeLayout) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x2 is used by this class.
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
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setPickInfo((ImagePickInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPickInfo(@Nullable ImagePickInfo PickInfo) {
        // Stores the value in the superclass field only. No dirty bit is set and no rebind is
        // requested, so hasPendingBindings does not change.
        this.mPickInfo = PickInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state reported by
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
