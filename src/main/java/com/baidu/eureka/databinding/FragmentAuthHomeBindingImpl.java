/*
 * Concrete binding for the auth home layout, which holds no binding expressions. The constructor
 * maps the six views into the fields of FragmentAuthHomeBinding, and executeBindings only clears
 * the dirty flags. The view model is stored for getViewModel, but setting it marks nothing dirty
 * and updates no view.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.AuthHomeViewModel;

public class FragmentAuthHomeBindingImpl extends FragmentAuthHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every child view is found by resource id at indices 1 to 5; index 0 is the root
        // ConstraintLayout, which also becomes rootLayout.
        sViewsWithIds.put(R.id.auth_home_title, 1);
        sViewsWithIds.put(R.id.auth_home_img_1, 2);
        sViewsWithIds.put(R.id.auth_home_img_2, 3);
        sViewsWithIds.put(R.id.auth_home_img_3, 4);
        sViewsWithIds.put(R.id.auth_home_start, 5);
    }

    public FragmentAuthHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAuthHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are reserved, so there is never a slot for onFieldChange to
        // handle and it always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (Button) bindings[5]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        if (2 == variableId) {
            setViewModel((AuthHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthHomeViewModel ViewModel) {
        // Stores the model only; no dirty bit or rebind follows, because executeBindings reads
        // nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only flag this binding uses; hasPendingBindings reports true until
            // the next executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
