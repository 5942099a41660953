/*
 * Binds the entry-certificate layout to an AuthEntryCertViewModel. The view model's submit command
 * is attached to descriptionView, and its toolbar view model goes to the included toolbar binding.
 * Setters and invalidateAll raise dirty bits and request a rebind, and executeBindings takes the
 * bits under the lock and applies only the parts they cover. The recycler view and example
 * container are only located by id and handed to the base class; they receive no bound values.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.eureka.R;

public class AuthEntryCertBinding extends FragmentAuthEntryCertBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the root, 1 the description view, 2 the included toolbar, 3
        // the recycler view and 4 the example container.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"layout_toolbar"}
            , new int[] {2}
            , new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.example_container, 4);
    }

    /**
     * Maps the five views from the inflated root, then delegates to the private constructor.
     */
    public AuthEntryCertBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AuthEntryCertBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The argument order must match the base constructor: description, example container,
        // recycler, root layout, toolbar. The 1 is the count of observed local fields, which is
        // the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.baidu.eureka.base.toolbar.ToolbarBinding) bindings[2]
            );
        // Only the two tagged views have their tags cleared; the views found by id and the include
        // carry no binding tag.
        this.descriptionView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A full refresh is bit 0x4, and the nested toolbar is invalidated with it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 2; any other id returns false without touching state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.authentication.AuthEntryCertViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2 so that the next executeBindings reads the submit command and the toolbar view
     * model again.
     */
    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.authentication.AuthEntryCertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.baidu.eureka.base.toolbar.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the toolbar binding sets bit 0x1, and returning true asks for a rebind.
     */
    private boolean onChangeToolbar(com.baidu.eureka.base.toolbar.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baidu.eureka.page.authentication.AuthEntryCertViewModel viewModel = mViewModel;

        com.baidu.eureka.framework.base.ToolbarViewModel viewModelToolbar = null;
        com.baidu.eureka.framework.binding.command.BindingCommand viewModelSubmitCommand = null;
        // Mask 0x6 catches a new view model or a full refresh. With flags 0x1 alone, 0x1 & 0x6 =
        // 0, so only the toolbar's own bindings run.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves both locals null, so a null command and a null toolbar
                // view model are bound.
                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbar = viewModel.toolbarViewModel;
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.descriptionView, viewModelSubmitCommand, false);
            this.toolbar.setToolbarViewModel(viewModelToolbar);
        }
        // The toolbar's pending bindings run on every pass.
        android.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
