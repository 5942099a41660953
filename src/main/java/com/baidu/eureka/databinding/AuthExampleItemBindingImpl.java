/*
 * Copies an AuthExampleItem's description, level and drawable resource into the item row: the
 * description becomes the title text, the level is passed as the subtitle's visibility, and the
 * drawable resource goes to an image view held only inside this class. Setting the item or
 * invalidating raises a bit in mDirtyFlags and requests a rebind. executeBindings later swaps the
 * flags to zero under the lock and, if either low bit was set, reads the item and pushes the
 * values. No observable fields are watched, so a change inside an item shows only after a new
 * setAuthExampleViewModel call.
 */
package com.baidu.eureka.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;

public class AuthExampleItemBindingImpl extends AuthExampleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view with this id goes into slot 4 of the bindings array; slots 0 to 3 are
        // filled from the views' binding tags, which gives the array size of 5 used below.
        sViewsWithIds.put(R.id.auth_example_item_img, 4);
    }
    // views
    @NonNull
    private final ImageView mboundView2;
    /**
     * Starts with all bits set, so any check before the constructor's invalidateAll sees pending
     * work; afterwards 0x1 marks a new item and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public AuthExampleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views indexed by slot, which the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AuthExampleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Each view's tag is cleared once the view has been captured from the bindings array.
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes values even before an item is set: with
        // a null item the title gets null text, the subtitle visibility 0 and the image resource
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2 is the id of the view model variable
        if (2 == variableId) {
            setAuthExampleViewModel((com.baidu.eureka.page.authentication.AuthExampleFragment.AuthExampleItem) variable);
        }
        else {
            // Returning false reports that this layout declares no variable with that id.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAuthExampleViewModel(@Nullable com.baidu.eureka.page.authentication.AuthExampleFragment.AuthExampleItem AuthExampleViewModel) {
        // The field is written before the dirty bit is raised, so a pass that sees 0x1 reads the
        // new item.
        this.mAuthExampleViewModel = AuthExampleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 2 that setVariable accepts, then schedules
        // the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.baidu.eureka.page.authentication.AuthExampleFragment.AuthExampleItem authExampleViewModel = this.mAuthExampleViewModel;
        int authExampleViewModelLevel = 0;
        int authExampleViewModelDrawableRes = 0;
        java.lang.String authExampleViewModelDesc = null;

        // Mask 0x3 covers both the item bit and the invalidate bit; a null item leaves the
        // defaults 0, 0 and null in place.
        if ((dirtyFlags & 0x3L) != 0) {

                if (authExampleViewModel != null) {
                    // read authExampleViewModel.level
                    authExampleViewModelLevel = authExampleViewModel.getLevel();
                    // read authExampleViewModel.drawableRes
                    authExampleViewModelDrawableRes = authExampleViewModel.getDrawableRes();
                    // read authExampleViewModel.desc
                    authExampleViewModelDesc = authExampleViewModel.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, authExampleViewModelDesc);
            this.subtitleView.setVisibility(authExampleViewModelLevel);
            // The image adapter receives the resource id as read; with a null item that id is 0.
            com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter.setImageResource(this.mboundView2, authExampleViewModelDrawableRes);
        }
    }
}
