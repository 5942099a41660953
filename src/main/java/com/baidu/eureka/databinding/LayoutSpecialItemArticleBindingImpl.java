/*
 * Binds one article row of a special list. Five observable fields of the view model (article item,
 * thumb flag, tag string, lesson id and thumb count) each feed one dirty bit when they change. A
 * new model or invalidation sets bits that cover all of them. executeBindings takes the mask and
 * re-reads only the groups whose bits are set, re-registering each observable. It computes text,
 * icon, padding, visibility and click commands, then applies them to the views in a second phase
 * under the same masks. Reads happen before writes, so each view gets at most one update per
 * group.
 */
package com.baidu.eureka.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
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
import com.baidu.eureka.network.LessonArticleV1;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;
import com.baidu.eureka.tools.utils.StringHelper;

public class LayoutSpecialItemArticleBindingImpl extends LayoutSpecialItemArticleBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Bits: 0x1 article item, 0x2 thumb flag, 0x4 tag string, 0x8 lesson id, 0x10 thumb count,
     * 0x20 new view model, 0x40 full invalidation. The higher bits are set only on the local copy
     * while values are computed. The field starts at -1 so all work is pending until invalidateAll
     * sets 0x40.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Only the content text is found by id, in slot 5. Slots 1 to 4 and root slot 0 are the
        // tagged views cleared in the constructor.
        viewIds.put(R.id.content_tv, 5);
    }

    public LayoutSpecialItemArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, viewIds));
    }

    private LayoutSpecialItemArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields match registration ids 0 to 4 used with updateRegistration in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 5
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        // Clears the tags of the views that were located through them. The content text was found
        // by id, so its tag is left alone.
        this.timeText.setTag(null);
        this.likeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreView.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40, which lies inside every group mask in executeBindings (0x61, 0x62,
            // 0x64, 0x68, 0x60, 0x70), so a full invalidation recomputes all of them.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The case numbers must match the registration ids in executeBindings. For
                // example, id 3 is the lesson id, registered with updateRegistration(3, ...).
                return onChangeArticleItem((ObservableField<LessonArticleV1>) object, fieldId);
            case 1:
                return onChangeIsThumb((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeTagStr((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeMLessonId((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeThumbCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeArticleItem(ObservableField<LessonArticleV1> ArticleItem, int fieldId) {
        // Field id 0 is the only change that counts for an observable. Any other id returns false
        // and marks nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsThumb(ObservableField<Boolean> IsThumb, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagStr(ObservableField<String> TagStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMLessonId(ObservableField<String> MLessonId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThumbCount(ObservableField<Integer> ThumbCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the only variable id accepted. Other ids return false.
        if (2 == variableId) {
            setViewModel((SpecialItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpecialItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is also part of every group mask, so a new model makes the next pass re-read
            // all five observables and both commands.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the lock keeps bits that observers set during this pass for the
            // following pass.
            this.dirtyFlags = 0;
        }
        SpecialItemViewModel viewModel = this.viewModel;
        String viewModelArticleItemTime = null;
        Drawable tvCompatGetDrawableViewModelIsThumbBooleanTrueTvCompatGetDrawableLikeTextRdrawableIcCitiaoSpecialItemLikeSelectedTvCompatGetDrawableLikeTextRdrawableIcCitiaoSpecialItemLikeNormal = null;
        String viewModelTagStr = null;
        int viewModelTagStrIsEmptyViewVISIBLEViewGONE = 0;
        int moreViewAndroidVisibilityVISIBLE = 0;
        BindingCommand viewModelLikeBtnOnClickCommand = null;
        int callIntDimenDimen6dp = 0;
        BindingCommand viewModelMoreClickCommand = null;
        String stringHelperFormatThousandsViewModelThumbCountGet = null;

        // 0x7f covers the seven tracked bits. If none are set, no value is computed, the apply
        // checks below also find nothing set, and no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: a change to the article item alone gives mask 0x1, and 0x1 & 0x61 is
            // nonzero, so only this group and the time text update run.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<LessonArticleV1> viewModelArticleItem = null;
                LessonArticleV1 viewModelArticleItemGet = null;

                if (viewModel != null) {
                    // read viewModel.articleItem
                    viewModelArticleItem = viewModel.articleItem;
                }

                // Re-registers slot 0 against the current observable, so later changes to it reach
                // onChangeArticleItem. A null model passes null.
                updateRegistration(0, viewModelArticleItem);

                if (viewModelArticleItem != null) {
                    // read viewModel.articleItem.get()
                    viewModelArticleItemGet = viewModelArticleItem.get();
                }

                // With no model, no field or no article, the time stays null and the time text is
                // set to null.
                if (viewModelArticleItemGet != null) {
                    // read viewModel.articleItem.get().time
                    viewModelArticleItemTime = viewModelArticleItemGet.time;
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Boolean> viewModelIsThumb = null;
                Boolean viewModelIsThumbBooleanTrue;

                if (viewModel != null) {
                    // read viewModel.isThumb
                    viewModelIsThumb = viewModel.isThumb;
                }

                updateRegistration(1, viewModelIsThumb);

                if (viewModelIsThumb != null) {
                    // read viewModel.isThumb.get()
                    viewModelIsThumbBooleanTrue = viewModelIsThumb.get();
                }
                else {
                    viewModelIsThumbBooleanTrue = null;
                }
                // A null Boolean unboxes to false, so a missing flag shows the normal icon.
                boolean viewModelIsThumbBoolean = ViewDataBinding.safeUnbox(viewModelIsThumbBooleanTrue);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelIsThumbBoolean) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // liked items show the selected icon
                tvCompatGetDrawableViewModelIsThumbBooleanTrueTvCompatGetDrawableLikeTextRdrawableIcCitiaoSpecialItemLikeSelectedTvCompatGetDrawableLikeTextRdrawableIcCitiaoSpecialItemLikeNormal = viewModelIsThumbBoolean ? ViewDataBinding.getDrawableFromResource(likeText, R.drawable.ic_citiao_special_item_like_selected) : ViewDataBinding.getDrawableFromResource(likeText, R.drawable.ic_citiao_special_item_like_normal);
            }

            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> viewModelTagStr1 = null;
                String viewModelTagStrGet = null;

                if (viewModel != null) {
                    // read viewModel.tagStr
                    viewModelTagStr1 = viewModel.tagStr;
                }

                updateRegistration(2, viewModelTagStr1);

                if (viewModelTagStr1 != null) {
                    // read viewModel.tagStr.get()
                    viewModelTagStrGet = viewModelTagStr1.get();
                }

                // Null and empty strings both count as empty, so either one hides the tag.
                boolean viewModelTagStrIsEmpty = TextUtils.isEmpty(viewModelTagStrGet);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelTagStrIsEmpty) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // the tag is hidden when there is no tag text
                viewModelTagStr = viewModelTagStrGet;
                viewModelTagStrIsEmptyViewVISIBLEViewGONE = viewModelTagStrIsEmpty ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelMLessonId = null;
                String viewModelMLessonIdGet = null;

                if (viewModel != null) {
                    // read viewModel.mLessonId
                    viewModelMLessonId = viewModel.mLessonId;
                }

                updateRegistration(3, viewModelMLessonId);

                if (viewModelMLessonId != null) {
                    // read viewModel.mLessonId.get()
                    viewModelMLessonIdGet = viewModelMLessonId.get();
                }

                // Null and empty lesson ids both make the more button invisible. INVISIBLE still
                // keeps its space in the layout, unlike the GONE used for the tag.
                boolean viewModelMLessonIdIsEmpty = TextUtils.isEmpty(viewModelMLessonIdGet);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelMLessonIdIsEmpty) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // the more button is invisible without a lesson id
                moreViewAndroidVisibilityVISIBLE = viewModelMLessonIdIsEmpty ? View.INVISIBLE : View.VISIBLE;
            }

            // The commands are re-read only when the model is new or everything is invalidated.
            // They are plain fields, not observables, so no registration is made.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.likeBtnOnClickCommand
                    viewModelLikeBtnOnClickCommand = viewModel.likeBtnOnClickCommand;
                    // read viewModel.moreClickCommand
                    viewModelMoreClickCommand = viewModel.moreClickCommand;
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Integer> viewModelThumbCount = null;
                Integer viewModelThumbCountGet = null;

                if (viewModel != null) {
                    // read viewModel.thumbCount
                    viewModelThumbCount = viewModel.thumbCount;
                }

                updateRegistration(4, viewModelThumbCount);

                if (viewModelThumbCount != null) {
                    // read viewModel.thumbCount.get()
                    viewModelThumbCountGet = viewModelThumbCount.get();
                }

                // A null count unboxes to 0. Example: a count of 0 gives false below, the padding
                // stays 0, and the text is whatever formatThousands returns for 0.
                int viewModelThumbCountValue = ViewDataBinding.safeUnbox(viewModelThumbCountGet);
                boolean viewModelThumbCountGetInt0 = viewModelThumbCountValue > 0;
                stringHelperFormatThousandsViewModelThumbCountGet = StringHelper.formatThousands(viewModelThumbCountValue);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelThumbCountGetInt0) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // the icon gets padding only when a count is shown
                if (viewModelThumbCountGetInt0) {
                    // The dimension is cast to int, which drops any fraction.
                    callIntDimenDimen6dp = (int) likeText.getResources().getDimension(R.dimen.dimen_6dp);
                }
            }
        }
        // Apply phase. Each check repeats the mask of the group that computed the value, so a view
        // is written only when its source may have changed.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, viewModelArticleItemTime);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.likeText, tvCompatGetDrawableViewModelIsThumbBooleanTrueTvCompatGetDrawableLikeTextRdrawableIcCitiaoSpecialItemLikeSelectedTvCompatGetDrawableLikeTextRdrawableIcCitiaoSpecialItemLikeNormal);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The padding is written on every count update, so a count dropping to zero resets it
            // to 0.
            this.likeText.setCompoundDrawablePadding(callIntDimenDimen6dp);
            TextViewBindingAdapter.setText(this.likeText, stringHelperFormatThousandsViewModelThumbCountGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Both click commands are rebound together whenever the model is replaced. A null
            // command comes from a null model.
            ViewBindingAdapter.onClickCommand(this.likeText, viewModelLikeBtnOnClickCommand, false);
            ViewBindingAdapter.onClickCommand(this.moreView, viewModelMoreClickCommand, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Written only on a lesson id or model change, using the visibility chosen in the
            // lesson id group.
            this.moreView.setVisibility(moreViewAndroidVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Text and visibility come from the same read of the tag string, so they cannot
            // disagree.
            TextViewBindingAdapter.setText(this.tagText, viewModelTagStr);
            this.tagText.setVisibility(viewModelTagStrIsEmptyViewVISIBLEViewGONE);
        }
    }
}
