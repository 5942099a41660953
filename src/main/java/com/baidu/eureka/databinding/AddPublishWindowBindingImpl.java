/*
 * Connects the add-publish menu views to click commands taken from a PublishMenuController.
 * setModel sets a dirty bit and requests a rebind. executeBindings then reads and clears the flags
 * under the lock, fetches six BindingCommand objects from the model, and hands each one to
 * ViewBindingAdapter for its own view. The background and bottom-item views are mapped only by id
 * and receive no command. Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.publish.PublishMenuController;

public class AddPublishWindowBindingImpl extends AddPublishWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding-array slots 7 and 8 for views that have an id but no bound
     * expression. The other slots are found through view tags, which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    // dirty bits: 0x1 model set, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_push_bg, 7);
        sViewsWithIds.put(R.id.add_push_item_bottom, 8);
    }

    public AddPublishWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root at 0, the six command targets at 1–6 and the two id-only views
        // at 7 and 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddPublishWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and fixed by the layout: slot 2 becomes addPushItemSixth and
        // slot 8 becomes addPushItemBottom. Reordering them would hand the wrong views to the
        // parent fields.
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
        );
        // Clears the lookup tags that marked these views in the layout once they have been found.
        this.addPushIcon.setTag(null);
        this.addPushItemFirst.setTag(null);
        this.addPushItemThird.setTag(null);
        this.addPushItemFourth.setTag(null);
        this.addPushItemFifth.setTag(null);
        this.addPushItemSixth.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // setRootTag records this binding on the root view so later bind lookups can find it.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: it replaces the initial -1 with 0x2, and
            // executeBindings treats that bit like a model change through its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the model variable. A value of another type under that id fails the cast with
        // ClassCastException, and any other id returns false.
        if (2 == variableId) {
            setModel((PublishMenuController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PublishMenuController Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees the change.
            // notifyPropertyChanged(2) then informs listeners of the model property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observables registered, so there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under one lock. A setModel that arrives during the pass sets
        // a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand<java.lang.Object> modelGetAudioAction = null;
        BindingCommand<java.lang.Object> modelGetUploadTypeAction = null;
        PublishMenuController model = mModel;
        BindingCommand<java.lang.Object> modelGetPermissionAction = null;
        BindingCommand<java.lang.Object> modelGetLocalAudioAction = null;
        BindingCommand<java.lang.Object> modelGetCommonPublishAction = null;
        // 0x3 covers both the model-set bit (0x1) and the invalidate-all bit (0x2); either one
        // refetches all six commands.
        long modelAnd3 = (dirtyFlags) & (0x3l);
        BindingCommand<java.lang.Object> modelGetAlbumAction = null;
        if (modelAnd3 != 0) {
            // With a null model every command stays null, and the adapter calls below still run
            // and receive null for each view.
            if (model != null) {
                modelGetCommonPublishAction = model.getCommonPublishAction();
                modelGetPermissionAction = model.getPermissionAction();
                modelGetAudioAction = model.getAudioAction();
                modelGetAlbumAction = model.getAlbumAction();
                modelGetLocalAudioAction = model.getLocalAudioAction();
                modelGetUploadTypeAction = model.getUploadTypeAction();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairings are positional: addPushIcon takes the local-audio action and
            // addPushItemFirst the upload-type action. The trailing false is passed unchanged to
            // every call.
            ViewBindingAdapter.setWrapViewClickCommand(addPushIcon, modelGetLocalAudioAction, false);
            ViewBindingAdapter.setWrapViewClickCommand(addPushItemFirst, modelGetUploadTypeAction, false);
            ViewBindingAdapter.setWrapViewClickCommand(addPushItemThird, modelGetAlbumAction, false);
            ViewBindingAdapter.setWrapViewClickCommand(addPushItemFourth, modelGetCommonPublishAction, false);
            ViewBindingAdapter.setWrapViewClickCommand(addPushItemFifth, modelGetPermissionAction, false);
            ViewBindingAdapter.setWrapViewClickCommand(addPushItemSixth, modelGetAudioAction, false);
        }
    }
}
