/*
 * Concrete binding for fragment_auth_search that only resolves views: it maps ids to slots, hands
 * the views to FragmentAuthSearchBinding and keeps a view model, but binds no expressions.
 * invalidateAll sets the dirty flags and executeBindings clears them without writing to any view.
 * onFieldChange never asks for a rebind.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentAuthSearchBindingImpl extends FragmentAuthSearchBinding   {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 are found by view id. Slot 0, the root layout, is not listed here and is
        // the one view whose tag the constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.baidu.eureka.R.id.status_bar_placeholder, 1);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_bar, 2);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_bar_cancel, 3);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_bar_divider, 4);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_bar_clear, 5);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_bar_icon, 6);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_bar_edittext, 7);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_container, 8);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_content_view, 9);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_list_desc, 10);
        sViewsWithIds.put(com.baidu.eureka.R.id.recycler_view, 11);
        sViewsWithIds.put(com.baidu.eureka.R.id.auth_search_empty, 12);
        sViewsWithIds.put(com.baidu.eureka.R.id.empty_icon, 13);
        sViewsWithIds.put(com.baidu.eureka.R.id.empty_text, 14);
    }

    public FragmentAuthSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, one for each view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAuthSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are registered, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.baidu.eureka.widget.recyclerview.VSRecyclerView) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here, and it keeps hasPendingBindings true until the
                // next executeBindings.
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
        // Id 2 carries the AuthSearchViewModel; any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.authentication.AuthSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.authentication.AuthSearchViewModel ViewModel) {
        // Stores the model without touching the flags or requesting a rebind; executeBindings
        // reads no model value, so nothing on screen changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings return false afterward;
            // no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
