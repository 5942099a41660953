/*
 * Connects a NormalHomeViewModel to its home layout. The only bound expression hands
 * viewModel.actionCommand to toolbarLayout through ViewBindingAdapter.bindCommand. setViewModel
 * sets bit 0x1 and requests a rebind. executeBindings then snapshots and clears the bits under the
 * lock, reads the command without dereferencing a null view model and applies it. The other views
 * are only located by id, and nothing here binds them.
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
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.citiao.NormalHomeViewModel;

public class NormalHomeBindingImpl extends NormalHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids go to slots 2 to 5. Slot 1 has no id entry and is found through its
        // binding tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.tip_tv, 3);
        sViewsWithIds.put(R.id.tip_btn, 4);
        sViewsWithIds.put(R.id.web_view, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public NormalHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NormalHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observable slots. Slot 1, the RelativeLayout, becomes toolbarLayout, whose
        // tag is cleared below.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.baidu.eureka.page.web.SystemWebView) bindings[5]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2 and schedules the first pass.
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
        // Only id 2 sets the view model, and any other id returns false.
        if (2 == variableId) {
            setViewModel((NormalHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NormalHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 2, matching setVariable, so observers of this binding see the new view
        // model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelActionCommand = null;
        com.baidu.eureka.page.citiao.NormalHomeViewModel viewModel = mViewModel;

        // Example: after setViewModel the bits are 0x1, and 0x1 & 0x3 is nonzero, so the command
        // is read again. With a null view model the command stays null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.actionCommand
                    viewModelActionCommand = viewModel.actionCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null command is still passed on, so setting a null view model also reaches
            // bindCommand. The false argument is passed through unchanged.
            ViewBindingAdapter.bindCommand(this.toolbarLayout, viewModelActionCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
