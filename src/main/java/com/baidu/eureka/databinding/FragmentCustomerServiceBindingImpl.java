/*
 * Connects a CustomerServiceViewModel to the customer-service screen. Five commands are attached
 * to a radio group, a text view, an edit text and two image views. The first image view is shown
 * only when the observed phone field holds text. Bit 1 marks a phone value change, bit 2 a new
 * view model and bit 4 a full invalidation. executeBindings reattaches the commands only on bits 2
 * or 4, but recomputes the visibility on any bit. The phone ObservableField is registered at local
 * slot 0, so its changes come back through onFieldChange.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.edittext.EditTextBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.radiogroup.RadioGroupBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewClickBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.user.mine.CustomerServiceViewModel;

public class FragmentCustomerServiceBindingImpl extends CustomerServiceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Views mapped by id occupy slots 6 to 11; slots 0 to 5 are the root and the views that
        // take bound values, which mapBindings finds without this table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.answer_time_title, 11);
        viewsWithIds.put(R.id.status_bar_view, 6);
        viewsWithIds.put(R.id.user_topbar_bg, 7);
        viewsWithIds.put(R.id.user_topbar_name, 8);
        viewsWithIds.put(R.id.user_title, 9);
        viewsWithIds.put(R.id.phone_number_title, 10);
    }

    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentCustomerServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, matching the highest index 11 used in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private FragmentCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views in its own parameter order, taken from the slots by
        // index. Slot 0, the root, is kept here because the base constructor does not take it.
        super(bindingComponent, root, 1, (TextView) bindings[11], (RadioGroup) bindings[4], (TextView) bindings[5], (TextView) bindings[10], (EditText) bindings[2], (ImageView) bindings[3], (View) bindings[6], (ImageView) bindings[1], (TextView) bindings[9], (RelativeLayout) bindings[7], (TextView) bindings[8]);
        this.mDirtyFlags = -1;
        this.groupView.setTag(null);
        this.firstTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputView.setTag(null);
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 mask with 4 and schedules the first pass, which attaches all
        // commands and sets the first visibility.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one handled; other ids return false.
        if (2 == variableId) {
            setViewModel((CustomerServiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomerServiceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read every command and re-register the phone field of
            // the new model.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is only ever registered with the view model's String field in
                // executeBindings, which the cast relies on.
                return onNameChanged((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onNameChanged(ObservableField<String> mObject, int fieldId) {
        // Only the whole-object change id 0 sets bit 1; other property ids are ignored and return
        // false.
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
        boolean mJavaLangStringIsEmpty = false;
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String nameJavaLangObjectNull = null;
        int firstImageViewVisibility = 0;
        CustomerServiceViewModel mViewModel = this.viewModel;
        ObservableField<String> mViewModelName = null;
        BindingCommand mViewModelFirstImageClickCommand = null;
        BindingCommand<String> mViewModelGroupCheckedCommand = null;
        BindingCommand mViewModelFirstTextClickCommand = null;
        BindingCommand<String> mViewModelInputTextChangedCommand = null;
        BindingCommand mViewModelSecondImageClickCommand = null;
        // Mask 7 means any of the three bits, so a lone phone change still enters this block.
        if ((dirtyFlags & 7) != 0) {


            // The commands are plain fields and not observed, so they are reloaded only when the
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 6) != 0) {

                if (mViewModel != null) {
                    // read viewModel.firstImageClickCommand
                    mViewModelFirstImageClickCommand = mViewModel.closeCommand;
                    // read viewModel.groupCheckedCommand
                    mViewModelGroupCheckedCommand = mViewModel.hourChangedCommand;
                    // read viewModel.firstTextClickCommand
                    mViewModelFirstTextClickCommand = mViewModel.submitCommand;
                    // read viewModel.inputTextChangedCommand
                    mViewModelInputTextChangedCommand = mViewModel.phoneChangedCommand;
                    // read viewModel.secondImageClickCommand
                    mViewModelSecondImageClickCommand = mViewModel.clickCommand;
                }
            }

            // The field is re-read on every pass, so after a model swap the new model's field is
            // the one observed.
            if (mViewModel != null) {
                // read viewModel.name
                mViewModelName = mViewModel.phone;
            }
            // Moves the slot 0 listener onto the current field; a null field leaves slot 0 with
            // nothing to listen to.
            updateRegistration(0, mViewModelName);


            if (mViewModelName != null) {
                // read viewModel.name.get()
                nameJavaLangObjectNull = mViewModelName.get();
            }


            // TextUtils.isEmpty is true for null as well as "", so a null model, a null field or a
            // null value all count as empty.
            mJavaLangStringIsEmpty = TextUtils.isEmpty(nameJavaLangObjectNull);
            if((dirtyFlags & 7) != 0) {
                if(mJavaLangStringIsEmpty) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }


                // read TextUtils.isEmpty(name): INVISIBLE when empty, else VISIBLE
                firstImageViewVisibility = mJavaLangStringIsEmpty ? 4 : 0;
        }
        // Example: a phone edit sets only bit 1, and 1 & 6 = 0, so the five command bindings are
        // left untouched. A new model sets bit 2, and 2 & 6 = 2, so all five are reattached.
        if ((dirtyFlags & 6) != 0) {
            RadioGroupBindingAdapter.onCheckedChangedCommand(this.groupView, mViewModelGroupCheckedCommand);
            ViewClickBindingAdapter.onClickCommand(this.firstTextView, mViewModelFirstTextClickCommand, false);
            EditTextBindingAdapter.textChangedCommand(this.inputView, mViewModelInputTextChangedCommand);
            ViewClickBindingAdapter.onClickCommand(this.firstImageView, mViewModelFirstImageClickCommand, false);
            ViewClickBindingAdapter.onClickCommand(this.secondImageView, mViewModelSecondImageClickCommand, false);
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: the phone goes from "" to "5" and sets bit 1, and 1 & 7 = 1. isEmpty is now
            // false, so visibility changes from 4 to 0 without touching the commands.
            this.firstImageView.setVisibility(firstImageViewVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, so any pending bits are replaced by the full-invalidation bit
            // alone.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported only while the mask is non-zero; this binding has no included
        // layouts to check.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
