/*
 * Concrete binding for fragment_editor that copies EditorViewModel state into the editor views and
 * updates them again whenever that state changes. The long bit set dirtyFlags records what
 * changed: 1 the getLimit field, 2 the getInputTextField field, 4 the toolbar slot, 8 the
 * getEditorBean field, 16 the view model reference, and 32 a full invalidation. setViewModel and
 * the onXxxChanged callbacks set bits, and the base class then calls executeBindings. That method
 * reads only what the bits demand, re-registers the observed fields, writes the views, and finally
 * runs the included toolbar binding.
 */
package com.baidu.eureka.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.framework.binding.viewadapter.edittext.EditTextBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.page.profile.editor.EditorBean;
import com.baidu.eureka.page.profile.editor.EditorViewModel;

public class EditorFragmentBindingImpl extends EditorFragmentBinding {

    /**
     * Tells mapBindings that the view at index 0 includes layout_toolbar, whose binding is placed
     * at index 5 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * All bits set at first; the constructor's invalidateAll then replaces this with 32.
     */
    private long dirtyFlags = -1L;

    static {
        includes.setIncludes(0
                , new String[] {"layout_toolbar"}
                , new int[] {5}
                , new int[] {R.layout.layout_toolbar});
        // With no id map, mapBindings must find every view through its binding tag or the include.
        viewIds = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView titleView;

    /**
     * Slot 0 callback: fieldId 0 means the whole field changed, so bit 1 is marked and true is
     * returned, which makes the base class schedule a rebind.
     */
    private boolean onContentChanged(ObservableField<SpannableStringBuilder> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public EditorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((EditorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and clearing the flags under the lock lets changes that arrive during this pass
        // set bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditorViewModel viewModel = this.viewModel;
        ToolbarViewModel toolbarViewModel = null;
        BindingCommand<String> contentChangedCommand = null;
        int tipsVisibility = 0;
        SpannableStringBuilder content = null;
        String title = null;
        String tips = null;

        // 59 is 32|16|8|2|1: a full invalidation, a new view model or any of the three observed
        // fields forces reading; the toolbar bit 4 alone does not.
        if ((dirtyFlags & 59) != 0) {
            boolean tipsEmpty = false;
            // 48 is 32|16: tips visibility, the toolbar view model and the text-changed command
            // depend only on the view model reference.
            if ((dirtyFlags & 48) != 0) {
                if (viewModel != null) {
                    // read viewModel.tipsEmpty()
                    tipsEmpty = viewModel.tipsEmpty();
                    // read viewModel.toolbarViewModel
                    toolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.getOnTextChangedCommand()
                    contentChangedCommand = viewModel.getOnTextChangedCommand();
                }
                if ((dirtyFlags & 48) != 0) {
                    if (tipsEmpty) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // viewModel.tipsEmpty() ? View.GONE : View.VISIBLE
                tipsVisibility = tipsEmpty ? View.GONE : View.VISIBLE;
            }
            // 49 adds the getLimit bit; updateRegistration(0, ...) moves the slot-0 listener to
            // the current field, or drops it when the view model is null, so later changes call
            // onContentChanged.
            if ((dirtyFlags & 49) != 0) {
                // read viewModel.getLimit()
                ObservableField<SpannableStringBuilder> limit = null;
                if (viewModel != null) {
                    limit = viewModel.getLimit();
                }
                updateRegistration(0, limit);

                if (limit != null) {
                    // read viewModel.getLimit().get()
                    content = limit.get();
                }
            }
            // Same pattern for slot 1 and bit 2; the value read here is written into editText.
            if ((dirtyFlags & 50) != 0) {
                // read viewModel.getInputTextField()
                ObservableField<String> inputTextField = null;
                if (viewModel != null) {
                    inputTextField = viewModel.getInputTextField();
                }
                updateRegistration(1, inputTextField);

                if (inputTextField != null) {
                    // read viewModel.getInputTextField().get()
                    title = inputTextField.get();
                }
            }
            // Slot 3 and bit 8 track the getEditorBean field; tips stays null when the view model,
            // the field or the bean is null.
            if ((dirtyFlags & 56) != 0) {
                // read viewModel.getEditorBean()
                ObservableField<EditorBean> editorBean = null;
                EditorBean editBean = null;
                if (viewModel != null) {
                    editorBean = viewModel.getEditorBean();
                }
                updateRegistration(3, editorBean);

                if (editorBean != null) {
                    // read viewModel.getEditorBean().get()
                    editBean = editorBean.get();
                }
                if (editBean != null) {
                    // read viewModel.getEditorBean().get().getTips()
                    tips = editBean.getTips();
                }
            }
        }
        // Views are written only for sections whose bits were set, so an unchanged field leaves
        // its view untouched.
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.editText, title);
        }
        // tipsView and clearButton share one visibility: both are GONE when tipsEmpty is true, and
        // both are VISIBLE otherwise, including when the view model is null.
        if ((dirtyFlags & 48) != 0) {
            EditTextBindingAdapter.setTextChangedCommand(this.editText, contentChangedCommand);
            this.tipsView.setVisibility(tipsVisibility);
            this.toolbar.setToolbarViewModel(toolbarViewModel);
            this.clearButton.setVisibility(tipsVisibility);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.titleView, content);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.tipsView, tips);
        }
        // Runs the included toolbar binding after this one's writes, so a toolbar view model set
        // above takes effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 alone matches every mask in executeBindings;
            // the toolbar is invalidated as well.
            dirtyFlags = 32;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    private EditorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 gives observable slots 0 to 3, matching the cases of onFieldChange;
        // each cast must match the index mapBindings gave that view.
        super(bindingComponent, root, 4
                , (EditText) bindings[3]
                , (TextView) bindings[2]
                , (ToolbarBinding) bindings[5]
                , (ImageView) bindings[1]
        );
        this.editText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.tipsView.setTag(null);
        this.clearButton.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can return it.
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable EditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 marks the reference change; notifyPropertyChanged(2) tells observers of this
            // binding that variable 2 changed before the rebind is scheduled.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner on to the included toolbar binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number used in updateRegistration; an unknown slot returns false,
        // so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onContentChanged((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onToolbarChanged((ToolbarBinding) object, fieldId);
            case 3:
                return onTipsChanged((ObservableField<EditorBean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 2 callback: a whole change marks bit 4, so hasPendingBindings reports pending work.
     */
    private boolean onToolbarChanged(ToolbarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 callback: marks bit 8, so the next pass re-reads the editor bean and rewrites
     * tipsView's text.
     */
    private boolean onTipsChanged(ObservableField<EditorBean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
}
