/*
 * Binds the layout_info_view layout, whose root ConstraintLayout and infoLayout come from a
 * two-slot bindings array. The edit item can be stored through setEditItem or setVariable, but no
 * view reads it: executeBindings only clears the dirty flags, and no observable is registered.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.page.profile.EditItemViewModel;

public class InfoViewBindingImpl extends InfoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // infoLayout is found by id into slot 1; slot 0 is the root, so mapBindings is asked for 2
        // slots.
        sViewsWithIds.put(R.id.info_layout, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set so hasPendingBindings reports true until the first pass;
     * invalidateAll later sets only 0x2.
     */
    private long mDirtyFlags = -1L;

    public InfoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules an initial pass, which only resets the dirty flags to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2 is the id of the edit item variable
        if (2 == variableId) {
            // The cast throws ClassCastException if a non-null value of another type arrives under
            // id 2.
            setEditItem((EditItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setEditItem(@Nullable EditItemViewModel EditItem) {
        // Only stores the value: it raises no dirty bit, sends no property notification and
        // requests no rebind.
        this.mEditItem = EditItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags makes hasPendingBindings return false afterwards; there are no
            // view updates to apply.
            mDirtyFlags = 0;
        }
    }
}
