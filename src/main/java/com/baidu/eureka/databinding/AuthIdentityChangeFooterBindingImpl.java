/*
 * Concrete binding for the auth footer layout. The constructor maps the inflated tree into three
 * slots (the root plus two views found by id), hands them to the parent, clears the root's tag and
 * calls invalidateAll. No observable fields are registered, and executeBindings writes nothing to
 * the views; it only clears the dirty flags. A model given to setViewModel is therefore stored for
 * getViewModel without changing any view.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.identify.AuthIdentityChangeViewModel;

public class AuthIdentityChangeFooterBindingImpl extends AuthIdentityChangeFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for views found by id. Slot 0 is the root, which is why mapBindings is asked
     * for 3 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.auth_input, 1);
        sViewsWithIds.put(R.id.auth_input_count, 2);
    }

    public AuthIdentityChangeFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AuthIdentityChangeFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Clearing the tag removes the marker the binder used to find the root view during
        // mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value with one bit, so hasPendingBindings
                // reports true until executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable. Any other id returns false, so the caller knows
        // the value was not taken.
        if (2 == variableId) {
            setViewModel((AuthIdentityChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthIdentityChangeViewModel ViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock so that an invalidateAll running at the same
        // time is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
