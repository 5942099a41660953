/*
 * Keeps three text views and one layout in step with an AuthEntryCertViewModel through a bitmask
 * of dirty flags. setViewModel, invalidateAll and the observable-field callbacks in onFieldChange
 * only set bits and ask for a rebind. executeBindings later takes and clears the bits and, for
 * each matching mask, reads lemmaDescField, lastNameField, idNumberField and canSubmit() from the
 * model. It then writes descTv, subtitleTv, noteTv and the visibility of actionLayout. Every
 * access to mDirtyFlags happens under the instance lock, so flag writes from callbacks and the
 * read-and-clear in executeBindings cannot interleave.
 */
package com.baidu.eureka.databinding;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.eureka.framework.binding.viewadapter.text.TextBindingAdapter;
import com.baidu.eureka.page.authentication.AuthEntryCertViewModel;

public class AuthEntryCertBindingImpl extends AuthEntryCertHeaderBinding   {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings. Slots 5 to 15 are found
        // by id, while slots 0 to 4 have no entry here and are the views whose tags the
        // constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_entry, 5);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_entry_title_bar, 6);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_entry_hint, 7);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_identity, 8);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_identity_title_bar, 9);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_identity_hint, 10);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_img_title_bar, 11);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_whitelist_none, 12);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_img_desc, 13);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_img_example, 14);
        sViewsWithIds.put(com.baidu.eureka.R.id.cert_whitelist_icon, 15);
    }

    public AuthEntryCertBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one more than the highest slot index, 15, used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AuthEntryCertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed after root matches the three observable slots, 0 to 2, handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            );
        this.noteTv.setTag(null);
        this.descTv.setTag(null);
        this.subtitleTv.setTag(null);
        this.actionLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, so the first executeBindings runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0x10 already falls inside every mask that
                // executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work, including a bit set only for a
            // model change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted, and it is the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and leaves the model unchanged.
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.authentication.AuthEntryCertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.authentication.AuthEntryCertViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all four masks, so a new model, or null, refreshes all three texts and
            // the layout visibility. With null, each text becomes null and actionLayout becomes
            // GONE.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // lemmaDescField, 1 for lastNameField and 2 for idNumberField.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDescText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSubtitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelNoteText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDescText(android.databinding.ObservableField<java.lang.String> ModelDescText, int fieldId) {
        // Only a change reported with field id 0 marks the description bit. Returning true lets
        // the base class schedule a rebind; false causes none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitleText(android.databinding.ObservableField<java.lang.String> ModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNoteText(android.databinding.ObservableField<java.lang.String> ModelNoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescText = null;
        java.lang.String modelNoteText = null;
        java.lang.String modelSubtitleText = null;
        int whitelistLayoutVisibility = 0;
        AuthEntryCertViewModel viewModel = this.viewModel;

        // 0x1f covers every bit that setViewModel, invalidateAll and the field callbacks can set.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 is the description bit 0x1 plus the model and invalidate-all bits. For
                // example, a change to only lemmaDescField leaves flags at 0x1, so only this block
                // and the descTv write below run.
                if ((dirtyFlags & 0x19L) != 0) {
                        ObservableField<String> viewModelDescText = null;
                        if (viewModel != null) {
                            // read viewModel.descText
                            viewModelDescText = viewModel.lemmaDescField;
                        }
                        // Re-points slot 0 at the current field so that later changes come back
                        // through onFieldChange case 0; with a null model, the slot is given null.
                        updateRegistration(0, viewModelDescText);
                        if (viewModelDescText != null) {
                            modelDescText = viewModelDescText.get();
                        }
                }
                // 0x1a pairs the subtitle bit 0x2 with the model and invalidate-all bits;
                // lastNameField alone feeds subtitleTv.
                if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableField<String> viewModelSubtitleText = null;
                        if (viewModel != null) {
                            // read viewModel.subtitleText
                            viewModelSubtitleText = viewModel.lastNameField;
                        }
                        updateRegistration(1, viewModelSubtitleText);
                        if (viewModelSubtitleText != null) {
                            modelSubtitleText = viewModelSubtitleText.get();
                        }
                }
                // canSubmit() is a plain call, not an observable field, so its result is re-read
                // only when the model is set or everything is invalidated.
                if ((dirtyFlags & 0x18L) != 0) {
                        boolean whitelistVisible = false;
                        if (viewModel != null) {
                            // read viewModel.isWhitelistVisible()
                            whitelistVisible = viewModel.canSubmit();
                        }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(whitelistVisible) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // read viewModel.isWhitelistVisible() ? View.VISIBLE : View.GONE
                        whitelistLayoutVisibility = whitelistVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // 0x1c pairs the note bit 0x4 with the model and invalidate-all bits;
                // idNumberField supplies the text of noteTv.
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableField<String> viewModelNoteText = null;
                        if (viewModel != null) {
                            // read viewModel.noteText
                            viewModelNoteText = viewModel.idNumberField;
                        }
                        updateRegistration(2, viewModelNoteText);
                        if (viewModelNoteText != null) {
                            modelNoteText = viewModelNoteText.get();
                        }
                }
        }
        // Each view write uses the same mask as the read above it, so a view is touched only when
        // its value was just recomputed; a null string is passed on as it is.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextBindingAdapter.setText(this.noteTv, modelNoteText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapter.setText(this.descTv, modelDescText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextBindingAdapter.setText(this.subtitleTv, modelSubtitleText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // VISIBLE when canSubmit() returned true, otherwise GONE, so the layout then takes no
            // space.
            this.actionLayout.setVisibility(whitelistLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.descText
        flag 1 (0x2L): viewModel.subtitleText
        flag 2 (0x4L): viewModel.noteText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.isWhitelistVisible() is false
        flag 6 (0x40L): viewModel.isWhitelistVisible() is true
    flag mapping end*/
}
