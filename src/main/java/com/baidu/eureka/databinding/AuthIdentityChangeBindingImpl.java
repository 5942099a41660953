/*
 * Connects the views of the identity-change header layout to this binding and holds an
 * AuthIdentityChangeViewModel. It does not copy any values from that model into the views. The
 * public constructor maps the view tree into an eight-slot array. The private constructor hands
 * those slots to the superclass, clears the root tag and calls invalidateAll. executeBindings only
 * takes and clears the dirty flags under the object lock. So the flag word is the only state that
 * the setters and the rebind pass share.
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
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.identify.AuthIdentityChangeViewModel;

public class AuthIdentityChangeBindingImpl extends AuthIdentityChangeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.auth_identity_change_tips_icon, 1);
        sViewsWithIds.put(R.id.auth_identity_change_tips, 2);
        sViewsWithIds.put(R.id.auth_identity_change_info, 3);
        sViewsWithIds.put(R.id.auth_identity_change_divider, 4);
        sViewsWithIds.put(R.id.auth_identity_change_title, 5);
        sViewsWithIds.put(R.id.auth_identity_change_desc, 6);
        sViewsWithIds.put(R.id.auth_identity_change_example, 7);
    }

    /**
     * Any nonzero value means a rebind is pending. The constructor's invalidateAll overwrites this
     * starting value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AuthIdentityChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 plus the seven mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AuthIdentityChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The casts follow the superclass parameter order, not slot order. For example, slot 6
        // (auth_identity_change_desc) is passed first and the root from slot 0 is passed last.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag on the root layout once the views are found, then tags the root view with
        // this binding.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because a full invalidation covers any earlier
                // partial change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so a
            // concurrent reset to zero is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 2 is accepted. A value of another type for that ID fails the cast with
        // ClassCastException. Any other ID returns false.
        if (2 == variableId) {
            setViewModel((AuthIdentityChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable AuthIdentityChangeViewModel viewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. No view in this layout depends on the
            // model, so the copy is not read again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
