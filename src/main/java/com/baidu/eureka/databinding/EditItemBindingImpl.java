/*
 * Binds an edit row made of a label, an action button and an underline view to an
 * EditItemViewModel, so the views follow the model's content text and its illegal flag. Each
 * change is recorded as a bit in mDirtyFlags. setViewModel and invalidateAll set their bits
 * directly. The two observable fields set theirs through onFieldChange, once executeBindings has
 * registered them. requestRebind leads to executeBindings, which takes and clears the flags under
 * this object's lock and then refreshes only the views whose bits are set.
 */
package com.baidu.eureka.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.eureka.R;

public class EditItemBindingImpl extends EditItemBinding  {

    /**
     * Both lookup tables are null because this layout has no included layouts and no id-only views
     * for mapBindings to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout root;
    /**
     * Underline view whose background colour follows the illegal flag; the base class exposes only
     * the button and the label, so it is kept here.
     */
    @NonNull
    private final android.view.View lineView;

    /**
     * Four slots are mapped, matching the casts in the private constructor: index 0 is the root
     * ConstraintLayout, 1 the label, 2 the action button and 3 the line view.
     */
    public EditItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for content and slot 1 for illegal, as used
        // by updateRegistration below.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings used these tags to locate the views and no longer needs them, so they are
        // cleared.
        this.actionButton.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.lineView = (android.view.View) bindings[3];
        this.lineView.setTag(null);
        this.labelView.setTag(null);
        // setRootTag ties this binding to its root view. invalidateAll then replaces the all-ones
        // start value of mDirtyFlags with the single full-refresh bit and schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough, because bit 0x8 alone matches every mask that
        // executeBindings tests (0xf, 0xd, 0xc and 0xe).
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, even a lone field bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is handled, and it goes to setViewModel; a wrong object type fails
        // the cast with ClassCastException, and any other id returns false without changing
        // anything.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.profile.EditItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.profile.EditItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside every mask, so a new model re-reads content, illegal and both
            // click commands; notifyPropertyChanged tells listeners of the viewModel property.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, 0 for content
        // and 1 for illegal; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIllegal((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // ObservableField.set reports fieldId 0 for a whole-value change. Returning true makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises bit 0x2, which only the 0xe mask tests, so a change to illegal recolours the line and
     * the label without touching the text or the clicks.
     */
    private boolean onChangeViewModelIllegal(ObservableField<java.lang.Boolean> ViewModelIllegal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baidu.eureka.page.profile.EditItemViewModel viewModel = mViewModel;
        boolean viewModelIllegalUnboxed = false;
        java.lang.Boolean viewModelIllegalGet = null;
        java.lang.String viewModelContentGet = null;
        int labelViewColor = 0;
        com.baidu.eureka.framework.binding.command.BindingCommand<Object> viewModelDelClick = null;
        ObservableField<java.lang.String> viewModelContent = null;
        ObservableField<java.lang.Boolean> viewModelIllegal = null;
        int lineViewColor = 0;
        com.baidu.eureka.framework.binding.command.BindingCommand<Object> viewModelEditClick = null;

        // 0xf covers all four input bits; if none of them is set, nothing is read from the model.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is content (0x1), model (0x4) or full refresh (0x8). Example: a new content
            // string sets only 0x1, so 0x1 & 0xd is non-zero and the text is re-read, while 0x1 &
            // 0xe is zero and the colours are left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                // Called even when viewModelContent is null, so that slot 0 always follows the
                // current model's field.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            // The click commands come from plain getters, not observables, so they are refreshed
            // only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delClick
                        viewModelDelClick = viewModel.getDelClick();
                        // read viewModel.editClick
                        viewModelEditClick = viewModel.getEditClick();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.illegal
                        viewModelIllegal = viewModel.getIllegal();
                    }
                // Slot 1 is registered here, so a later set on illegal reaches
                // onChangeViewModelIllegal.
                updateRegistration(1, viewModelIllegal);


                // If the model or its field is missing, viewModelIllegalGet stays null and
                // safeUnbox turns it into false, so the legal line and text colours are chosen.
                if (viewModelIllegal != null) {
                    // read viewModel.illegal.get()
                    viewModelIllegalGet = viewModelIllegal.get();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.illegal.get())
                    viewModelIllegalUnboxed = ViewDataBinding.safeUnbox(viewModelIllegalGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIllegalUnboxed) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                // illegal ? R.color.profile_illegal_color : R.color.profile_legal_line_color
                lineViewColor = viewModelIllegalUnboxed ? getColorFromResource(this.lineView, R.color.profile_illegal_color) : getColorFromResource(this.lineView, R.color.profile_legal_line_color);
                // illegal ? R.color.profile_illegal_color : R.color.profile_legal_txt_color
                labelViewColor = viewModelIllegalUnboxed ? getColorFromResource(this.labelView, R.color.profile_illegal_color) : getColorFromResource(this.labelView, R.color.profile_legal_txt_color);
            }
        }
        // Each apply block uses the same mask as its read block above, so a view is written only
        // when its inputs were read in this pass.
        if ((dirtyFlags & 0xcL) != 0) {

            // Clicks on the action button go to delClick and clicks on the label go to editClick.
            com.baidu.eureka.framework.binding.viewadapter.view.ViewCommandAdapter.onClickCommand(this.actionButton, viewModelDelClick, false);
            com.baidu.eureka.framework.binding.viewadapter.view.ViewCommandAdapter.onClickCommand(this.labelView, viewModelEditClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The colour int becomes a drawable for the line's background, while the label uses
            // the same kind of value as its text colour.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.lineView, android.databinding.adapters.Converters.convertColorToDrawable(lineViewColor));
            this.labelView.setTextColor(labelViewColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The label shows viewModelContentGet, which is null when the model or its content
            // field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelContentGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.content
        0x2L: viewModel.illegal
        0x4L: viewModel
        0x8L: all bindings (invalidateAll)
        0x10L, 0x40L: viewModel.illegal is false
        0x20L, 0x80L: viewModel.illegal is true
    flag mapping end*/
}
