/*
 * Binds a list item layout to a SpecialItemViewModel. Five observable fields on the model
 * (isThumb, tagStr, mLessonId, thumbCount, graphicItem) drive priceText's time, countText's icon,
 * padding and count, iconImage's visibility and descText's tag. Two click commands are read
 * directly from the model. Each field change sets its own bit in mDirtyFlags, a new model sets
 * 0x20 and invalidateAll sets 0x40. executeBindings copies and clears the bits, recomputes only
 * values whose mask includes a set bit, re-registers the fields it reads, and then writes the
 * views.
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
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.network.LessonGraphicV1;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;
import com.baidu.eureka.tools.utils.StringHelper;
import com.google.android.flexbox.FlexboxLayout;

public class SpecialItemHtmlBindingImpl extends LayoutSpecialItemGraphicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only content_tv (slot 5) and cover_fl (slot 6) are found by id. mapBindings locates the
        // root (slot 0) and slots 1 to 4 through layout tags, which the constructor then clears.
        // That gives the 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_tv, 5);
        sViewsWithIds.put(R.id.cover_fl, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public SpecialItemHtmlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpecialItemHtmlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Five local fields are observed, numbered 0 to 4 as in onFieldChange. Each cast must
        // follow the slot numbers, e.g. os[6] is the FlexboxLayout with id cover_fl.
        super(bindingComponent, root, 5
            , (TextView) os[5]
            , (FlexboxLayout) os[6]
            , (TextView) os[2]
            , (TextView) os[4]
            , (ImageView) os[3]
            , (TextView) os[1]
            );
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.mRootLayout = (ConstraintLayout) os[0];
        this.mRootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.descText.setTag(null);
        // Stores the binding on the root view; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask tested in executeBindings, so a full pass
                // recomputes and writes every value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; passing another type for it throws ClassCastException at
        // the cast.
        if (2 == variableId) {
            setViewModel((SpecialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpecialItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every per-view mask, so a new model causes all five fields to be re-read
            // and re-registered and both click commands to be rebound.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 isThumb, 1 tagStr, 2
        // mLessonId, 3 thumbCount, 4 graphicItem. Each handler sets bit 1 shifted left by its id
        // (0x1, 0x2, 0x4, 0x8, 0x10), but only when the field reports property id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsThumb((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTagStr((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMLessonId((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelThumbCount((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelGraphicItem((ObservableField<LessonGraphicV1>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsThumb(ObservableField<Boolean> ViewModelIsThumb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagStr(ObservableField<String> ViewModelTagStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLessonId(ObservableField<String> ViewModelMLessonId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThumbCount(ObservableField<Integer> ViewModelThumbCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGraphicItem(ObservableField<LessonGraphicV1> ViewModelGraphicItem, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpecialItemViewModel ViewModel = mViewModel;
        Drawable likeDrawable;
        String viewModelTagStrGet;
        int tagVisibility;
        int moreVisibility;
        BindingCommand UiUtilsViewModelLikeBtnOnClickCommand;
        BindingCommand UiUtilsViewModelOnClickCommand;
        String thumbCountText;
        int countPaddingPx;
        String ViewModelGraphicItemTime;

        // 0x7f covers bits 0x1 through 0x40. When none is set, every value takes its default, and
        // every write below is skipped as well because each write mask lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Boolean> ViewModelIsThumb = (ViewModel != null) ? ViewModel.isThumb : null;
                updateRegistration(0, ViewModelIsThumb);

                // safeUnbox turns a null Boolean into false, so a missing model or field shows the
                // normal like icon.
                boolean isThumb = ViewDataBinding.safeUnbox(ViewModelIsThumb != null ? ViewModelIsThumb.get() : null);
                // The branch bits set here and below (0x80 and up) live only in the local copy and
                // fall outside every mask tested later, so they do not change which views are
                // written.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (isThumb) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                if (isThumb) {
                    // The drawable is resolved from countText's resources because countText is the
                    // view that shows it on its left.
                    likeDrawable = ViewDataBinding.getDrawableFromResource(countText, R.drawable.ic_citiao_special_item_like_selected);
                } else {
                    likeDrawable = ViewDataBinding.getDrawableFromResource(countText, R.drawable.ic_citiao_special_item_like_normal);
                }
            } else {
                likeDrawable = null;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> ViewModelTagStr = (ViewModel != null) ? ViewModel.tagStr : null;
                updateRegistration(1, ViewModelTagStr);

                viewModelTagStrGet = (ViewModelTagStr != null) ? ViewModelTagStr.get() : null;

                // isEmpty is true for both null and empty text, so a missing tag hides descText
                // with GONE.
                boolean tagEmpty = TextUtils.isEmpty(viewModelTagStrGet);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (tagEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                tagVisibility = tagEmpty ? View.GONE : View.VISIBLE;
            } else {
                tagVisibility = 0;
                viewModelTagStrGet = null;
            }

            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> ViewModelMLessonId = (ViewModel != null) ? ViewModel.mLessonId : null;
                updateRegistration(2, ViewModelMLessonId);

                boolean lessonIdEmpty = TextUtils.isEmpty(ViewModelMLessonId != null ? ViewModelMLessonId.get() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (lessonIdEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // INVISIBLE rather than GONE keeps iconImage's space in the layout when there is
                // no lesson id.
                moreVisibility = lessonIdEmpty ? View.INVISIBLE : View.VISIBLE;
            } else {
                moreVisibility = 0;
            }

            // The commands are plain model members, not observable fields. They are rebound only
            // when the model is replaced (0x20) or on a full pass (0x40).
            if ((dirtyFlags & 0x60L) != 0 && ViewModel != null) {
                UiUtilsViewModelLikeBtnOnClickCommand = ViewModel.likeBtnOnClickCommand;
                UiUtilsViewModelOnClickCommand = ViewModel.moreClickCommand;
            } else {
                UiUtilsViewModelLikeBtnOnClickCommand = null;
                UiUtilsViewModelOnClickCommand = null;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<Integer> ViewModelThumbCount = (ViewModel != null) ? ViewModel.thumbCount : null;
                updateRegistration(3, ViewModelThumbCount);

                // A null count unboxes to 0. Example: a count of 0 gives hasThumbs false and
                // padding 0, while a count of 12 gives the dimen_6dp size in pixels, truncated to
                // int.
                int thumbCount = ViewDataBinding.safeUnbox(ViewModelThumbCount != null ? ViewModelThumbCount.get() : null);
                boolean hasThumbs = thumbCount > 0;
                thumbCountText = StringHelper.formatThousands(thumbCount);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (hasThumbs) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                countPaddingPx = hasThumbs ? (int) countText.getResources().getDimension(R.dimen.dimen_6dp) : 0;
            } else {
                thumbCountText = null;
                countPaddingPx = 0;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<LessonGraphicV1> ViewModelGraphicItem = (ViewModel != null) ? ViewModel.graphicItem : null;
                updateRegistration(4, ViewModelGraphicItem);

                // Only the item's time is used; a null model, field or item leaves priceText with
                // null text.
                LessonGraphicV1 graphicItem = (ViewModelGraphicItem != null) ? ViewModelGraphicItem.get() : null;
                ViewModelGraphicItemTime = (graphicItem != null) ? graphicItem.time : null;
            } else {
                ViewModelGraphicItemTime = null;
            }
        } else {
            ViewModelGraphicItemTime = null;
            tagVisibility = 0;
            thumbCountText = null;
            moreVisibility = 0;
            UiUtilsViewModelLikeBtnOnClickCommand = null;
            countPaddingPx = 0;
            likeDrawable = null;
            UiUtilsViewModelOnClickCommand = null;
            viewModelTagStrGet = null;
        }
        // apply the computed values to the views
        if ((dirtyFlags & 0x70L) != 0) {
            // Each write runs only when its own mask matches. For example, a thumbCount-only
            // change (0x8) updates countText's padding and text but not its drawable, which needs
            // a bit from 0x61.
            TextViewBindingAdapter.setText(this.priceText, ViewModelGraphicItemTime);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.countText, likeDrawable);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.countText.setCompoundDrawablePadding(countPaddingPx);
            TextViewBindingAdapter.setText(this.countText, thumbCountText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Like clicks go to countText, and moreClickCommand goes to iconImage, whose
            // visibility is set just below from the lesson id.
            ViewBindingAdapter.bindClickCommand(this.countText, UiUtilsViewModelLikeBtnOnClickCommand, false);
            ViewBindingAdapter.bindClickCommand(this.iconImage, UiUtilsViewModelOnClickCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.iconImage.setVisibility(moreVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // descText's text and visibility are written together under the tag mask, so an
            // emptied tag hides the label in the same pass.
            TextViewBindingAdapter.setText(this.descText, viewModelTagStrGet);
            this.descText.setVisibility(tagVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
        flag 0 (0x1L): viewModel.isThumb
        flag 1 (0x2L): viewModel.tagStr
        flag 2 (0x4L): viewModel.mLessonId
        flag 3 (0x8L): viewModel.thumbCount
        flag 4 (0x10L): viewModel.graphicItem
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.tagStr.get().isEmpty() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.tagStr.get().isEmpty() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.isThumb ? R.drawable.ic_citiao_special_item_like_selected : R.drawable.ic_citiao_special_item_like_normal
        flag 10 (0x400L): viewModel.isThumb ? R.drawable.ic_citiao_special_item_like_selected : R.drawable.ic_citiao_special_item_like_normal
        flag 11 (0x800L): viewModel.mLessonId.get().isEmpty() ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): viewModel.mLessonId.get().isEmpty() ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): viewModel.thumbCount.get() > 0 ? countText.getResources().getDimension(R.dimen.dimen_6dp) : 0
        flag 14 (0x4000L): viewModel.thumbCount.get() > 0 ? countText.getResources().getDimension(R.dimen.dimen_6dp) : 0
    flag mapping end*/
    ;
}
