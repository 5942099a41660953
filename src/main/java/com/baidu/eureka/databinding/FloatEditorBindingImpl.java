/*
 * Concrete binding for float_editor_layout that finds its views and keeps the click handlers of
 * the title and subtitle text views in step with the EditorViewModel. Each change is recorded as a
 * bit in mDirtyFlags and followed by requestRebind. executeBindings later takes and clears those
 * bits under the same lock and, when either bit is set, copies the model's two BindingCommand
 * fields onto the two views. The constructor ends with invalidateAll, so the first pass runs even
 * before any model is set.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.page.common.editor.EditorViewModel;

public class FloatEditorBindingImpl extends FloatEditorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.et_write, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // General
    private long mDirtyFlags = -1L;

    public FloatEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots, one for each view index 0 to 4 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FloatEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and slots 1 and 2 are absent from sViewsWithIds, so they are found through
        // their tags; those tags are cleared here once the views are held.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the flags to 2 and schedules a pass, so the click commands are applied once, as
        // null if no model has been set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings and the setters use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false and leaves the binding
        // untouched.
        if (2 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set under the lock before the rebind request, so a pass that is already
        // taking the flags either sees this bit or leaves it for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step; a setter that runs after this sets its bit
        // again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baidu.eureka.framework.binding.command.BindingCommand viewModelSubTitleOnClickCommand = null;
        com.baidu.eureka.framework.binding.command.BindingCommand viewModelTitleOnClickCommand = null;
        com.baidu.eureka.page.common.editor.EditorViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits: after invalidateAll the flags are 2 and 2 & 3 = 2, and after
        // setViewModel alone 1 & 3 = 1, so both cases read the commands; a null model leaves both
        // commands null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleOnClickCommand
                    viewModelTitleOnClickCommand = viewModel.titleOnClickCommand;
                    // read viewModel.subTitleOnClickCommand
                    viewModelSubTitleOnClickCommand = viewModel.subTitleOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs outside the null check, so clearing the model hands null commands to both text
            // views.
            ViewBindingAdapter.setOnClickCommand(this.titleText, viewModelTitleOnClickCommand, false);
            ViewBindingAdapter.setOnClickCommand(this.subtitleText, viewModelSubTitleOnClickCommand, false);
        }
    }
}
