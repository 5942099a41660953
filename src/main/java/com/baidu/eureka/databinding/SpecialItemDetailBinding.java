/*
 * Binds one special item card (cover image, time, tag, like button and more button) to a
 * SpecialItemViewModel. Each of the model's five observable fields has a registration slot and a
 * dirty bit: a change sets its bit through onFieldChange, and setModel or invalidateAll sets a bit
 * that covers everything. executeBindings takes the bits, recomputes only the groups whose mask
 * they touch, and writes those values to the views. Replacing the model or invalidating therefore
 * refreshes every view, while a single field change refreshes only the views fed by that field.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.network.LessonPdfV1;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;
import com.baidu.eureka.tools.utils.StringHelper;

public class SpecialItemDetailBinding extends LayoutSpecialItemPdfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // content_tv is found by id and goes to slot 6. Slots 0 to 5 are the root and the five
        // bound views, which is why mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.content_tv, 6);
    }
    /**
     * Kept here because the parent binding does not expose the root container.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public SpecialItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpecialItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, one per field that executeBindings registers:
        // pdfItem, tagStr, isThumb, mLessonId and thumbCount.
        super(bindingComponent, root, 5
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the markers the binder used to find these views during
        // mapping.
        this.cover.setTag(null);
        this.time.setTag(null);
        this.likeBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreBtn.setTag(null);
        this.tag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 is part of every mask in executeBindings, so the first pass writes all
                // views.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // 2 is the id of the model variable. Other ids return false so the caller knows the
            // value was not taken.
            setModel((SpecialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SpecialItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 5 is part of every view mask (0x61, 0x62, 0x64, 0x68, 0x60, 0x70), so a new
            // model refreshes every view.
            mDirtyFlags |= 0x20L;
        }
        // The same id as in setVariable, so anything observing this binding's model property is
        // told it changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateRegistration in executeBindings. For
        // example, a change to thumbCount arrives as slot 4 and sets bit 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangePdfItem((ObservableField<LessonPdfV1>) object, fieldId);
            case 1 :
                return onChangeTagStr((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeIsThumb((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeLessonId((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeThumbCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePdfItem(ObservableField<LessonPdfV1> PdfItem, int fieldId) {
        // fieldId 0 means the whole observable value changed. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagStr(ObservableField<String> TagStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsThumb(ObservableField<Boolean> IsThumb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLessonId(ObservableField<String> LessonId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThumbCount(ObservableField<Integer> ThumbCount, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a field that changes while the views are being
        // written sets a fresh bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> lessonId = null;
        ImageV1 cover = null;
        ObservableField<LessonPdfV1> pdfItem = null;
        LessonPdfV1 pdfItemGet = null;
        int radius = 0;
        Drawable likeBtnIsThumbCitiaoSpecialItemLikeSelectedJavaLangObjectNullLikeBtnGetDrawableLikeBtnIsThumbCitiaoSpecialItemLikeNormal = null;
        boolean isThumbValue = false;
        ObservableField<Integer> thumbCount = null;
        int thumbCountValue = 0;
        boolean thumbCountGetJavaLangObjectNull = false;
        String coverUrl = null;
        int likeBtnTextColReadDimenLikeBtnIsThumbDimen_6dpOptional = 0;
        ObservableField<String> tagStr = null;
        boolean tagStrGetJavaLangObjectNull = false;
        BindingCommand likeBtnOnClickCommand = null;
        String timeStr = null;
        int tagVisibleGoneTagStrJavaLangObjectNull = 0;
        ObservableField<Boolean> isThumb = null;
        int moreBtnVisibility = 0;
        String likeBtnTextThumbCountTextColor = null;
        String tagStrValue = null;
        BindingCommand moreClickCommand = null;
        // Read once so that every group in this pass works from the same model, even if setModel
        // runs meanwhile.
        SpecialItemViewModel model = mModel;
        boolean lessonIdEmpty = false;

        // 0x7f covers bits 0 to 6, meaning the five fields, the model and invalidate-all; if none
        // is set, no values are computed.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Runs when pdfItem changed, the model changed or everything was invalidated. A null
            // model, item or cover leaves the values null and radius 0, and those values are still
            // written out.
            if ((dirtyFlags & 0x61L) != 0) {

                    pdfItem = ((model != null) ? model.pdfItem : null);
                    if (model != null) {
                        radius = model.radius;
                    }

                    // Observes the current pdfItem in slot 0 and drops any field previously held
                    // there, so a replaced model's old field stops setting bits.
                    updateRegistration(0, pdfItem);

                    pdfItemGet = ((pdfItem != null) ? pdfItem.get() : null);

                    timeStr = ((pdfItemGet != null) ? pdfItemGet.time : null);
                    cover = ((pdfItemGet != null) ? pdfItemGet.cover : null);
                    coverUrl = ((cover != null) ? cover.url : null);
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    // Runs for bit 1, the model or invalidate-all (mask 0x62).
                    tagStr = ((model != null) ? model.tagStr : null);

                    updateRegistration(1, tagStr);

                    tagStrValue = ((tagStr != null) ? tagStr.get() : null);

                    // TextUtils.isEmpty treats both null and "" as empty. For example, a tag of ""
                    // leaves the tag view GONE.
                    tagStrGetJavaLangObjectNull = TextUtils.isEmpty(tagStrValue);
                if(tagStrGetJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                    // an empty tag hides the tag view
                    tagVisibleGoneTagStrJavaLangObjectNull = tagStrGetJavaLangObjectNull ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    // Runs for bit 2, the model or invalidate-all (mask 0x64).
                    isThumb = ((model != null) ? model.isThumb : null);

                    updateRegistration(2, isThumb);

                    // safeUnbox turns a null Boolean into false, so an unset isThumb shows the
                    // normal like icon.
                    isThumbValue = ViewDataBinding.safeUnbox(isThumb != null ? isThumb.get() : null);
                if(isThumbValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                    likeBtnIsThumbCitiaoSpecialItemLikeSelectedJavaLangObjectNullLikeBtnGetDrawableLikeBtnIsThumbCitiaoSpecialItemLikeNormal = isThumbValue
                            ? ViewDataBinding.getDrawableFromResource(likeBtn, R.drawable.ic_citiao_special_item_like_selected)
                            : ViewDataBinding.getDrawableFromResource(likeBtn, R.drawable.ic_citiao_special_item_like_normal);
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    // Runs for bit 3, the model or invalidate-all (mask 0x68).
                    lessonId = ((model != null) ? model.mLessonId : null);

                    updateRegistration(3, lessonId);

                    lessonIdEmpty = TextUtils.isEmpty((lessonId != null) ? lessonId.get() : null);
                if(lessonIdEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                    // without a lesson id the more button keeps its space but is not shown
                    moreBtnVisibility = lessonIdEmpty ? View.INVISIBLE : View.VISIBLE;
            }

            // The commands are not observables, so only a new model or invalidate-all (mask 0x60)
            // reloads them.
            if ((dirtyFlags & 0x60L) != 0) {
                if (model != null) {
                    likeBtnOnClickCommand = model.likeBtnOnClickCommand;
                    moreClickCommand = model.moreClickCommand;
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {

                    // Runs for bit 4, the model or invalidate-all (mask 0x70).
                    thumbCount = ((model != null) ? model.thumbCount : null);

                    updateRegistration(4, thumbCount);

                    // A null count unboxes to 0. The count is formatted by
                    // StringHelper.formatThousands and is also tested for being above zero.
                    thumbCountValue = ViewDataBinding.safeUnbox(thumbCount != null ? thumbCount.get() : null);
                    thumbCountGetJavaLangObjectNull = thumbCountValue > 0;
                    likeBtnTextThumbCountTextColor = StringHelper.formatThousands(thumbCountValue);
            if ((dirtyFlags & 0x70L) != 0) {
                dirtyFlags |= thumbCountGetJavaLangObjectNull ? 0x1000L : 0x800L;
            }

                    // A positive count puts 6dp of padding between the icon and the text. For
                    // example, a count of 0 gives padding 0.
                    likeBtnTextColReadDimenLikeBtnIsThumbDimen_6dpOptional = thumbCountGetJavaLangObjectNull ? (int) likeBtn.getResources().getDimension(R.dimen.dimen_6dp) : 0;
            }
        }

        // The write phase uses the same masks as the compute phase, so each view changes only when
        // one of its inputs did.
        if ((dirtyFlags & 0x61L) != 0) {

            ImageBindingAdapter.loadImage(this.cover, coverUrl, 0, radius, false);
            TextViewBindingAdapter.setText(this.time, timeStr);

        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The icon is chosen from isThumb, while its padding (below) follows thumbCount, so
            // the two are refreshed independently.
            TextViewBindingAdapter.setDrawableLeft(this.likeBtn, likeBtnIsThumbCitiaoSpecialItemLikeSelectedJavaLangObjectNullLikeBtnGetDrawableLikeBtnIsThumbCitiaoSpecialItemLikeNormal);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.likeBtn.setCompoundDrawablePadding(likeBtnTextColReadDimenLikeBtnIsThumbDimen_6dpOptional);
            TextViewBindingAdapter.setText(this.likeBtn, likeBtnTextThumbCountTextColor);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Reattached whenever the model changes, so the click handlers always belong to the
            // current model.
            ViewBindingAdapter.onClickCommand(this.likeBtn, likeBtnOnClickCommand, false);
            ViewBindingAdapter.onClickCommand(this.moreBtn, moreClickCommand, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // INVISIBLE when the lesson id is empty, so the button keeps its place in the layout.
            this.moreBtn.setVisibility(moreBtnVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.tag, tagStrValue);
            this.tag.setVisibility(tagVisibleGoneTagStrJavaLangObjectNull);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model.pdfItem
        flag 1 (0x2L): model.tagStr
        flag 2 (0x4L): model.isThumb
        flag 3 (0x8L): model.mLessonId
        flag 4 (0x10L): model.thumbCount
        flag 5 (0x20L): model
        flag 6 (0x40L): all bindings invalidated
        flags 7, 8 (0x80L, 0x100L): tagStr empty or not
        flags 9, 10 (0x200L, 0x400L): mLessonId empty or not
        flags 11, 12 (0x800L, 0x1000L): thumbCount positive or not
        flags 13, 14 (0x2000L, 0x4000L): isThumb false or true
    flag mapping end*/
}
