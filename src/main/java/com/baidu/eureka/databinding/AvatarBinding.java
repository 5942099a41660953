/*
 * Keeps the avatar editor screen in step with an AvatarViewModel. It reads the model's observable
 * fields and commands, pushes them into image loads, texts, visibilities and click handlers, and
 * forwards a ToolbarViewModel to the included toolbar binding. Changes are tracked as bits in
 * mDirtyFlags: setViewModel, invalidateAll and each observable's change callback set a bit and
 * request a rebind. executeBindings later takes and clears the whole mask and updates only the
 * views whose mask intersects it. Each time it reads a field it re-registers that field's
 * listener, so replacing the model moves the listeners onto the new model's fields. The included
 * toolbar is invalidated, checked for pending work and given the lifecycle owner together with
 * this binding.
 */
package com.baidu.eureka.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.network.CardAvatar;
import com.baidu.eureka.page.profile.AvatarViewModel;

public class AvatarBinding extends com.baidu.eureka.databinding.AvatarEditorBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the single included layout: the view in binding slot 0 includes
        // layout_toolbar, and that include's binding is stored in slot 18 of the 21-slot array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(
            0, new String[]{"layout_toolbar"}, new int[]{18}, new int[]{com.baidu.eureka.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no binding expressions; mapBindings places them in slots 19 and
        // 20, which the constructor hands to the superclass.
        sViewsWithIds.put(com.baidu.eureka.R.id.avatar_img_text, 19);
        sViewsWithIds.put(com.baidu.eureka.R.id.avatar_video_text, 20);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout avatarVideoEmptyLayout;
    @NonNull
    private final android.widget.ProgressBar avatarImgProgress;
    @NonNull
    private final android.widget.RelativeLayout avatarImgContainer;
    @NonNull
    private final android.widget.Button avatarVideoButton;
    @NonNull
    private final android.widget.FrameLayout avatarVideoContainer;
    @NonNull
    private final android.widget.LinearLayout coverLayout;
    @NonNull
    private final android.widget.ProgressBar coverProgress;
    @NonNull
    private final android.widget.RelativeLayout coverContainer;
    @NonNull
    private final android.widget.Button coverButton;
    @NonNull
    private final android.widget.FrameLayout coverFrame;

    /**
     * mapBindings walks the inflated tree once and returns the 21-slot array of views and the
     * included binding. Its slots follow the positions given in sIncludes and sViewsWithIds, plus
     * the layout's own tagged views.
     */
    public AvatarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AvatarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local observable fields, matching onFieldChange cases 0 to 12. Each
        // cast picks a view or the toolbar binding out of the array by its slot.
        super(bindingComponent, root, 13
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (ToolbarBinding) bindings[18]
            , (android.widget.ImageView) bindings[9]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tags free for other use.
        this.avatarImage.setTag(null);
        this.subtitleText.setTag(null);
        this.editIcon.setTag(null);
        this.infoText.setTag(null);
        this.cameraIcon.setTag(null);
        // These views are bound here but have no superclass field, so this class keeps its own
        // private references.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarVideoEmptyLayout = (android.widget.LinearLayout) bindings[12];
        this.avatarVideoEmptyLayout.setTag(null);
        this.avatarImgProgress = (android.widget.ProgressBar) bindings[13];
        this.avatarImgProgress.setTag(null);
        this.avatarImgContainer = (android.widget.RelativeLayout) bindings[14];
        this.avatarImgContainer.setTag(null);
        this.avatarVideoButton = (android.widget.Button) bindings[15];
        this.avatarVideoButton.setTag(null);
        this.avatarVideoContainer = (android.widget.FrameLayout) bindings[17];
        this.avatarVideoContainer.setTag(null);
        this.coverLayout = (android.widget.LinearLayout) bindings[4];
        this.coverLayout.setTag(null);
        this.coverProgress = (android.widget.ProgressBar) bindings[5];
        this.coverProgress.setTag(null);
        this.coverContainer = (android.widget.RelativeLayout) bindings[6];
        this.coverContainer.setTag(null);
        this.coverButton = (android.widget.Button) bindings[7];
        this.coverButton.setTag(null);
        this.coverFrame = (android.widget.FrameLayout) bindings[8];
        this.coverFrame.setTag(null);
        this.albumIcon.setTag(null);
        this.closeIcon.setTag(null);
        // setRootTag links the root view to this binding so the library can find it from the view
        // later. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is the invalidate-all bit. Every mask tested in executeBindings includes
                // 0x6000, so the next pass recomputes every value and sets every bound view.
                // Assigning rather than OR-ing also replaces the field's initial all-ones value.
                mDirtyFlags = 0x4000L;
        }
        // The included toolbar keeps its own dirty state, so it must be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means either a non-zero mask here or unfinished work in the included
            // toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and it is cast to AvatarViewModel, so a different type
        // under that id throws ClassCastException. Any other id returns false, telling the caller
        // the variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.profile.AvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.profile.AvatarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2000 marks a new model and, like 0x4000, lies in every mask, so a model swap
            // rebinds everything. A null model leaves texts and URLs null, integers 0 and booleans
            // false.
            mDirtyFlags |= 0x2000L;
        }
        // Observers of this binding's property 2 are told before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes lifecycle-aware data with the same owner as
        // this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. A true
        // result tells the library to schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowAvatar((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelShowCover((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelVideoEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelCoverEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelSelected((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelStatus((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeModelAvatar((android.databinding.ObservableField<com.baidu.eureka.network.CardAvatar>) object, fieldId);
            case 10 :
                return onChangeModelProgress((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 12 :
                return onChangeModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the field's whole value, sets the bit; any other id returns
     * false and leaves the flags alone. The callbacks below follow the same pattern, each owning
     * one bit from 0x1 to 0x1000 in switch order.
     */
    private boolean onChangeModelShowAvatar(android.databinding.ObservableField<java.lang.Boolean> ModelShowAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(android.databinding.ObservableField<java.lang.Boolean> ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(android.databinding.ObservableField<java.lang.Integer> ModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowCover(android.databinding.ObservableField<java.lang.Boolean> ModelShowCover, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVideoEnabled(android.databinding.ObservableField<java.lang.Boolean> ModelVideoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCoverEnabled(android.databinding.ObservableField<java.lang.Boolean> ModelCoverEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelected(android.databinding.ObservableField<java.lang.Boolean> ModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(android.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatus(android.databinding.ObservableField<java.lang.Integer> ModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAvatar(android.databinding.ObservableField<com.baidu.eureka.network.CardAvatar> ModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(android.databinding.ObservableField<java.lang.Integer> ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar's bit 0x800 lies in no mask in executeBindings, so a toolbar change alone
     * updates no view here. The toolbar rebinds itself through executeBindingsOn at the end of
     * that method.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called by the library after a rebind is requested. It works in two stages: it first computes
     * values for every dirty group, then applies them to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a change reported while views are
            // updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so one pass uses a single model; every getter call below is
        // guarded against null.
        AvatarViewModel model = viewModel;
        String titleUrl = null;
        String subtitleUrl = null;
        String coverReason = null;
        String videoReason = null;
        BindingCommand<Object> avatarVideoButtonCommand = null;
        BindingCommand<Object> avatarVideoCommand = null;
        BindingCommand<Object> coverCommand = null;
        BindingCommand<Object> coverButtonCommand = null;
        BindingCommand<Object> avatarImageCommand = null;
        BindingCommand<Object> albumCommand = null;
        ToolbarViewModel toolbarViewModel = null;
        int progress = 0;
        int coverLayoutVisibility = 0;
        int loadingVisibility = 0;
        int avatarImgProgressVisibility = 0;
        int avatarImgContainerVisibility = 0;
        int coverFrameVisibility = 0;
        int avatarVideoEmptyLayoutVisibility = 0;
        int coverEnabledVisibility = 0;
        int selectedVisibility = 0;
        int coverProgressVisibility = 0;
        int coverContainerVisibility = 0;

        // 0x77ff is the union of every mask below, and every setter mask is a subset of it. If
        // none of its bits is set, neither stage runs and only the toolbar is executed.
        if ((dirtyFlags & 0x77ffL) != 0) {

            if ((dirtyFlags & 0x6001L) != 0) {
                ObservableField<Boolean> modelShowAvatar = null;
                if (model != null) {
                    modelShowAvatar = model.getAvatarImgEmptyShow();
                }
                // Listens to the field the model returns now, or drops the listener when it is
                // null, so the field's next change reaches onChangeModelShowAvatar through slot 0.
                updateRegistration(0, modelShowAvatar);
                // safeUnbox turns a null field or null value into false, so with no model
                // coverLayout is GONE.
                boolean showAvatar = ViewDataBinding.safeUnbox(modelShowAvatar != null ? modelShowAvatar.get() : null);
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (showAvatar) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                coverLayoutVisibility = showAvatar ? View.VISIBLE : View.GONE;
            }
            // Commands and the toolbar model come from plain getters, not observables, so they are
            // refreshed only on a new model or a full invalidation.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (model != null) {
                    avatarVideoButtonCommand = model.getUploadVideo();
                    avatarVideoCommand = model.getAvatarVideoClick();
                    toolbarViewModel = model.toolbarViewModel;
                    coverCommand = model.getAvatarImgClick();
                    coverButtonCommand = model.getUploadImg();
                    avatarImageCommand = model.getAvatarImgShowClick();
                    albumCommand = model.getPlayVideo();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                ObservableField<Boolean> modelLoading = null;
                if (model != null) {
                    modelLoading = model.getImgReasonEmpty();
                }
                updateRegistration(1, modelLoading);
                boolean loading = ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.get() : null);
                if ((dirtyFlags & 0x6002L) != 0) {
                    if (loading) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // Inverted: when getImgReasonEmpty is true, subtitleText and cameraIcon are
                // hidden; a false or null value shows them.
                loadingVisibility = loading ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                ObservableField<Integer> modelCount = null;
                if (model != null) {
                    modelCount = model.getVideoUploadStatus();
                }
                updateRegistration(2, modelCount);
                // A null status unboxes to 0. Example: 1 makes avatarImgProgress VISIBLE and
                // avatarImgContainer GONE, -1 does the reverse, and 0 or 2 hides both.
                int count = ViewDataBinding.safeUnbox(modelCount != null ? modelCount.get() : null);
                boolean countIsOne = count == 1;
                boolean countIsMinusOne = count == -1;
                if ((dirtyFlags & 0x6004L) != 0) {
                    if (countIsOne) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                    if (countIsMinusOne) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                avatarImgProgressVisibility = countIsOne ? View.VISIBLE : View.GONE;
                avatarImgContainerVisibility = countIsMinusOne ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableField<Boolean> modelShowCover = null;
                if (model != null) {
                    modelShowCover = model.getAvatarImgShow();
                }
                updateRegistration(3, modelShowCover);
                boolean showCover = ViewDataBinding.safeUnbox(modelShowCover != null ? modelShowCover.get() : null);
                if ((dirtyFlags & 0x6008L) != 0) {
                    if (showCover) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // coverFrame follows getAvatarImgShow while coverLayout follows
                // getAvatarImgEmptyShow, so the two are set independently and can both be visible.
                coverFrameVisibility = showCover ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                ObservableField<Boolean> modelVideoEnabled = null;
                if (model != null) {
                    modelVideoEnabled = model.getAvatarVideoEmptyShow();
                }
                updateRegistration(4, modelVideoEnabled);
                boolean videoEnabled = ViewDataBinding.safeUnbox(modelVideoEnabled != null ? modelVideoEnabled.get() : null);
                if ((dirtyFlags & 0x6010L) != 0) {
                    if (videoEnabled) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // avatarVideoEmptyLayout is visible exactly when getAvatarVideoEmptyShow holds
                // true.
                avatarVideoEmptyLayoutVisibility = videoEnabled ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                ObservableField<Boolean> modelCoverEnabled = null;
                if (model != null) {
                    modelCoverEnabled = model.getAvatarVideoShow();
                }
                updateRegistration(5, modelCoverEnabled);
                boolean coverEnabled = ViewDataBinding.safeUnbox(modelCoverEnabled != null ? modelCoverEnabled.get() : null);
                if ((dirtyFlags & 0x6020L) != 0) {
                    if (coverEnabled) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // This one value drives both avatarVideoContainer and albumIcon.
                coverEnabledVisibility = coverEnabled ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableField<Boolean> modelSelected = null;
                if (model != null) {
                    modelSelected = model.getVideoReasonEmpty();
                }
                updateRegistration(6, modelSelected);
                boolean selected = ViewDataBinding.safeUnbox(modelSelected != null ? modelSelected.get() : null);
                if ((dirtyFlags & 0x6040L) != 0) {
                    if (selected) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // Inverted like loadingVisibility: a true getVideoReasonEmpty hides infoText and
                // closeIcon.
                selectedVisibility = selected ? View.GONE : View.VISIBLE;
            }
            // The mask also holds the getRadius bit 0x400, because the avatarImage load uses that
            // value and must rerun when it changes.
            if ((dirtyFlags & 0x6480L) != 0) {
                ObservableField<String> modelSubtitle = null;
                if (model != null) {
                    modelSubtitle = model.getAvatarImg();
                }
                updateRegistration(7, modelSubtitle);
                if (modelSubtitle != null) {
                    subtitleUrl = modelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableField<Integer> modelStatus = null;
                if (model != null) {
                    modelStatus = model.getImgUploadStatus();
                }
                updateRegistration(8, modelStatus);
                // Same mapping as the video status: 1 shows coverProgress, -1 shows
                // coverContainer, and any other value, including null, hides both.
                int status = ViewDataBinding.safeUnbox(modelStatus != null ? modelStatus.get() : null);
                boolean statusIsOne = status == 1;
                boolean statusIsMinusOne = status == -1;
                if ((dirtyFlags & 0x6100L) != 0) {
                    if (statusIsOne) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x6100L) != 0) {
                    if (statusIsMinusOne) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                coverProgressVisibility = statusIsOne ? View.VISIBLE : View.GONE;
                coverContainerVisibility = statusIsMinusOne ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                ObservableField<CardAvatar> modelAvatar = null;
                if (model != null) {
                    modelAvatar = model.getCardAvatar();
                }
                updateRegistration(9, modelAvatar);
                CardAvatar avatar = null;
                if (modelAvatar != null) {
                    avatar = modelAvatar.get();
                }
                // A null CardAvatar leaves both reason strings null, which clears the two text
                // views.
                if (avatar != null) {
                    videoReason = avatar.videoReason;
                    coverReason = avatar.coverReason;
                }
            }
            // progress holds getRadius. Mask 0x7480 covers every trigger of either image load
            // (0x80, 0x1000 and 0x400), so the value is always current when an image loads.
            // Example: if only 0x400 is set, progress is reread, and both URLs are reread too
            // because 0x6480 and 0x7400 contain 0x400, so both images reload.
            if ((dirtyFlags & 0x7480L) != 0) {
                ObservableField<Integer> modelProgress = null;
                if (model != null) {
                    modelProgress = model.getRadius();
                }
                updateRegistration(10, modelProgress);
                progress = ViewDataBinding.safeUnbox(modelProgress != null ? modelProgress.get() : null);
            }
            if ((dirtyFlags & 0x7400L) != 0) {
                ObservableField<String> modelTitle = null;
                if (model != null) {
                    modelTitle = model.getAvatarVideo();
                }
                updateRegistration(12, modelTitle);
                if (modelTitle != null) {
                    titleUrl = modelTitle.get();
                }
            }
        }
        // Second stage: each group of setters runs only if its mask intersects the snapshot, so a
        // single field change touches only the views that read that field.
        if ((dirtyFlags & 0x6480L) != 0) {
            // avatarImage shows the getAvatarImg URL, loaded with the current radius value.
            ImageBindingAdapter.loadImage(this.avatarImage, subtitleUrl, 0, progress, false);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // avatarVideoCommand is attached to both avatarVideoEmptyLayout and
            // avatarVideoContainer, and coverCommand to both coverLayout and coverFrame, so the
            // empty and filled states share one handler. The toolbar model is set in the same
            // group because it comes from the same model read.
            ViewBindingAdapter.onClickCommand(this.avatarImage, avatarImageCommand, false);
            ViewBindingAdapter.onClickCommand(this.avatarVideoEmptyLayout, avatarVideoCommand, false);
            ViewBindingAdapter.onClickCommand(this.avatarVideoButton, avatarVideoButtonCommand, false);
            ViewBindingAdapter.onClickCommand(this.avatarVideoContainer, avatarVideoCommand, false);
            ViewBindingAdapter.onClickCommand(this.coverLayout, coverCommand, false);
            ViewBindingAdapter.onClickCommand(this.coverButton, coverButtonCommand, false);
            ViewBindingAdapter.onClickCommand(this.coverFrame, coverCommand, false);
            ViewBindingAdapter.onClickCommand(this.albumIcon, albumCommand, false);
            this.toolbar.setToolbarViewModel(toolbarViewModel);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // subtitleText shows coverReason and infoText shows videoReason, both taken from the
            // same CardAvatar read.
            TextViewBindingAdapter.setText(this.subtitleText, coverReason);
            TextViewBindingAdapter.setText(this.infoText, videoReason);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.subtitleText.setVisibility(loadingVisibility);
            this.cameraIcon.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x7400L) != 0) {
            // editIcon loads the getAvatarVideo URL with the same radius value as avatarImage.
            ImageBindingAdapter.loadImage(this.editIcon, titleUrl, 0, progress, false);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.infoText.setVisibility(selectedVisibility);
            this.closeIcon.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.avatarVideoEmptyLayout.setVisibility(avatarVideoEmptyLayoutVisibility);
        }
        // Both views take values from a single status read, so they always switch together.
        if ((dirtyFlags & 0x6004L) != 0) {
            this.avatarImgProgress.setVisibility(avatarImgProgressVisibility);
            this.avatarImgContainer.setVisibility(avatarImgContainerVisibility);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.avatarVideoContainer.setVisibility(coverEnabledVisibility);
            this.albumIcon.setVisibility(coverEnabledVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.coverLayout.setVisibility(coverLayoutVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.coverProgress.setVisibility(coverProgressVisibility);
            // coverProgress and coverContainer also share one status read and switch together.
            this.coverContainer.setVisibility(coverContainerVisibility);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.coverFrame.setVisibility(coverFrameVisibility);
        }
        // Runs on every pass, so the toolbar's pending changes, including those from its own
        // observables, are applied in the same pass as this binding's.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
