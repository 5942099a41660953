/*
 * Maps the inflated views into an array and passes the view model's toolbarViewModel into the
 * included toolbar binding, tracking pending work in a bit mask. Bit 1 marks a toolbar change, bit
 * 2 a new view model and bit 4 a full invalidation. Setters and listeners OR bits in under the
 * instance lock, and executeBindings takes and clears the mask under the same lock before reading
 * anything. invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindings all pass on
 * to the toolbar binding as well, so the include stays in step with this screen.
 */
package com.baidu.eureka.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.page.authentication.identify.AuthAddIdentityViewModel;

public class FragmentAuthAddIdentityBindingImpl extends FragmentAuthAddIdentityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized to the four binding slots; the include entry says slot 0, the root, holds
        // layout_toolbar, whose binding lands in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // Views found by id fill slots 2 and 3, which the constructor casts to RecyclerView and
        // RelativeLayout.
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.example_container, 3);
    }

    private long mDirtyFlags;

    public FragmentAuthAddIdentityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a four-element array indexed by the slots
        // set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FragmentAuthAddIdentityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observable slot 0, which onFieldChange treats as the
        // toolbar binding.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[3], (RecyclerView) bindings[2], (ConstraintLayout) bindings[0], (ToolbarBinding) bindings[1]);
        this.mDirtyFlags = -1;
        // Clears the marker tag on the root layout once it has been mapped into the array.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the -1 mask with 4 and schedules the first pass, so the toolbar
        // receives the view model's toolbar model on the first frame.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (2 == variableId) {
            setViewModel((AuthAddIdentityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthAddIdentityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 records a new view model, which executeBindings tests with mask 6 before
            // re-reading toolbarViewModel.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings; the new model is not applied to the toolbar until that pass
        // runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same lifecycle owner, so its observers follow this
        // fragment's lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, so every other id reports no change.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onToolbarChanged(ToolbarBinding mObject, int fieldId) {
        // Field id 0 is the whole-object change id; it sets bit 1 and returns true to ask for a
        // rebind, while any other property id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear together under the lock, so a change made during the pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ToolbarViewModel lViewModel = null;
        AuthAddIdentityViewModel mViewModel = this.viewModel;
        // Mask 6 covers bits 2 and 4: after invalidateAll the mask is 4, and 4 & 6 = 4, so the
        // model is read. A lone toolbar change leaves mask 1, and 1 & 6 = 0, so the model is
        // skipped.
        if ((dirtyFlags & 6) != 0) {

            if (mViewModel != null) {
                // read viewModel.toolbarViewModel
                lViewModel = mViewModel.toolbarViewModel;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // With a null view model, lViewModel stays null and the toolbar receives null.
            this.toolbar.setToolbarViewModel(lViewModel);
        }
        // Runs the toolbar's pending bindings inside this pass, so both update in one frame.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits set earlier are replaced by the single
            // full-invalidation bit.
            this.mDirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this mask is non-zero or the included toolbar still has
        // bindings to run.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
