/*
 * Passes the LocalAudioViewModel's toolbarViewModel into the included toolbar binding of the local
 * audio screen; the empty view and recycler view are only looked up, not bound. Setting the view
 * model raises 0x2 and invalidation raises 0x4, each followed by a rebind request, while a
 * whole-object change reported for the toolbar raises 0x1. executeBindings clears the flags under
 * the lock, updates the toolbar's view model when 0x2 or 0x4 is set, and always runs the toolbar's
 * own pending bindings last.
 */
package com.baidu.eureka.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.page.record.LocalAudioViewModel;
import com.baidu.eureka.widget.NestingRecyclerView;

public class LocalAudioBindingImpl extends LocalAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root in slot 0, empty_view by id in slot 1, the included toolbar in slot
        // 2 and the recycler view by id in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar layout sits under the root view at index 0, and its binding goes to slot 2.
        sIncludes.setIncludes(
            0, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // bits: 0x1 toolbar, 0x2 localAudioViewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public LocalAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LocalAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which onFieldChange maps to the toolbar binding.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (NestingRecyclerView) bindings[3]
            , (com.baidu.eureka.base.toolbar.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll also invalidates the toolbar, so both bindings get a full first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own dirty flags, so a full invalidation has to reach it
        // explicitly.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar alone still makes this return true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the view model variable
        if (2 == variableId) {
            setLocalAudioViewModel((LocalAudioViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLocalAudioViewModel(@Nullable LocalAudioViewModel LocalAudioViewModel) {
        this.mLocalAudioViewModel = LocalAudioViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next pass re-reads toolbarViewModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included toolbar observe lifecycle-aware data for the
        // same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one handled; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.baidu.eureka.base.toolbar.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.baidu.eureka.base.toolbar.ToolbarBinding Toolbar, int fieldId) {
        // fieldId 0 reports a change of the whole object; bit 0x1 is outside mask 0x6, so the
        // toolbar's view model is not reassigned, though its own pass still runs at the end.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock means a change arriving mid-pass sets
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        LocalAudioViewModel localAudioViewModel = this.mLocalAudioViewModel;
        ToolbarViewModel localAudioViewModelToolbarViewModel = null;

        // Mask 0x6 covers the view model bit and the invalidate bit; with a null view model the
        // toolbar receives null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (localAudioViewModel != null) {
                    // read localAudioViewModel.toolbarViewModel
                    localAudioViewModelToolbarViewModel = localAudioViewModel.toolbarViewModel;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setToolbarViewModel(localAudioViewModelToolbarViewModel);
        }
        // The toolbar's pending bindings run on every pass, after its view model was set above.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
