/*
 * Binds the lesson card to a LessonViewModel. The cover image comes from the lesson's source URL
 * and the model's radius. The title, play-time and create-time texts come from the lesson. The tag
 * text is hidden when empty, the reason text has its own visibility, and the delete button and
 * play image carry click commands. Four observable fields, reasonVisibility, radius, tagStr and
 * reason, are registered in slots 0 to 3, and onFieldChange turns their events into dirty bits.
 * executeBindings takes the flags under the lock and re-reads and rewrites only the inputs and
 * views whose masks match.
 */
package com.baidu.eureka.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.network.CardLesson;

public class LayoutEditItemLessonBindingImpl extends LayoutEditItemLessonBinding  {

    /**
     * Both lookup tables are null: there are no included layouts and no id-only views, so
     * mapBindings collects every view by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout root;

    /**
     * Nine slots, matching the casts below: 0 root, 1 title, 2 cover, 3 playTime, 4 playVideo, 5
     * tag, 6 createTime, 7 deleteButton, 8 reason.
     */
    public LayoutEditItemLessonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutEditItemLessonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are reserved, one for each ObservableField that executeBindings
        // registers.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Each view's tag is cleared now that mapBindings has located it.
        this.cover.setTag(null);
        this.createTime.setTag(null);
        this.deleteButton.setTag(null);
        this.playTime.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.playVideo.setTag(null);
        this.reason.setTag(null);
        this.tag.setTag(null);
        this.title.setTag(null);
        // invalidateAll replaces the all-ones start value with the full-refresh bit 0x20, which
        // matches every mask in executeBindings, and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a single observable field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false and leave the model as it was.
        if (2 == variableId) {
            setViewModel((com.baidu.eureka.page.profile.lesson.LessonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.baidu.eureka.page.profile.lesson.LessonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask tested in executeBindings, so a new model re-reads all
            // four observables, the card lesson and both commands.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is reasonVisibility, 1 radius, 2 tagStr and
        // 3 reason; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReasonVisibility((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRadius((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTagStr((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReason((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReasonVisibility(ObservableField<java.lang.Integer> ViewModelReasonVisibility, int fieldId) {
        // ObservableField.set reports fieldId 0 for a whole-value change; each handler raises only
        // its own bit and returns true so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by mask 0x32, so a radius change reloads the cover image and nothing
     * else.
     */
    private boolean onChangeViewModelRadius(ObservableField<java.lang.Integer> ViewModelRadius, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested only by mask 0x34, which rewrites the tag text and its visibility
     * together.
     */
    private boolean onChangeViewModelTagStr(ObservableField<java.lang.String> ViewModelTagStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is tested only by mask 0x38, so the reason text changes while its visibility, under
     * 0x31, is left alone.
     */
    private boolean onChangeViewModelReason(ObservableField<java.lang.String> ViewModelReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock so that changes arriving during the pass
        // are kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baidu.eureka.page.profile.lesson.LessonViewModel viewModel = mViewModel;
        int viewModelReasonVisibilityUnboxed = 0;
        int viewModelRadiusUnboxed = 0;
        CardLesson viewModelCardLesson = null;
        boolean viewModelTagStrEmpty = false;
        int viewModelTagVisibility = 0;
        java.lang.String viewModelCardLessonPlayTime = null;
        java.lang.Integer viewModelReasonVisibilityGet = null;
        java.lang.String viewModelCardLessonCreateTime = null;
        ObservableField<java.lang.String> viewModelTagStr = null;
        java.lang.String viewModelTagStrGet = null;
        com.baidu.eureka.framework.binding.command.BindingCommand<Object> viewModelPlayVideo = null;
        ObservableField<java.lang.Integer> viewModelReasonVisibility = null;
        com.baidu.eureka.framework.binding.command.BindingCommand<Object> viewModelDelClick = null;
        java.lang.String viewModelCardLessonTitle = null;
        ObservableField<java.lang.Integer> viewModelRadius = null;
        ObservableField<java.lang.String> viewModelReason = null;
        java.lang.String viewModelCardLessonSrcUrl = null;
        java.lang.String viewModelReasonGet = null;
        java.lang.Integer viewModelRadiusGet = null;

        // 0x3f covers all six input bits; if none is set, nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 is the model or full-refresh bit; the commands are plain getters, so only these
            // two bits re-read them.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delClick
                        viewModelDelClick = viewModel.getDelClick();
                        // read viewModel.playVideo
                        viewModelPlayVideo = viewModel.getPlayVideo();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reasonVisibility
                        viewModelReasonVisibility = viewModel.getReasonVisibility();
                    }
                // Registered even when the field is null, so slot 0 always follows the current
                // model.
                updateRegistration(0, viewModelReasonVisibility);


                // If the model or its field is missing, the Integer stays null and safeUnbox gives
                // 0, which setVisibility treats as View.VISIBLE.
                if (viewModelReasonVisibility != null) {
                    // read viewModel.reasonVisibility.get()
                    viewModelReasonVisibilityGet = viewModelReasonVisibility.get();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.reasonVisibility.get())
                    viewModelReasonVisibilityUnboxed = ViewDataBinding.safeUnbox(viewModelReasonVisibilityGet);
            }
            // cardLesson is read together with radius because the cover needs both srcUrl and the
            // radius; getRadius and getCardLesson are plain calls on the model.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radius
                        viewModelRadius = viewModel.getRadius();
                        // read viewModel.cardLesson
                        viewModelCardLesson = viewModel.getCardLesson();
                    }
                updateRegistration(1, viewModelRadius);


                if (viewModelRadius != null) {
                    // read viewModel.radius.get()
                    viewModelRadiusGet = viewModelRadius.get();
                }
                if (viewModelCardLesson != null) {
                    // read viewModel.cardLesson.srcUrl
                    viewModelCardLessonSrcUrl = viewModelCardLesson.srcUrl;
                }


                    // read ViewDataBinding.safeUnbox(viewModel.radius.get())
                    viewModelRadiusUnboxed = ViewDataBinding.safeUnbox(viewModelRadiusGet);
                // cardLesson is not observable, so its text fields are read only for a new model
                // or a full refresh. Example: a radius change gives dirtyFlags 0x2, which passes
                // 0x32 but fails 0x30, so the title and the times are neither read nor written.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModelCardLesson != null) {
                        // read viewModel.cardLesson.playTime
                        viewModelCardLessonPlayTime = viewModelCardLesson.playTime;
                        // read viewModel.cardLesson.createTime
                        viewModelCardLessonCreateTime = viewModelCardLesson.createTime;
                        // read viewModel.cardLesson.title
                        viewModelCardLessonTitle = viewModelCardLesson.title;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagStr
                        viewModelTagStr = viewModel.getTagStr();
                    }
                updateRegistration(2, viewModelTagStr);


                // TextUtils.isEmpty is true for a null tag, so a missing model or field hides the
                // tag with GONE; a non-empty tag such as "math" makes it VISIBLE.
                if (viewModelTagStr != null) {
                    // read viewModel.tagStr.get()
                    viewModelTagStrGet = viewModelTagStr.get();
                }


                    // read TextUtils.isEmpty(viewModel.tagStr.get())
                    viewModelTagStrEmpty = TextUtils.isEmpty(viewModelTagStrGet);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelTagStrEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // hide the tag when there is no tag text
                viewModelTagVisibility = viewModelTagStrEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reason
                        viewModelReason = viewModel.getReason();
                    }
                // Slot 3 follows the current model's reason field, and a null field simply leaves
                // viewModelReasonGet null.
                updateRegistration(3, viewModelReason);


                if (viewModelReason != null) {
                    // read viewModel.reason.get()
                    viewModelReasonGet = viewModelReason.get();
                }
            }
        }
        // The cover is reloaded on a radius change, a new model or a full refresh, always with
        // both the current URL and the unboxed radius.
        if ((dirtyFlags & 0x32L) != 0) {

            com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter.setImageUrl(this.cover, viewModelCardLessonSrcUrl, 0, viewModelRadiusUnboxed, false);
        }
        // The lesson texts and both click commands are written only when the model itself changed
        // or everything was invalidated.
        if ((dirtyFlags & 0x30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, viewModelCardLessonCreateTime);
            com.baidu.eureka.framework.binding.viewadapter.view.ViewCommandAdapter.onClickCommand(this.deleteButton, viewModelDelClick, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playTime, viewModelCardLessonPlayTime);
            com.baidu.eureka.framework.binding.viewadapter.view.ViewCommandAdapter.onClickCommand(this.playVideo, viewModelPlayVideo, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelCardLessonTitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.reason, viewModelReasonGet);
        }
        // Visibility has its own mask, 0x31, apart from the reason text at 0x38, so either one can
        // change without the other.
        if ((dirtyFlags & 0x31L) != 0) {

            this.reason.setVisibility(viewModelReasonVisibilityUnboxed);
        }
        // The tag text and its visibility both come from tagStr, so they are written together
        // under mask 0x34.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tag, viewModelTagStrGet);
            this.tag.setVisibility(viewModelTagVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.reasonVisibility
        0x2L: viewModel.radius
        0x4L: viewModel.tagStr
        0x8L: viewModel.reason
        0x10L: viewModel
        0x20L: all bindings (invalidateAll)
        0x40L: viewModel.tagStr.get() is not empty
        0x80L: viewModel.tagStr.get() is empty
    flag mapping end*/
}
