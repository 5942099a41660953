/*
 * setViewModel ORs bit 0x1 into mDirtyFlags and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags, then re-reads the model whenever either bit is
 * present. No observable field is registered, so later changes inside the model reach the view
 * only after another setViewModel or invalidateAll.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.citiao.SpecialHomeViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds SpecialHomeViewModel.onMoreClick to subtitleTv in the classroom section. The model is the
 * only input.
 */
public class LayoutSpecialClassroomBindingImpl extends LayoutSpecialClassroomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // classroom_tv and tag_layout are found by id at indices 2 and 3; subtitleTv at index 1
        // and the root at index 0 are the bound views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.classroom_tv, 2);
        sViewsWithIds.put(R.id.tag_layout, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public LayoutSpecialClassroomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSpecialClassroomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices 2, 3 and 1 go to classroomTv, tagLayout and subtitleTv; 0 local fields are
        // reserved because nothing observable is read.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FlexboxLayout) bindings[3]
            , (TextView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        if (2 == variableId) {
            setViewModel((SpecialHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpecialHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone satisfies the 0x3 mask, so a new model, or null, rebinds subtitleTv's
            // click on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x2, which the 0x3 mask also covers, so one pass
            // refreshes the click binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        SpecialHomeViewModel ViewModel = mViewModel;
        BindingCommand ViewModeMoreClick = null;

        // onMoreClick is a plain field read, so reassigning it on the same model takes effect only
        // after setViewModel or invalidateAll sets a bit; with a null model the command stays null
        // and is still passed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.onMoreClick
                    ViewModeMoreClick = ViewModel.onMoreClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.onClickCommand(this.subtitleTv, ViewModeMoreClick, ViewDataBinding.safeUnbox(Boolean.TRUE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
