/*
 * Sets one click command from FavViewModel on the top-bar background image and observes no fields.
 * Bit 1 marks a new view model and bit 2 a full invalidation. setViewModel and invalidateAll set
 * bits under the instance lock, and executeBindings snapshots and clears them before reading the
 * command. With zero observable slots, nothing but those two calls ever triggers a rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewClickBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.user.mine.FavViewModel;

public class FragmentUserFavFgBindingImpl extends FragmentUserFavFgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 4 are found by id; slot 0 is the root and slot 1 the image that takes the
        // command, five slots in all.
        viewsWithIds.put(R.id.status_bar_view, 2);
        viewsWithIds.put(R.id.user_topbar_bg, 3);
        viewsWithIds.put(R.id.user_topbar_name, 4);
    }

    /**
     * The -1 start value is overwritten with 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentUserFavFgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private FragmentUserFavFgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, matching the onFieldChange below
        // that always returns false.
        super(bindingComponent, root, 0, (View) bindings[2], (ImageView) bindings[1], (RelativeLayout) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the marker tag on the background image once it has been mapped, since it is the
        // view that receives the bound command.
        this.topbarBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is applied; other ids return false.
        if (2 == variableId) {
            setViewModel((FavViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Here bit 1 stands for the view model, and executeBindings tests it together with bit
            // 2 through mask 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so a model set during the pass dirties the next
            // pass.
            this.mDirtyFlags = 0;
        }
        BindingCommand mViewModelTopbarBackgroundCommand = null;
        FavViewModel mViewModel = this.viewModel;
        // Mask 3 covers both bits: after the constructor the mask is 2, and 2 & 3 = 2, so the
        // command is read on the first pass.
        if ((dirtyFlags & 3) != 0) {

            if (mViewModel != null) {
                // read viewModel.topbarBackgroundCommand
                mViewModelTopbarBackgroundCommand = mViewModel.refreshCommand;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // A null view model leaves the command null, and null is what the click adapter
            // receives.
            ViewClickBindingAdapter.onClickCommand(this.topbarBackground, mViewModelTopbarBackgroundCommand, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, replacing any pending model bit with the
            // full-invalidation bit.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask is the only pending state, since there are no included bindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
