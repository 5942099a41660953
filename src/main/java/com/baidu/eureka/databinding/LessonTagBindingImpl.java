/*
 * Drives the tag-editing screen from a LessonTagViewModel: it wires click and text-change commands
 * to views, shows the tag text in both the input and the confirm text, and toggles the tag list
 * and confirm text from two boolean observables, while the included toolbar binding gets the view
 * model's toolbarViewModel. Setting the view model or invalidating raises bits in mDirtyFlags and
 * requests a rebind; changes of the three registered observable fields and of the toolbar arrive
 * through onFieldChange and raise their own bits. executeBindings takes the flags under the lock,
 * re-reads and re-registers only the observables whose bits are set, updates only the affected
 * views, and finally runs the toolbar's pending bindings.
 */
package com.baidu.eureka.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.page.publish.LessonTagViewModel;

public class LessonTagBindingImpl extends FragmentLessonTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: the root in slot 0, five tagged views in slots 1 to 5, the included
        // toolbar in slot 6 and three views found by id in slots 7 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The toolbar layout is included under the root view at index 0, and its binding is placed
        // in slot 6.
        sIncludes.setIncludes(
            0, new String[] {"layout_toolbar"}, new int[] {6}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.line, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // bits: 0x1 showList, 0x2 tagText, 0x4 titleBar, 0x8 editStatus, 0x10 viewModel, 0x20 invalidate all
    private long mDirtyFlags = -1L;

    public LessonTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LessonTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed as local field count matches the four slots onFieldChange handles; slots 0,
        // 1 and 3 are registered in executeBindings for showList, tagText and editStatus, and slot
        // 2 carries the toolbar binding.
        super(bindingComponent, root, 4
            , (View) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (View) bindings[8]
            , (EditText) bindings[1]
            , (View) bindings[9]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (com.baidu.eureka.base.toolbar.ToolbarBinding) bindings[6]
            );
        this.emptyText.setTag(null);
        this.icon.setTag(null);
        this.tagInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagList.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so a full invalidation runs every
                // branch.
                mDirtyFlags = 0x20L;
        }
        // The included toolbar keeps its own flags, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included toolbar still makes this method return true.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the view model variable
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.publish.LessonTagViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.publish.LessonTagViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask, so a new view model re-reads all its observables and
            // commands and re-registers the fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar binding gets the same owner, so any lifecycle-aware data it
        // observes follows this screen's lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler; each handler raises one dirty bit only when fieldId
        // is 0, the id for a change of the whole object, and returns true to report the change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoading((ObservableField) object, fieldId);
            case 1 :
                return onChangeModelTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeToolbar((com.baidu.eureka.base.toolbar.ToolbarBinding) object, fieldId);
            case 3 :
        return onChangeModelSelected((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the showList field registered in executeBindings; its bit 0x1 appears only in
     * masks 0x3b and 0x31, so only confirmText's visibility is recomputed.
     */
    private boolean onChangeModelLoading(ObservableField<Boolean> ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds tagText; bit 0x2 appears only in masks 0x3b and 0x32, so just the text of
     * tagInput and confirmText is refreshed.
     */
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the toolbar binding sets 0x4, which no mask in executeBindings
     * includes; the toolbar's own pass still runs at the end of every pass.
     */
    private boolean onChangeToolbar(com.baidu.eureka.base.toolbar.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds editStatus; bit 0x8 reaches only the editStatus branch and tagList's
     * visibility.
     */
    private boolean onChangeModelSelected(ObservableField<Boolean> ModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Taking and clearing the flags under the lock means a change arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.baidu.eureka.page.publish.LessonTagViewModel viewModel = this.mViewModel;
        int viewModelEditStatusViewVISIBLEViewGONE = 0;
        int viewModelShowListViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTagTextGet = null;
        com.baidu.eureka.framework.binding.command.BindingCommand<Object> viewModelTagSelectClick = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        com.baidu.eureka.framework.binding.command.BindingCommand<Object> viewModelCloseClick = null;
        com.baidu.eureka.framework.binding.command.BindingCommand<String> viewModelOnTextChangedCommand = null;
        ObservableField<Boolean> viewModelEditStatus = null;
        boolean viewModelEditStatusGet = false;
        com.baidu.eureka.framework.binding.command.BindingCommand<Object> viewModelDeleteClick = null;
        ObservableField<String> viewModelTagText = null;
        ObservableField<Boolean> viewModelShowList = null;
        boolean viewModelShowListGet = false;

        // 0x3b is the union of the four masks below (0x31, 0x30, 0x32, 0x38), so a pass where only
        // 0x4 is set skips them all.
        if ((dirtyFlags & 0x3bL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showList
                    viewModelShowList = viewModel.getShowList();
                }
                // Registering slot 0 with the field just read routes its later changes to bit 0x1
                // through onFieldChange.
                updateRegistration(0, viewModelShowList);

                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.showList.get())
                viewModelShowListGet = ViewDataBinding.safeUnbox(viewModelShowList != null ? viewModelShowList.get() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelShowListGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.showList.get()) ? View.VISIBLE : View.GONE
                viewModelShowListViewVISIBLEViewGONE = ((viewModelShowListGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Commands and toolbarViewModel are plain reads, not observables, so only a new view
            // model or a full invalidation (0x30) refreshes them.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tagSelectClick
                    viewModelTagSelectClick = viewModel.getTagSelectClick();
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.closeClick
                    viewModelCloseClick = viewModel.getCloseClick();
                    // read viewModel.onTextChangedCommand
                    viewModelOnTextChangedCommand = viewModel.getOnTextChangedCommand();
                    // read viewModel.deleteClick
                    viewModelDeleteClick = viewModel.getDeleteClick();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tagText
                    viewModelTagText = viewModel.getTagText();
                }
                // Registering slot 1 makes edits to tagText raise 0x2; with a null view model the
                // text stays null.
                updateRegistration(1, viewModelTagText);

                if (viewModelTagText != null) {
                    // read viewModel.tagText.get()
                    viewModelTagTextGet = viewModelTagText.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.editStatus
                    viewModelEditStatus = viewModel.getEditStatus();
                }
                // Registering slot 3 makes editStatus changes raise 0x8; true shows tagList, while
                // false or null hides it with GONE.
                updateRegistration(3, viewModelEditStatus);

                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.editStatus.get())
                viewModelEditStatusGet = ViewDataBinding.safeUnbox(viewModelEditStatus != null ? viewModelEditStatus.get() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelEditStatusGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.editStatus.get()) ? View.VISIBLE : View.GONE
                viewModelEditStatusViewVISIBLEViewGONE = ((viewModelEditStatusGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Commands are attached only when the view model or everything changed; with a null
            // view model every adapter receives null.
            com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.emptyText, viewModelDeleteClick, false);
            com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.icon, viewModelCloseClick, false);
            com.baidu.eureka.framework.binding.viewadapter.edittext.EditTextBindingAdapter.addTextChangedCommand(this.tagInput, viewModelOnTextChangedCommand);
            com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.confirmText, viewModelTagSelectClick, false);
            // The included toolbar receives toolbarViewModel here, and its own pass at the end
            // applies it.
            this.titleBar.setToolbarViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The same tagText value fills both the input and the confirm text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagInput, viewModelTagTextGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, viewModelTagTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // tagList's visibility follows editStatus, while confirmText's visibility below
            // follows showList.
            this.tagList.setVisibility(viewModelEditStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.confirmText.setVisibility(viewModelShowListViewVISIBLEViewGONE);
        }
        // Runs the included toolbar's pending bindings in this same pass, after its view model was
        // set above, whichever bits this binding had.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
