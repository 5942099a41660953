/*
 * Connects the fragment_detail_img views to this binding and binds the ViewPager to the
 * refreshCommand of an ImgDetailViewModel. setViewModel stores the model, sets dirty bit 0x1 and
 * asks for a rebind. invalidateAll sets bit 0x2. executeBindings takes and clears the flags under
 * the object lock. When either bit is set, it reads the command from the current model and hands
 * it to ViewBindingAdapter.bindCommand. The constructor ends with invalidateAll, so the first pass
 * always binds, even with no model yet.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.detail.vm.ImgDetailViewModel;

public class FragmentDetailImgBindingImpl extends FragmentDetailImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only position_tv needs an ID entry, in slot 2. The pager takes slot 1 through its layout
        // tag, which the constructor clears.
        sViewsWithIds.put(R.id.position_tv, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1L: viewModel changed, 0x2L: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDetailImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, pager and position text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDetailImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slot 2 (the position text) is passed before slot 1 (the pager) to match the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ViewPager) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the pager's tag once it is found, so the tag is free for other uses.
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Forces the next executeBindings to pass the 0x3 mask check.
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
        // Accepts only ID 2 and routes it through setViewModel, so the dirty bit and rebind still
        // apply. Other IDs return false.
        if (2 == variableId) {
            setViewModel((ImgDetailViewModel) variable);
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
    public void setViewModel(@Nullable ImgDetailViewModel viewModel) {
        // The field is written before the flag is set, so a rebind started by this call sees the
        // new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same ID 2 that setVariable accepts, so listeners on that property are told
        // about the new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelRefreshCommand = null;
        com.baidu.eureka.page.detail.vm.ImgDetailViewModel viewModel = this.viewModel;

        // 0x3 covers both the model bit and the full-invalidate bit. For example, after
        // setViewModel the flags are 0x1, 0x1 & 0x3 is 1, and the command is read. A null model
        // leaves the command null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask. With a null model, null is passed, so the adapter receives
            // no command rather than a stale one.
            ViewBindingAdapter.bindCommand(this.viewPager, viewModelRefreshCommand, false);
        }
    }
}
