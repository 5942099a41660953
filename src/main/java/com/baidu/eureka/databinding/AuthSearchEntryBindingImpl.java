/*
 * Keeps the title and description TextViews of a search entry row in step with entry.lemmaItem, an
 * ObservableField holding a LemmaDetail. setEntry and changes to that observable each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock. It walks from entry to lemmaItem to its value without dereferencing null, re-registers the
 * observable and writes lemmaTitle and lemmaDesc through TextBindingAdapter. Every read and write
 * of mDirtyFlags is synchronized on this binding.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.framework.binding.viewadapter.text.TextBindingAdapter;

public class AuthSearchEntryBindingImpl extends AuthSearchEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AuthSearchEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: slot 0 is the root ConstraintLayout, and slots 1 and 2 hold the title
        // and description views. sViewsWithIds is null, so these views are located by their
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AuthSearchEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which is used for entry.lemmaItem.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags left on the views once they have been mapped.
        this.titleView.setTag(null);
        this.descView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialization has already set every dirty bit. invalidateAll replaces that value
        // with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone forces a full rebind, because executeBindings tests against the
                // mask 0x7.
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
        // Only variable id 2 is accepted, and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (2 == variableId) {
            setEntry((com.baidu.eureka.page.authentication.AuthSearchEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntry(@Nullable com.baidu.eureka.page.authentication.AuthSearchEntry Entry) {
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses id 2, the same id setVariable accepts, so observers of this binding learn that the
        // entry changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntryLemmaItem((android.databinding.ObservableField<com.baidu.eureka.network.LemmaDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntryLemmaItem(android.databinding.ObservableField<com.baidu.eureka.network.LemmaDetail> EntryLemmaItem, int fieldId) {
        // Only field id 0 marks the row dirty. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared in one locked step. Changes that arrive during this
            // pass therefore set new bits and cause another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.baidu.eureka.page.authentication.AuthSearchEntry entry = mEntry;
        java.lang.String entryLemmaItemLemmaTitle = null;
        android.databinding.ObservableField<com.baidu.eureka.network.LemmaDetail> entryLemmaItem = null;
        java.lang.String entryLemmaItemLemmaDesc = null;
        com.baidu.eureka.network.LemmaDetail entryLemmaItemGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (entry != null) {
                    // read entry.lemmaItem
                    entryLemmaItem = entry.lemmaItem;
                }
            // Registers the current lemmaItem as local field 0. A null value drops the listener on
            // any earlier lemmaItem, so an old entry's observable stops triggering rebinds.
            updateRegistration(0, entryLemmaItem);


                if (entryLemmaItem != null) {
                    // read entry.lemmaItem.get()
                    entryLemmaItemGet = entryLemmaItem.get();
                }


                // Any null link in the chain leaves both strings null. For example, a lemmaItem
                // that holds no LemmaDetail still reaches setText, with null for both views.
                if (entryLemmaItemGet != null) {
                    // read entry.lemmaItem.get().lemmaTitle
                    entryLemmaItemLemmaTitle = entryLemmaItemGet.lemmaTitle;
                    // read entry.lemmaItem.get().lemmaDesc
                    entryLemmaItemLemmaDesc = entryLemmaItemGet.lemmaDesc;
                }
        }
        // Example: setEntry sets 0x2, and 0x2 & 0x7 is nonzero, so both views are rewritten. A
        // lemmaItem change sets 0x1 and has the same result.
        if ((dirtyFlags & 0x7L) != 0) {

            TextBindingAdapter.setText(this.titleView, entryLemmaItemLemmaTitle);
            TextBindingAdapter.setText(this.descView, entryLemmaItemLemmaDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entry.lemmaItem
        flag 1 (0x2L): entry
        flag 2 (0x4L): null
    flag mapping end*/
}
