/*
 * Binds an AuthOverseasViewModel to a fragment layout that includes a toolbar layout as a nested
 * ToolbarBinding. dirtyFlags uses 0x1 for a toolbar change, 0x2 for a new view model and 0x4 for a
 * full invalidation. executeBindings pushes the toolbar view model into the nested binding and
 * then runs that binding's own pending work. Invalidation, pending checks and the lifecycle owner
 * are all forwarded to the nested binding, so the two behave as one unit.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.page.authentication.AuthOverseasViewModel;

public class AuthOverseasBindingImpl extends FragmentAuthOverseasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The root at index 0 includes layout_toolbar, placed at slot 1, which the
        // constructor casts to ToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{com.baidu.eureka.R.layout.layout_toolbar});
        // Views with ids but no expressions are mapped by id into slots 2 and 3, matching the
        // RecyclerView and TextView casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.baidu.eureka.R.id.recycler_view, 2);
        sViewsWithIds.put(com.baidu.eureka.R.id.edit_next, 3);
    }

    private long dirtyFlags = -1L;

    public AuthOverseasBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private AuthOverseasBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local observable slot; id 0 is the toolbar, dispatched by onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (RecyclerView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ToolbarBinding) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AuthOverseasViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested toolbar binding also counts, so callers waiting on this
        // binding see its child's state too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well, so a full refresh reaches the toolbar views.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding receives the same owner, so its lifecycle-aware observers follow this
        // fragment's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 when fieldId is 0. That bit is outside the 0x6 mask, so a toolbar change alone
     * does not re-push the toolbar view model.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AuthOverseasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarViewModel viewModelToolbarVM = null;
        ToolbarViewModel viewModel = this.viewModel;

        // 0x6 matches either a new view model (0x2) or a full invalidation (0x4). With a null view
        // model, null is passed to the toolbar.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarVM = viewModel.toolbarViewModel;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setToolbarViewModel(viewModelToolbarVM);
        }
        // Runs after the toolbar view model is set, so the nested binding applies the value just
        // assigned in the same pass.
        executeBindingsOn(toolbarBinding);
    }
}
