/*
 * Fills the title and size text views of a PDF list item from a PdfEntry. setPdfEntry stores the
 * entry, sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings takes the flags, reads
 * getSizeText and getTitle, and writes both values through TextBindingAdapter.setText. No
 * observable fields are registered, so the views update only on setPdfEntry or invalidateAll.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.text.TextBindingAdapter;
import com.baidu.eureka.page.pdf.PdfEntry;

public class PdfItemBindingImpl extends PdfItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id. The title and size views in slots 1 and 2 are found by
        // their binding tags, and slot 0 is the root, which makes 4 slots.
        sViewsWithIds.put(R.id.pdf_list_icon, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public PdfItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PdfItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the two bound text views after mapBindings has used them.
        this.sizeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit 0x2. The 0x3 mask below tests for either this bit or the entry
                // bit.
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
        // Variable id 2 is the only one accepted.
        if (2 == variableId) {
            setPdfEntry((PdfEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPdfEntry(@Nullable PdfEntry PdfEntry) {
        // The field is set before the bit, so the next pass reads the new entry.
        this.pdfEntry = PdfEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelSizeText = null;
        java.lang.String viewModelTitle = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baidu.eureka.page.pdf.PdfEntry viewModel = this.pdfEntry;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null entry both strings stay null and are still applied below, so both
                // views receive null text.
                if (viewModel != null) {
                    viewModelSizeText = viewModel.getSizeText();
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are rewritten together whenever either bit is set.
            TextBindingAdapter.setText(this.sizeText, viewModelSizeText);
            TextBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
    // bit 0: pdfEntry, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
