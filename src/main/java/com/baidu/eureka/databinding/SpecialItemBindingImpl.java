/*
 * Keeps a special item's views in step with five observable fields of its SpecialItemViewModel: a
 * like flag, a tag string, a lesson id, a like count and an audio item. Each field owns one dirty
 * bit, the view model itself and a full invalidation own two more, and all of them live in
 * mDirtyFlags under this object's lock. A field change reaches onFieldChange, which sets its bit
 * and asks for a rebind; executeBindings then takes the bits, re-reads only the fields whose masks
 * match, re-registers listeners on the current field objects and writes only the matching views.
 * setViewModel or invalidateAll must run before any view shows model data.
 */
package com.baidu.eureka.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.tools.utils.StringHelper;

public class SpecialItemBindingImpl extends SpecialItemAudioBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are found by view id; slots 1 to 4 are not in this map and mapBindings fills
     * them from the views' tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_tv, 5);
        sViewsWithIds.put(R.id.audio_player, 6);
        sViewsWithIds.put(R.id.cover_fl, 7);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because the superclass has no field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public SpecialItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the root, 1 to 4 tagged views, 5 to 7 the id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpecialItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.baidu.eureka.player.AudioPlayerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings read, so they do not stay on the views.
        this.timeText.setTag(null);
        this.playButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask in executeBindings, so the next pass reads every
                // field and writes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2, the id also used by notifyPropertyChanged in setViewModel, is accepted; other
        // ids return false.
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.citiao.special.SpecialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.citiao.special.SpecialItemViewModel ViewModel) {
        // Setting bit 0x20 makes every mask in executeBindings match, so all five fields are
        // re-read from the new model and their listeners move to its field objects.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, and each case
        // sets bit 1 << id, e.g. thumbCount is id 3 and sets 0x8. A true result makes the base
        // class request a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsThumb((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelTagStr((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelLessonId((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelThumbCount((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeModelAudioItem((ObservableField<com.baidu.eureka.network.LessonAudioV1>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsThumb(ObservableField<Boolean> ModelIsThumb, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set sends; any other id sets no
        // bit and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLessonId(ObservableField<String> ModelLessonId, int fieldId) {
        // Same rule as the other handlers, for the lesson id bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTagStr(ObservableField<String> ModelTagStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelThumbCount(ObservableField<Integer> ModelThumbCount, int fieldId) {
        // Same rule, for the like-count bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAudioItem(ObservableField<com.baidu.eureka.network.LessonAudioV1> ModelAudioItem, int fieldId) {
        // Same rule, for the audio-item bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A change that lands after this snapshot sets its bit again and requests a new pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsThumb = false;
        java.lang.String modelAudioItemTime = null;
        int modelTagStrIsEmptyViewGONEViewVISIBLE = 0;
        boolean modelTagStrIsEmpty = false;
        android.graphics.drawable.Drawable modelIsThumbIsCxbldSpecialItemLikeSelectedDrawableCxbldSpecialItemLikeNormalDrawable = null;
        java.lang.String modelThumbCountStringUtilsFormatThousandsAndroidxDatabindingViewDataBindingSafeUnboxModelThumbCount = null;
        java.lang.String modelTagStr = null;
        int modelThumbCountGt0Boolean4Dp = 0;
        BindingCommand modelLikeBtnOnClickCommand = null;
        java.lang.Boolean modelIsThumb = null;
        BindingCommand modelMoreClickCommand = null;
        boolean modelLessonIdIsEmpty = false;
        int modelLessonIdIsEmptyViewINVISIBLEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.Integer> ModelThumbCount = null;
        com.baidu.eureka.page.citiao.special.SpecialItemViewModel ViewModel = this.viewModel;
        android.databinding.ObservableField<com.baidu.eureka.network.LessonAudioV1> ModelAudioItem = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelThumbCount = 0;
        boolean modelThumbCountGt0Boolean = false;
        android.databinding.ObservableField<java.lang.String> ModelTagStr = null;
        java.lang.Integer modelThumbCount = null;
        com.baidu.eureka.network.LessonAudioV1 modelAudioItem = null;
        android.databinding.ObservableField<java.lang.String> ModelLessonId = null;
        android.databinding.ObservableField<java.lang.Boolean> ModelIsThumb = null;
        java.lang.String modelLessonId = null;

        // 0x7f covers flags 0 to 6; every write mask below lies inside it, so with none set
        // nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is isThumb 0x1 plus view model 0x20 plus invalidate 0x40; e.g. after only
            // isThumb.set(true), dirtyFlags is 0x1, this block runs and the tag, lesson, count,
            // command and audio blocks are skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.isThumb
                        ModelIsThumb = ViewModel.isThumb;
                    }
                // Registers local field 0 on the current isThumb object so later sets reach
                // onChangeModelIsThumb; with no view model null is registered, dropping any
                // listener on an old field.
                updateRegistration(0, ModelIsThumb);


                if (ModelIsThumb != null) {
                    // read ViewModel.isThumb.get()
                    modelIsThumb = ModelIsThumb.get();
                }


                // read ViewDataBinding.safeUnbox(ViewModel.isThumb.get())
                androidxDatabindingViewDataBindingSafeUnboxModelIsThumb = ViewDataBinding.safeUnbox(modelIsThumb);
            // safeUnbox turns a null Boolean into false, so a missing model or value picks the
            // normal like drawable, loaded through playButton's context; the branch is recorded as
            // bit 0x400 or 0x200 of the local copy only.
            if((dirtyFlags & 0x61L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelIsThumb) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read ViewDataBinding.safeUnbox(ViewModel.isThumb.get()) ? @drawable/ic_citiao_special_item_like_selected : @drawable/ic_citiao_special_item_like_normal
                modelIsThumbIsCxbldSpecialItemLikeSelectedDrawableCxbldSpecialItemLikeNormalDrawable = androidxDatabindingViewDataBindingSafeUnboxModelIsThumb ? ViewDataBinding.getDrawableFromResource(playButton, com.baidu.eureka.R.drawable.ic_citiao_special_item_like_selected) : ViewDataBinding.getDrawableFromResource(playButton, com.baidu.eureka.R.drawable.ic_citiao_special_item_like_normal);
            }
            // 0x62 reacts to tagStr 0x2, the view model or a full invalidation.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.tagStr
                        ModelTagStr = ViewModel.tagStr;
                    }
                updateRegistration(1, ModelTagStr);


                if (ModelTagStr != null) {
                    // read ViewModel.tagStr.get()
                    modelTagStr = ModelTagStr.get();
                }


                // read TextUtils.isEmpty(ViewModel.tagStr.get())
                modelTagStrIsEmpty = android.text.TextUtils.isEmpty(modelTagStr);
            // TextUtils.isEmpty is true for null and for "", e.g. tagStr "" makes the title GONE,
            // taking no layout space.
            if((dirtyFlags & 0x62L) != 0) {
                if(modelTagStrIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read TextUtils.isEmpty(ViewModel.tagStr.get()) ? View.GONE : View.VISIBLE
                modelTagStrIsEmptyViewGONEViewVISIBLE = modelTagStrIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x64 reacts to the lesson id 0x4, the view model or a full invalidation.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.mLessonId
                        ModelLessonId = ViewModel.mLessonId;
                    }
                updateRegistration(2, ModelLessonId);


                if (ModelLessonId != null) {
                    // read ViewModel.mLessonId.get()
                    modelLessonId = ModelLessonId.get();
                }


                // read TextUtils.isEmpty(ViewModel.mLessonId.get())
                modelLessonIdIsEmpty = android.text.TextUtils.isEmpty(modelLessonId);
            // An empty lesson id hides iconView with INVISIBLE, which keeps its space, unlike the
            // title's GONE.
            if((dirtyFlags & 0x64L) != 0) {
                if(modelLessonIdIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read TextUtils.isEmpty(ViewModel.mLessonId.get()) ? View.INVISIBLE : View.VISIBLE
                modelLessonIdIsEmptyViewINVISIBLEViewVISIBLE = modelLessonIdIsEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // The commands are plain fields with no listener, so they are re-read only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.likeBtnOnClickCommand
                    modelLikeBtnOnClickCommand = ViewModel.likeBtnOnClickCommand;
                    // read ViewModel.moreClickCommand
                    modelMoreClickCommand = ViewModel.moreClickCommand;
                }
            }
            // 0x68 reacts to thumbCount 0x8, the view model or a full invalidation; the count
            // drives both text and padding.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.thumbCount
                        ModelThumbCount = ViewModel.thumbCount;
                    }
                updateRegistration(3, ModelThumbCount);


                if (ModelThumbCount != null) {
                    // read ViewModel.thumbCount.get()
                    modelThumbCount = ModelThumbCount.get();
                }


                // read ViewDataBinding.safeUnbox(ViewModel.thumbCount.get())
                androidxDatabindingViewDataBindingSafeUnboxModelThumbCount = ViewDataBinding.safeUnbox(modelThumbCount);
                // read StringHelper.formatCount(ViewDataBinding.safeUnbox(ViewModel.thumbCount.get()))
                modelThumbCountStringUtilsFormatThousandsAndroidxDatabindingViewDataBindingSafeUnboxModelThumbCount = StringHelper.formatCount(androidxDatabindingViewDataBindingSafeUnboxModelThumbCount);


                // read ViewDataBinding.safeUnbox(ViewModel.thumbCount.get()) > 0
                modelThumbCountGt0Boolean = androidxDatabindingViewDataBindingSafeUnboxModelThumbCount > 0;
            // safeUnbox maps a null count to 0; a count of 0 or null gives padding 0, while a
            // count of 3 gives dimen_6dp in pixels, truncated to int.
            if((dirtyFlags & 0x68L) != 0) {
                if(modelThumbCountGt0Boolean) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read ViewDataBinding.safeUnbox(ViewModel.thumbCount.get()) > 0 ? @dimen/dimen_6dp : 0
                modelThumbCountGt0Boolean4Dp = ((int) (modelThumbCountGt0Boolean ? playButton.getResources().getDimension(R.dimen.dimen_6dp) : 0));
            }
            // 0x70 reacts to audioItem 0x10, the view model or a full invalidation.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.audioItem
                        ModelAudioItem = ViewModel.audioItem;
                    }
                updateRegistration(4, ModelAudioItem);


                if (ModelAudioItem != null) {
                    // read ViewModel.audioItem.get()
                    modelAudioItem = ModelAudioItem.get();
                }
                // If the field or its value is null, time stays null and the time text is set to
                // null.
                if (modelAudioItem != null) {
                    // read ViewModel.audioItem.get().time
                    modelAudioItemTime = modelAudioItem.time;
                }
            }
        }
        // Each write mask equals the read mask of the value it uses, so a view is never set from a
        // local that was skipped and still holds its default.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, modelAudioItemTime);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The like drawable goes on playButton's left compound position.
            TextViewBindingAdapter.setDrawableLeft(this.playButton, modelIsThumbIsCxbldSpecialItemLikeSelectedDrawableCxbldSpecialItemLikeNormalDrawable);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Padding and text share mask 0x68 because both come from the same count.
            this.playButton.setCompoundDrawablePadding(modelThumbCountGt0Boolean4Dp);
            TextViewBindingAdapter.setText(this.playButton, modelThumbCountStringUtilsFormatThousandsAndroidxDatabindingViewDataBindingSafeUnboxModelThumbCount);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With no view model both commands are null and are passed as null.
            ViewBindingAdapter.onClickCommand(this.playButton, modelLikeBtnOnClickCommand, false);
            ViewBindingAdapter.onClickCommand(this.iconView, modelMoreClickCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Visibility only; iconView keeps its place in the layout.
            this.iconView.setVisibility(modelLessonIdIsEmptyViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Text and visibility come from the same tagStr read, so they always change together.
            TextViewBindingAdapter.setText(this.titleText, modelTagStr);
            this.titleText.setVisibility(modelTagStrIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isThumb
        flag 1 (0x2L): viewModel.tagStr
        flag 2 (0x4L): viewModel.mLessonId
        flag 3 (0x8L): viewModel.thumbCount
        flag 4 (0x10L): viewModel.audioItem
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): tagStr is not empty
        flag 8 (0x100L): tagStr is empty
        flag 9 (0x200L): isThumb is false
        flag 10 (0x400L): isThumb is true
        flag 11 (0x800L): mLessonId is not empty
        flag 12 (0x1000L): mLessonId is empty
        flag 13 (0x2000L): thumbCount <= 0
        flag 14 (0x4000L): thumbCount > 0
    flag mapping end*/
}
