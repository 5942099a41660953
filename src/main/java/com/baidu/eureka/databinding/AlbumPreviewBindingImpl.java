/*
 * Finds the album preview views in the inflated hierarchy and pushes the PreviewViewModel into
 * them. The submit text and its colour follow the selected count, and three click commands go to
 * the submit text, the content layout and the back image. setViewModel and changes to the model's
 * selectedNum field set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The
 * constructor ends with invalidateAll, so the first pass binds everything.
 */
package com.baidu.eureka.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.album.preview.PreviewViewModel;

public class AlbumPreviewBindingImpl extends AlbumPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views reached by id rather than by binding tag, each mapped to its slot in the array
        // mapBindings fills. Slots 1 to 3 hold the views that take bound values, and slot 0 holds
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.status_bar_view, 5);
        sViewsWithIds.put(R.id.user_topbar_bg, 6);
        sViewsWithIds.put(R.id.user_topbar_name, 7);
        sViewsWithIds.put(R.id.number_tv, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public AlbumPreviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of slots: the root plus the eight views indexed 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlbumPreviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding listens to. Its only slot, 0, is
        // given the selectedNum field in executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[8]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that marked these views for mapBindings once the views have been found.
        this.mboundView0.setTag(null);
        this.submitText.setTag(null);
        this.contentLayout.setTag(null);
        this.backImage.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with only the full-rebind bit 0x4
        // and schedules the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because a full rebind already covers every
                // input and earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (2 == variableId) {
            setViewModel((PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PreviewViewModel ViewModel) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x2 reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that bindable property 2 changed, then schedules a
        // rebind through the base class.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration, and only id 0 is ever
        // registered here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
        switch (fieldId) {
            // any property of the field changed
            case 0: {
                // Returning true tells the base class that a rebind is needed. Bit 0x1 limits the
                // work to count-dependent views.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any other fieldId is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreviewViewModel viewModel = this.viewModel;
        Integer viewModelSelectedNumInteger = null;
        boolean viewModelSelectedNumGreaterThan0 = false;
        int submitTextColor = 0;
        BindingCommand<Object> viewModelBackBtnClicked = null;
        BindingCommand<Object> viewModelOkBtnClicked = null;
        BindingCommand<Object> viewModelSubscriptBtnClicked = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Commands are fetched only when the model changed or on a full rebind (mask 0x6). A
            // count change alone, bit 0x1, leaves the commands already set.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelBackBtnClicked = viewModel.getBackBtnClicked();
                viewModelOkBtnClicked = viewModel.getOkBtnClicked();
                viewModelSubscriptBtnClicked = viewModel.getSubscriptBtnClicked();
            }
            ObservableField<Integer> viewModelSelectedNum = null;
            if (viewModel != null) {
                viewModelSelectedNum = viewModel.getSelectedNum();
            }
            // Runs on every pass through this block. It moves the listener to the current model's
            // field, or drops it when the model or the field is null.
            updateRegistration(0, viewModelSelectedNum);
            if (viewModelSelectedNum != null) {
                viewModelSelectedNumInteger = viewModelSelectedNum.get();
            }
            // safeUnbox turns a null Integer into 0, so a missing model or an unset count counts
            // as nothing selected. For example, selectedNum holding 3 gives true, and null or 0
            // gives false.
            viewModelSelectedNumGreaterThan0 = ViewDataBinding.safeUnbox(viewModelSelectedNumInteger) > 0;
            // Bits 0x8 to 0x40 exist only in this local copy and record which branch of the count
            // test applies. Only 0x40 is read below.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSelectedNumGreaterThan0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // For example, a count of 3 picks R.color.white and a count of 0 picks
            // R.color.white_30.
            submitTextColor = ViewDataBinding.getColorFromResource(this.submitText,
                    viewModelSelectedNumGreaterThan0 ? R.color.white : R.color.white_30);
        }
        // The formatted string is built only when bit 0x40 was set, meaning the count is above
        // zero. It formats the Integer itself, for example 3.
        String submitTextValue = (dirtyFlags & 0x40L) != 0
                ? submitText.getResources().getString(R.string.submit_num, viewModelSelectedNumInteger) : null;
        if ((dirtyFlags & 0x7L) != 0) {
            // When the count is not above zero, the plain R.string.submit text replaces the
            // formatted one.
            if (!viewModelSelectedNumGreaterThan0) {
                submitTextValue = submitText.getResources().getString(R.string.submit);
            }
        }
        else {
            submitTextValue = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Text and colour are both reapplied whenever any of the three input bits is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, submitTextValue);
            this.submitText.setTextColor(submitTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // These calls run under the same 0x6 mask as the fetch above. With a null model, each
            // command passed here is null.
            ViewBindingAdapter.setClickCommand(this.submitText, viewModelOkBtnClicked, false);
            ViewBindingAdapter.setClickCommand(this.contentLayout, viewModelSubscriptBtnClicked, false);
            ViewBindingAdapter.setClickCommand(this.backImage, viewModelBackBtnClicked, false);
        }
    }
    // bit 0: selectedNum, bit 1: viewModel, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
