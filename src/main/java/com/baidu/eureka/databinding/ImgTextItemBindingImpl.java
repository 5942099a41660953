/*
 * Concrete binding for an article list item. It shows an article's content, time and status text
 * from ImgTextItemViewModel and colors the status text by the status value. The view model's
 * articleItem is an ObservableField watched in local field slot 0, so both replacing the view
 * model and setting a new article mark mDirtyFlags and lead to executeBindings. executeBindings
 * snapshots and clears the flags under the lock, moves the observer to the current articleItem,
 * reads the article, and then writes the three texts and the status color.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.network.LessonArticleV1;
import com.baidu.eureka.page.user.mine.ImgTextItemViewModel;

public class ImgTextItemBindingImpl extends LayoutMineItemArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    // Dirty flags: 0x1 articleItem, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public ImgTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImgTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing viewModel.articleItem. Slots 1, 3
        // and 2 become titleText, summaryText and countText, following the superclass's parameter
        // order.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x4 marks every expression dirty; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * fieldId 0 is what ObservableField reports when set replaces its value. It sets the
     * articleItem bit, so the next executeBindings rereads the article.
     */
    private boolean onChangeItemArticle(ObservableField<LessonArticleV1> articleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
        // Variable id 2 is the view model, matching the id setViewModel notifies.
        if (2 == variableId) {
            setViewModel((ImgTextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ImgTextItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 is ever registered, by updateRegistration in executeBindings, so any
            // other slot is ignored.
            case 0 :
                return onChangeItemArticle((ObservableField<LessonArticleV1>) object, fieldId);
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
        String androidxDatabindingViewDataBindingSafeUnboxItemArticleStatusArticleContent = null;
        String androidxDatabindingViewDataBindingSafeUnboxItemArticleStatusTime = null;
        int androidxDatabindingViewDataBindingSafeUnboxColorColorItemArticleStatus3Color20 = 0;
        LessonArticleV1 itemArticleGet = null;
        ImgTextItemViewModel viewModel = this.mViewModel;
        boolean colorItemArticleStatus30 = false;
        ObservableField<LessonArticleV1> itemArticle = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemArticleStatus = 0;
        String viewModelGetStatusStrItemArticleStatus = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel == null ? null : viewModel.articleItem
                itemArticle = ((viewModel == null) ? (null) : (viewModel.articleItem));
            // Moves the slot 0 observer to whichever articleItem the current view model has. A
            // null field drops the observation, so the old view model's field no longer triggers
            // rebinds.
            updateRegistration(0, itemArticle);

                if (itemArticle != null) {
                    // read itemArticle.get()
                    itemArticleGet = itemArticle.get();
                }

            // With no article, the texts stay null and the status stays 0, which counts as not
            // failed.
            if (itemArticleGet != null) {
                // read itemArticle.get().articleContent
                androidxDatabindingViewDataBindingSafeUnboxItemArticleStatusArticleContent = itemArticleGet.articleContent;
                // read itemArticle.get().time
                androidxDatabindingViewDataBindingSafeUnboxItemArticleStatusTime = itemArticleGet.time;
                // read itemArticle.get().status
                androidxDatabindingViewDataBindingSafeUnboxItemArticleStatus = itemArticleGet.status;
            }

                // status 3 is shown in the failed color
                colorItemArticleStatus30 = (androidxDatabindingViewDataBindingSafeUnboxItemArticleStatus) == (3);
            if ((dirtyFlags & 0x7L) != 0) {
                if (colorItemArticleStatus30) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel != null
                boolean viewModelNull = (viewModel) != (null);
                // read viewModel ? viewModel.getStatusStr(itemArticle.status) : null
                viewModelGetStatusStrItemArticleStatus = ((viewModelNull) ? (viewModel.getStatusStr(androidxDatabindingViewDataBindingSafeUnboxItemArticleStatus)) : (null));

                // Example: status 3 gives mine_status_failed_color, while status 0 gives
                // common_color_9495AB, and status 0 includes the no-article case.
                // getColorFromResource resolves the id through countText's context. getStatusStr
                // is still called with status 0 when the view model exists but the article is
                // null.
                androidxDatabindingViewDataBindingSafeUnboxColorColorItemArticleStatus3Color20 = getColorFromResource(countText, (colorItemArticleStatus30) ? (R.color.mine_status_failed_color) : (R.color.common_color_9495AB));
        }
        // All three texts and the color are written on any dirty bit. With a null view model, the
        // texts are cleared and the status text becomes null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxItemArticleStatusArticleContent);
            TextViewBindingAdapter.setText(this.summaryText, androidxDatabindingViewDataBindingSafeUnboxItemArticleStatusTime);
            TextViewBindingAdapter.setText(this.countText, viewModelGetStatusStrItemArticleStatus);
            this.countText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorColorItemArticleStatus3Color20);
        }
    }
}
