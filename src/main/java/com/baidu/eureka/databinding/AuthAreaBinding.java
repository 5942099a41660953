/*
 * Binds the authentication area layout to an AuthAreaViewModel. Four tagged TextViews each get one
 * of the view model's click commands, and the included toolbar gets the toolbar view model.
 * Setting the view model or calling invalidateAll raises bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes the bits under the lock, reads the view model's fields and
 * pushes them to the views. The included toolbar binding is nested: it is invalidated, checked for
 * pending work, given the lifecycle owner and executed along with this binding.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.eureka.R;

public class AuthAreaBinding extends FragmentAuthAreaBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: 0 is the root, 1 to 4 are the tagged TextViews, 5 is the
        // included toolbar and 6 is the view found only by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The toolbar layout is included under the root in slot 0, and its binding lands in slot
        // 5.
        sIncludes.setIncludes(0
            , new String[] {"layout_toolbar"}
            , new int[] {5}
            , new int[] {R.layout.layout_toolbar});
        // The view with id auth_area_mainland has no binding tag, so it is found by id and stored
        // in slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auth_area_mainland, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Collects the seven views from the inflated root into an array, then hands that array to the
     * private constructor.
     */
    public AuthAreaBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AuthAreaBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the toolbar binding; the slot
        // casts must match the base constructor's order of mainland view, root layout and toolbar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.baidu.eureka.base.toolbar.ToolbarBinding) bindings[5]
            );
        // Each tagged view has its tag cleared once it is stored, because the tag was only needed
        // to find it while mapping.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Bit 0x4 means a full refresh. The toolbar is invalidated too because its bindings run as
     * part of this binding's pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the nested toolbar still has changes it
     * has not applied.
     */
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
     * Accepts only variable id 2, which it routes to setViewModel; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.authentication.AuthAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x2, notifies listeners of property 2 and schedules a
     * rebind. A null view model is allowed, and it leads to null commands being bound to all four
     * views.
     */
    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.authentication.AuthAreaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The toolbar gets the same owner, so its bindings follow the same lifecycle as this
     * binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar binding; any other local field id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.baidu.eureka.base.toolbar.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.baidu.eureka.base.toolbar.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // A toolbar change with field id 0 sets bit 0x1 and returns true so that a rebind
            // follows; other field ids are ignored.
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
        // Flags are read and reset in one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baidu.eureka.page.authentication.AuthAreaViewModel viewModel = this.viewModel;

        com.baidu.eureka.framework.base.ToolbarViewModel viewModelToolbar = null;
        com.baidu.eureka.framework.binding.command.BindingCommand viewModelSelectIdentityCommand = null;
        com.baidu.eureka.framework.binding.command.BindingCommand viewModelSkipCommand = null;
        com.baidu.eureka.framework.binding.command.BindingCommand viewModelNextCommand = null;
        com.baidu.eureka.framework.binding.command.BindingCommand viewModelBackCommand = null;
        // Mask 0x6 covers the view model bit 0x2 and the full-refresh bit 0x4. A toolbar-only
        // change skips this block: 0x1 & 0x6 = 0, so the commands are not read again.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model every local stays null, and those nulls are what get
                // bound below.
                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbar = viewModel.toolbarViewModel;
                    // read viewModel.selectIdentityCommand
                    viewModelSelectIdentityCommand = viewModel.selectIdentityCommand;
                    // read viewModel.skipCommand
                    viewModelSkipCommand = viewModel.skipCommand;
                    // read viewModel.nextCommand
                    viewModelNextCommand = viewModel.nextCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each command is attached to one view: mboundView1 gets select identity, 2 gets back,
            // 3 gets next and 4 gets skip.
            com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView1, viewModelSelectIdentityCommand, false);
            com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelBackCommand, false);
            com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView3, viewModelNextCommand, false);
            com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView4, viewModelSkipCommand, false);
            this.toolbar.setToolbarViewModel(viewModelToolbar);
        }
        // Runs the nested toolbar's pending bindings on every pass, whatever bits were set here.
        android.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
