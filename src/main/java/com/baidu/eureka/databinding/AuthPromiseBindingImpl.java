/*
 * Keeps a form layout in step with an AuthPromiseViewModel. Two edit boxes show the model's name
 * and id fields, promiseTip runs the submit command, and the included toolbar gets the model's
 * toolbar view model. Setters and observed-field callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, recomputes only values whose
 * mask matches, re-registers the fields it reads and writes the views. Edits flow back through two
 * inverse listeners, and the nested toolbar binding is invalidated, checked and executed together
 * with this one.
 */
package com.baidu.eureka.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.page.authentication.AuthPromiseViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;

public class AuthPromiseBindingImpl extends FragmentAuthPromiseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes layout_toolbar, whose binding goes in slot 4. The scroll view
        // gets slot 5 by id, which makes the 6 slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {4}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_scrollview, 5);
    }
    // listeners
    private InverseBindingListener mFirstWatcher = new AuthPromiseInverseListener(this) ;
    /**
     * This listener copies promiseInput's text into the model's id field; it is installed as a
     * text watcher in executeBindings.
     */
    private InverseBindingListener mSecondWatcher = new AuthPromiseIdInverseListener(this) ;

    public AuthPromiseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AuthPromiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Three local fields are observed. In onFieldChange, 0 is the name field, 1 is the toolbar
        // binding and 2 is the id field.
        super(bindingComponent, root, 3
            , (EditText) os[3]
            , (EditText) os[2]
            , (ScrollView) os[5]
            , (TextView) os[1]
            , (ConstraintLayout) os[0]
            , (ToolbarBinding) os[4]
            );
        this.promiseEdit.setTag(null);
        this.promiseInput.setTag(null);
        this.promiseTip.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and lies inside every mask tested in
                // executeBindings. The next pass therefore recomputes every value and reinstalls
                // the text watchers.
                mDirtyFlags = 0x10L;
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
        // A pending change in the included toolbar counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AuthPromiseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthPromiseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new view model. It is in the name, id and command masks, so all three
            // are read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field reporting property id 0 sets only its own bit. Any other id returns false, which
        // means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is registered in executeBindings on the field from getName(); a change to it
     * sets 0x1.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        String viewModelIdGet;
        BindingCommand<Object> viewModelSubmitClick;
        String viewModelNameGet;
        ToolbarViewModel ViewModelToolbar;
        AuthPromiseViewModel ViewModel = mViewModel;

        // 0x1d is the union of the name (0x19), command (0x18) and id (0x1c) masks. The toolbar
        // bit 0x2 lies outside it, so a toolbar-only change skips these lookups and only reaches
        // executeBindingsOn.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> ViewModelName = (ViewModel != null) ? ViewModel.getName() : null;
                // Moves the observer for local field 0 onto the current name field, or drops it
                // when null, so later changes reach onFieldChange.
                updateRegistration(0, ViewModelName);

                viewModelNameGet = (ViewModelName != null) ? ViewModelName.get() : null;
            } else {
                viewModelNameGet = null;
            }
            // Example: with only 0x4 set (id changed), 0x4 & 0x18 is 0, so the toolbar model and
            // submit command are not read again and those views are left unchanged.
            if ((dirtyFlags & 0x18L) != 0 && ViewModel != null) {
                ViewModelToolbar = ViewModel.toolbarViewModel;
                viewModelSubmitClick = ViewModel.getSubmitClick();
            } else {
                ViewModelToolbar = null;
                viewModelSubmitClick = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> ViewModelId = (ViewModel != null) ? ViewModel.getId() : null;
                updateRegistration(2, ViewModelId);

                viewModelIdGet = (ViewModelId != null) ? ViewModelId.get() : null;
            } else {
                viewModelIdGet = null;
            }
        } else {
            viewModelIdGet = null;
            viewModelNameGet = null;
            viewModelSubmitClick = null;
            ViewModelToolbar = null;
        }
        // apply the computed values to the views
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.promiseEdit, viewModelNameGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Watchers are installed only when the invalidate-all bit is set, not on every model
            // change.
            TextViewBindingAdapter.setTextWatcher(this.promiseEdit, null, null, null, mFirstWatcher);
            TextViewBindingAdapter.setTextWatcher(this.promiseInput, null, null, null, mSecondWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.promiseInput, viewModelIdGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.bindClickCommand(this.promiseTip, viewModelSubmitClick, false);
            this.toolbar.setToolbarViewModel(ViewModelToolbar);
        }
        // Runs the toolbar's own pending bindings after this binding has handed it the toolbar
        // view model above.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
