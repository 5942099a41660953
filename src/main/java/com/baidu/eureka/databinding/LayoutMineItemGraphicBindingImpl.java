/*
 * Fills an item's description, time and status text views from the LessonGraphicV1 held in the
 * view model's observed graphicItem field. The status text comes from viewModel.getStatusStr, and
 * its color depends on whether status equals 3. Bit 1 marks a graphicItem value change, bit 2 a
 * new view model and bit 4 a full invalidation. Any of these bits recomputes and resets all four
 * view properties in one pass. graphicItem is registered at local slot 0, so a new value reaches
 * onFieldChange.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.network.LessonGraphicV1;
import com.baidu.eureka.page.user.mine.ImgTextItemViewModel;
import com.google.android.flexbox.FlexboxLayout;

public class LayoutMineItemGraphicBindingImpl extends LayoutMineItemGraphicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only the cover view is mapped by id, at slot 4; the root and three text views fill slots
        // 0 to 3.
        viewsWithIds.put(R.id.cover_fl, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public LayoutMineItemGraphicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private LayoutMineItemGraphicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots line up as description 1, status 2, time 3 and tags layout 4; the local field
        // count of 1 reserves slot 0 for graphicItem.
        super(bindingComponent, root, 1, (TextView) bindings[1], (FlexboxLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.description.setTag(null);
        this.time.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // invalidateAll sets the mask to 4 and schedules the first pass, so the item texts appear
        // as soon as it runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((ImgTextItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ImgTextItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 forces the next pass to re-read graphicItem from the new model and move the
            // slot 0 listener onto it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast relies on slot 0 only being registered with graphicItem in
                // executeBindings.
                return onGraphicItemChanged((ObservableField<LessonGraphicV1>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onGraphicItemChanged(ObservableField<LessonGraphicV1> mObject, int fieldId) {
        // Only the whole-object change id 0 sets bit 1 and requests a rebind; other property ids
        // are ignored.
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
        LessonGraphicV1 graphicItemGet = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing under the lock keeps changes made mid-pass for the following
            // pass.
            this.mDirtyFlags = 0;
        }
        String mVStringTime = null;
        String mVStringDescription = null;
        ImgTextItemViewModel mViewModel = this.viewModel;
        ObservableField<LessonGraphicV1> graphicItem = null;
        int mVIntstatus = 0;
        boolean mVIntstatus3 = false;
        String mViewModelGetStatusStrVIntstatus = null;
        int statusTextColor = 0;
        // Mask 7 matches any bit, so a new item value, a new model and a full invalidation all
        // take the same path.
        if ((dirtyFlags & 7) != 0) {


            if (mViewModel != null) {
                // read viewModel.graphicItem
                graphicItem = mViewModel.graphicItem;
            }
            // Re-registers slot 0 on the current field, so after a model swap the old field's
            // changes no longer reach this item.
            updateRegistration(0, graphicItem);


            if (graphicItem != null) {
                // read viewModel.graphicItem.get()
                graphicItemGet = graphicItem.get();
            }


            // With a null item, status stays 0 and time and description stay null, so the text
            // views are set to null.
            if (graphicItemGet != null) {
                // read viewModel.graphicItem.get().status
                mVIntstatus = graphicItemGet.status;
                // read viewModel.graphicItem.get().time
                mVStringTime = graphicItemGet.time;
                // read viewModel.graphicItem.get().description
                mVStringDescription = graphicItemGet.description;
            }


            // read viewModel.graphicItem.get().status == 3
            mVIntstatus3 = (mVIntstatus) == (3);
            if((dirtyFlags & 7) != 0) {
                if(mVIntstatus3) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }


                // read viewModel.graphicItem.get().status == 3 ? @color/mine_status_failed_color : @color/common_color_9495AB
                statusTextColor = ViewDataBinding.getColorFromResource(this.status, mVIntstatus3 ? R.color.mine_status_failed_color : R.color.common_color_9495AB);
            // getStatusStr is still called with status 0 when the item is null, as long as the
            // model exists. A null model leaves the status text null.
            if (mViewModel != null) {
                // read viewModel.getStatusStr(viewModel.graphicItem.get().status)
                mViewModelGetStatusStrVIntstatus = mViewModel.getStatusStr(mVIntstatus);
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // TextViewBindingAdapter.setText compares with the current text and skips the call
            // when nothing changed, so rebinding an unchanged item is cheap.
            TextViewBindingAdapter.setText(this.description, mVStringDescription);
            TextViewBindingAdapter.setText(this.time, mVStringTime);
            TextViewBindingAdapter.setText(this.status, mViewModelGetStatusStrVIntstatus);
            // Example: status 3 gives mine_status_failed_color and status 1 gives
            // common_color_9495AB; the color was resolved from the status view's own context.
            this.status.setTextColor(statusTextColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with the full-invalidation bit, and the pass it schedules rebinds
            // all four properties.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists only while the mask is non-zero; this item has no included bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
