/*
 * Connects the overseas authentication header views to this binding and holds an
 * AuthOverseasViewModel without pushing any of its values into the views. The public constructor
 * maps the tree into eleven slots. The private one passes them in superclass order, clears the
 * root layout's tag and calls invalidateAll. The dirty flags are the only state shared between
 * invalidateAll, hasPendingBindings and executeBindings, and each touches them under the object
 * lock.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.AuthOverseasViewModel;

public class LayoutAuthOverseasHeaderBindingImpl extends LayoutAuthOverseasHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_surnname, 1);
        sViewsWithIds.put(R.id.edit_surnname_title, 2);
        sViewsWithIds.put(R.id.edit_surnname_content, 3);
        sViewsWithIds.put(R.id.edit_name, 4);
        sViewsWithIds.put(R.id.edit_name_title, 5);
        sViewsWithIds.put(R.id.edit_name_content, 6);
        sViewsWithIds.put(R.id.edit_certificate, 7);
        sViewsWithIds.put(R.id.edit_certificate_title, 8);
        sViewsWithIds.put(R.id.edit_certificate_content, 9);
        sViewsWithIds.put(R.id.edit_imglist_desc, 10);
    }

    /**
     * Any nonzero value means a rebind is pending. invalidateAll in the constructor sets it to
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAuthOverseasHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutAuthOverseasHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Arguments follow the superclass order, not slot order. The certificate row (slots 7, 9
        // and 8) comes first and the surname row (slots 1, 3 and 2) comes near the end. For
        // example, slot 9 (edit_certificate_content) becomes certificateContent.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[7]
            , (EditText) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[4]
            , (EditText) bindings[6]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (EditText) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // this.root is the LinearLayout field from slot 0, while the bare root on the next line is
        // the View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation overwrites earlier flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked like the writers, so a reset to zero by executeBindings is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 2 is the only variable handled. A value of the wrong type throws ClassCastException,
        // and other IDs return false.
        if (2 == variableId) {
            setViewModel((AuthOverseasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable AuthOverseasViewModel viewModel) {
        // Stores the model only. No flag is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Consumes the pending flags. No view depends on the model, so nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
