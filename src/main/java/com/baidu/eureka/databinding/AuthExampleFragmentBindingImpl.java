/*
 * Concrete binding for the auth example layout that locates its views but binds no expressions to
 * them. The three child views are found by id through sViewsWithIds, and the root comes from slot
 * 0. The model setter only stores the reference. executeBindings clears the dirty flags without
 * touching any view, so hasPendingBindings turns false after a pass and stays false until
 * invalidateAll runs again.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.AuthExampleViewModel;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class AuthExampleFragmentBindingImpl extends AuthExampleFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids to slots 1–3; with the root at 0 they fill the four-slot array that mapBindings
     * builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_example_bg, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.close_iv, 3);
    }

    public AuthExampleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AuthExampleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices follow the ids above, not the parameter order: bindings[3] is the close
        // icon and bindings[2] is the recycler.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[3]
                , (VSRecyclerView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        // Only the root's lookup tag is cleared here; the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the model; any other id returns false without storing anything.
        if (2 == variableId) {
            setModel((AuthExampleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AuthExampleViewModel Model) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // schedules nothing.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock is the whole pass; no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // init pending binding dirtyFlags to 2
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings, which clears the 0x2 bit again.
        requestRebind();
    }
}
