/*
 * Drives one special-item card from a SpecialItemViewModel. It binds the cover image and time from
 * htmlItem, the tag text and visibility, the like icon, count and padding, the visibility of the
 * more button and the click commands of the like and more views. Five observable fields of the
 * model are registered in slots 0 to 4, and their callbacks, setViewModel and invalidateAll only
 * set bits in mDirtyFlags. executeBindings takes and clears those bits under the instance lock,
 * recomputes only the values whose mask matches, and writes only the views those values feed.
 * Plain model fields such as radius and the two commands are read only when the model itself is
 * set or all bindings are invalidated.
 */
package com.baidu.eureka.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.network.LessonHtmlV1;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;
import com.baidu.eureka.tools.utils.StringHelper;

public class SpecialItemPdfBindingImpl extends SpecialItemHtmlBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only content_tv, in slot 6, is found by id. Slots 0 to 5 are the tagged views whose tags
        // the constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.baidu.eureka.R.id.content_tv, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SpecialItemPdfBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root ConstraintLayout at slot 0 plus the six views handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpecialItemPdfBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed after root matches the five observable slots handled in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.coverImg.setTag(null);
        this.timeTv.setTag(null);
        this.likeTv.setTag(null);
        // The root is kept here because slot 0 is not among the views passed to the superclass
        // constructor.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreIv.setTag(null);
        this.tagTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 falls inside every mask that executeBindings tests, so a full invalidation
                // refreshes every view.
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
        // Only id 2 is accepted, the same id that setViewModel notifies; any other id returns
        // false.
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
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every per-view mask, so a new model, or null, recomputes everything. With
            // null, the tag is hidden, moreIv becomes INVISIBLE, the like icon shows the normal
            // drawable with padding 0, and both commands become null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 is tagStr, 1 is htmlItem, 2 is isThumb,
        // 3 is mLessonId and 4 is thumbCount.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTagStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelHtmlItem((android.databinding.ObservableField<com.baidu.eureka.network.LessonHtmlV1>) object, fieldId);
            case 2 :
                return onChangeModelIsThumb((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelMLessonId((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelThumbCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTagStr(android.databinding.ObservableField<java.lang.String> ModelTagStr, int fieldId) {
        // Only field id 0 sets the bit. Returning true lets the base class schedule a rebind;
        // false requests none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHtmlItem(android.databinding.ObservableField<com.baidu.eureka.network.LessonHtmlV1> ModelHtmlItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsThumb(android.databinding.ObservableField<java.lang.Boolean> ModelIsThumb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMLessonId(android.databinding.ObservableField<java.lang.String> ModelMLessonId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelThumbCount(android.databinding.ObservableField<java.lang.Integer> ModelThumbCount, int fieldId) {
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
            // Snapshot and clear under the lock: a change arriving mid-pass sets new bits for a
            // later pass instead of being wiped.
            mDirtyFlags = 0;
        }
        SpecialItemViewModel viewModel = this.viewModel;
        java.lang.String modelTagStrGet = null;
        java.lang.String modelHtmlItemGetTime = null;
        int viewModelRadius = 0;
        java.lang.String modelHtmlItemGetCoverUrl = null;
        int moreIvVisibility = 0;
        BindingCommand modelLikeBtnOnClickCommand = null;
        BindingCommand modelMoreClickCommand = null;
        int tagTvVisibility = 0;
        int likeTvDrawablePadding = 0;
        java.lang.String thumbCountText = null;
        Drawable likeTvDrawable = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the tagStr bit plus the model and invalidate-all bits. For example, a tagStr
            // change alone gives flags 0x1: 0x1 & 0x61 is nonzero while 0x1 & 0x62 is zero, so
            // only the tag is recomputed and rewritten.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> viewModelTagStr = null;
                if (viewModel != null) {
                    // read viewModel.tagStr
                    viewModelTagStr = viewModel.tagStr;
                }
                updateRegistration(0, viewModelTagStr);
                if (viewModelTagStr != null) {
                    modelTagStrGet = viewModelTagStr.get();
                }
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // field, a null value or an empty value all hide tagTv with GONE.
                boolean tagStrEmpty = TextUtils.isEmpty(modelTagStrGet);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (tagStrEmpty) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read TextUtils.isEmpty(viewModel.tagStr.get()) ? View.GONE : View.VISIBLE
                tagTvVisibility = tagStrEmpty ? View.GONE : View.VISIBLE;
            }
            // radius is read under the htmlItem mask, so a changed radius reaches the image only
            // when htmlItem changes, the model is set or everything is invalidated.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<LessonHtmlV1> viewModelHtmlItem = null;
                if (viewModel != null) {
                    // read viewModel.htmlItem
                    viewModelHtmlItem = viewModel.htmlItem;
                    // read viewModel.radius
                    viewModelRadius = viewModel.radius;
                }
                updateRegistration(1, viewModelHtmlItem);
                LessonHtmlV1 viewModelHtmlItemGet = null;
                if (viewModelHtmlItem != null) {
                    viewModelHtmlItemGet = viewModelHtmlItem.get();
                }
                ImageV1 htmlItemCover = null;
                // A null htmlItem value or a null cover leaves the url and time null, and those
                // nulls are still passed to the image loader and to timeTv.
                if (viewModelHtmlItemGet != null) {
                    htmlItemCover = viewModelHtmlItemGet.cover;
                    modelHtmlItemGetTime = viewModelHtmlItemGet.time;
                }
                if (htmlItemCover != null) {
                    modelHtmlItemGetCoverUrl = htmlItemCover.url;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Boolean> viewModelIsThumb = null;
                if (viewModel != null) {
                    // read viewModel.isThumb
                    viewModelIsThumb = viewModel.isThumb;
                }
                updateRegistration(2, viewModelIsThumb);
                // safeUnbox turns a missing field or a null Boolean into false, which selects the
                // unselected like drawable.
                boolean isThumb = ViewDataBinding.safeUnbox(viewModelIsThumb != null ? viewModelIsThumb.get() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (isThumb) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                likeTvDrawable = isThumb ? ViewDataBinding.getDrawableFromResource(likeTv, R.drawable.ic_citiao_special_item_like_selected) : ViewDataBinding.getDrawableFromResource(likeTv, R.drawable.ic_citiao_special_item_like_normal);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelMLessonId = null;
                if (viewModel != null) {
                    // read viewModel.mLessonId
                    viewModelMLessonId = viewModel.mLessonId;
                }
                updateRegistration(3, viewModelMLessonId);
                // An empty or null lesson id makes moreIv INVISIBLE rather than GONE, so it keeps
                // its space in the layout.
                boolean lessonIdEmpty = TextUtils.isEmpty(viewModelMLessonId != null ? viewModelMLessonId.get() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (lessonIdEmpty) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read TextUtils.isEmpty(viewModel.mLessonId.get()) ? View.INVISIBLE : View.VISIBLE
                moreIvVisibility = lessonIdEmpty ? View.INVISIBLE : View.VISIBLE;
            }
            // The commands are plain fields, read only when the model is set or everything is
            // invalidated; with a null model, both stay null and are still passed to
            // setClickCommand.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read viewModel.likeBtnOnClickCommand
                modelLikeBtnOnClickCommand = viewModel.likeBtnOnClickCommand;
                // read viewModel.moreClickCommand
                modelMoreClickCommand = viewModel.moreClickCommand;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Integer> viewModelThumbCount = null;
                if (viewModel != null) {
                    // read viewModel.thumbCount
                    viewModelThumbCount = viewModel.thumbCount;
                }
                updateRegistration(4, viewModelThumbCount);
                // A null count unboxes to 0, which makes hasThumbs false and the padding 0; the
                // text is still formatted from 0.
                int thumbCount = ViewDataBinding.safeUnbox(viewModelThumbCount != null ? viewModelThumbCount.get() : null);
                boolean hasThumbs = thumbCount > 0;
                thumbCountText = StringHelper.formatThousands(thumbCount);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (hasThumbs) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read thumbCount > 0 ? (int) likeTv.getResources().getDimension(R.dimen.dimen_6dp) : 0
                likeTvDrawablePadding = hasThumbs ? (int) likeTv.getResources().getDimension(R.dimen.dimen_6dp) : 0;
            }
        }

        // Each write block uses the same mask as the block that computed its values, so views
        // whose inputs did not change are not touched.
        if ((dirtyFlags & 0x62L) != 0) {
            ImageBindingAdapter.loadImage(this.coverImg, modelHtmlItemGetCoverUrl, 0, viewModelRadius, false);
            TextViewBindingAdapter.setText(this.timeTv, modelHtmlItemGetTime);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The icon depends only on isThumb, so it is written apart from the padding and text,
            // which both come from thumbCount.
            TextViewBindingAdapter.setDrawableLeft(this.likeTv, likeTvDrawable);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.likeTv.setCompoundDrawablePadding(likeTvDrawablePadding);
            TextViewBindingAdapter.setText(this.likeTv, thumbCountText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Both commands come from the model alone and are rebound together under the model and
            // invalidate-all mask.
            ViewBindingAdapter.setClickCommand(this.likeTv, modelLikeBtnOnClickCommand, false);
            ViewBindingAdapter.setClickCommand(this.moreIv, modelMoreClickCommand, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // INVISIBLE for an empty lesson id and VISIBLE otherwise, as computed above.
            this.moreIv.setVisibility(moreIvVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tagTv, modelTagStrGet);
            this.tagTv.setVisibility(tagTvVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tagStr
        flag 1 (0x2L): viewModel.htmlItem
        flag 2 (0x4L): viewModel.isThumb
        flag 3 (0x8L): viewModel.mLessonId
        flag 4 (0x10L): viewModel.thumbCount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flags 7-14 (0x80L-0x4000L): branches taken for tag, lesson id, thumb count and thumb state
    flag mapping end*/
}
