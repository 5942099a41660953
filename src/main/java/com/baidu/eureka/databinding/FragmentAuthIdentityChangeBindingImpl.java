/*
 * Binds the identity change fragment. It maps the root, the list, the example container and the
 * included toolbar out of the inflated tree, then keeps a bit mask of what changed. On a rebind it
 * pushes the view model's toolbar model into the nested toolbar binding. Setting the model or
 * invalidating marks bits and requests a rebind, and executeBindings later takes and clears the
 * mask under the object lock. Invalidation, the lifecycle owner, the pending check and execution
 * are each forwarded to the toolbar binding too.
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
import com.baidu.eureka.page.authentication.identify.AuthIdentityChangeViewModel;

public class FragmentAuthIdentityChangeBindingImpl extends FragmentAuthIdentityChangeBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Bits: 0x1 means the toolbar field changed, 0x2 means the view model was replaced, and 0x4
     * means full invalidation. It starts at -1, so every bit reads as pending until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    static {
        // There are four slots in the bindings array. Slot 0, the root, includes layout_toolbar,
        // and that include's binding goes into slot 1.
        includedLayouts = new IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[] {"layout_toolbar"},
                new int[] {1}, new int[] {R.layout.layout_toolbar});
        viewIds = new SparseIntArray();
        // Views located by id go into slots 2 and 3, which match the casts in the private
        // constructor.
        viewIds.put(R.id.recycler_view, 2);
        viewIds.put(R.id.example_container, 3);
    }

    public FragmentAuthIdentityChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIds));
    }

    private FragmentAuthIdentityChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count. It matches the single observed field id 0 that onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ToolbarBinding) bindings[1]
        );
        // Clears the root view's tag once mapBindings has located the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first full pass. The toolbar binding receives a toolbar model even if
        // setViewModel is never called, and that model is null in that case.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use to write it. Pending work inside the
        // toolbar binding also counts as pending here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone is enough: every check in executeBindings
            // masks with 0x6.
            dirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 from the toolbar marks this binding dirty. Bit 0x1 lies outside the 0x6
        // mask, so it never causes the view model to be re-read.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the only variable id accepted. Any other id returns false and leaves the model
        // untouched.
        if (2 == variableId) {
            setViewModel((AuthIdentityChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthIdentityChangeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of the bindable model property, then schedules the rebind that will
        // push its toolbar model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock means bits marked during this pass are kept for
            // the next one and are not lost.
            this.dirtyFlags = 0;
        }
        ToolbarViewModel viewModelToolbarViewModel = null;
        AuthIdentityChangeViewModel viewModel = this.viewModel;

        // Example: after setViewModel the mask is 0x2, and 0x2 & 0x6 is nonzero, so the toolbar
        // model is read. A null view model leaves it null, which clears the toolbar's model.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.toolbarViewModel
                viewModelToolbarViewModel = viewModel.toolbarViewModel;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // Runs the toolbar's own pending bindings on every pass, after its model may have been
        // replaced above.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
