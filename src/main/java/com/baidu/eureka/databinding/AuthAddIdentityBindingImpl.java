/*
 * Holds the identity-entry layout's views and a view model slot, and tracks pending work in one
 * dirty-flag word guarded by this object's lock. The public constructor has mapBindings fill a
 * 10-slot view array, passes the slots to the superclass, then tags the root and marks everything
 * dirty. setViewModel only stores the reference, and executeBindings takes and clears the flags
 * without writing to any view.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.R;

public class AuthAddIdentityBindingImpl extends AuthAddIdentityHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0, not listed here, holds the
     * root ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.auth_add_identity_tips_icon, 1);
        sViewsWithIds.put(R.id.auth_add_identity_tips, 2);
        sViewsWithIds.put(R.id.auth_add_identity_edit, 3);
        sViewsWithIds.put(R.id.auth_add_identity_input, 4);
        sViewsWithIds.put(R.id.auth_add_identity_input_count, 5);
        sViewsWithIds.put(R.id.auth_add_identity_divider, 6);
        sViewsWithIds.put(R.id.auth_add_identity_desc_title, 7);
        sViewsWithIds.put(R.id.auth_add_identity_desc, 8);
        sViewsWithIds.put(R.id.auth_identity_change_example, 9);
    }

    public AuthAddIdentityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, e.g. the view with id auth_add_identity_input
        // lands in slot 4, which the private constructor casts to EditText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AuthAddIdentityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            );
        // Clears the tag mapBindings used on the root, then setRootTag stores this binding on the
        // root view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing replaces the all-ones initial value with the single
                // invalidate bit.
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
        // Only id 2 is accepted; any other id returns false and stores nothing.
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.authentication.identify.AuthAddIdentityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.authentication.identify.AuthAddIdentityViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so hasPendingBindings reports false until
            // invalidateAll sets a bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
