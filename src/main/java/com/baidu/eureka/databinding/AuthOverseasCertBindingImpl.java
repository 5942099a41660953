/*
 * Connects a certificate layout to its superclass binding: a static table gives nine view ids
 * fixed slots, and the constructor hands those slots to the superclass. One CertItem can be stored
 * as the view model. Invalidation sets a pending bit and asks for a rebind, but the rebind pass
 * only reads and clears the bits and writes to no view.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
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
import com.baidu.eureka.page.authentication.AuthOverseasViewModel;

public class AuthOverseasCertBindingImpl extends LayoutAuthCertificateViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 are indexes into the array that mapBindings returns. Slot 0 is the root, so
        // the array passed below has 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.certificate_bg, 1);
        sViewsWithIds.put(R.id.certificate_icon, 2);
        sViewsWithIds.put(R.id.certificate_img, 3);
        sViewsWithIds.put(R.id.certificate_add, 4);
        sViewsWithIds.put(R.id.certificate_uploading, 5);
        sViewsWithIds.put(R.id.certificate_upload_fail, 6);
        sViewsWithIds.put(R.id.certificate_upload_fail_btn, 7);
        sViewsWithIds.put(R.id.certificate_close, 8);
        sViewsWithIds.put(R.id.certificate_desc, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public AuthOverseasCertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the views indexed by the slot numbers
        // above; the private constructor unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AuthOverseasCertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false. Each cast must follow the id table, e.g. os[4] is
        // certificate_add.
        super(bindingComponent, root, 0
            , (ImageView) os[4]
            , (View) os[1]
            , (ImageView) os[8]
            , (TextView) os[9]
            , (ImageView) os[2]
            , (ImageView) os[3]
            , (RelativeLayout) os[6]
            , (Button) os[7]
            , (RelativeLayout) os[5]
            );
        this.mRootLayout = (ConstraintLayout) os[0];
        // Clears the marker mapBindings used to find the root, then setRootTag stores this binding
        // on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; hasPendingBindings reports true until
                // executeBindings clears it.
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
        // Only variable id 2 is accepted; any other id returns false, so the caller knows the
        // variable does not belong here.
        if (2 == variableId) {
            setViewModel((AuthOverseasViewModel.CertItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthOverseasViewModel.CertItem ViewModel) {
        // Only stores the item; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    ;
}
