/*
 * Fills one layout_mine_item_html list item from an ImgTextItemViewModel. The cover image, title,
 * time, status text and status color all come from the LessonHtmlV1 held in the item's observable
 * htmlItem field. executeBindings walks from item to htmlItem to its current value to its cover,
 * checking each for null, so any missing link leaves the later values null or zero. The observable
 * field is registered as local field 0. A new value stored in it therefore comes back through
 * onFieldChange, sets a dirty bit and triggers another binding pass.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ImgTextItemBinding extends MineItemHtmlBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views found only by id; all five views are found by their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ImgTextItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Collects five slots: 0 is the root, 1 the cover, 2 the title, 3 the status and 4 the
        // time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImgTextItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The base constructor takes title, cover, time, status in that order, so slots are passed
        // as 2, 1, 4, 3; one local field is observed.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.coverView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * There is no nested binding here, so only this binding's full-refresh bit 0x4 is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Accepts only variable id 2, as the item; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (2 == variableId) {
                setItem((com.baidu.eureka.page.user.mine.ImgTextItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2 and requests a rebind so that the new item's field is registered again and its
     * values are read again.
     */
    @Override
    public void setItem(@Nullable com.baidu.eureka.page.user.mine.ImgTextItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHtmlItem((android.databinding.ObservableField<com.baidu.eureka.network.LessonHtmlV1>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the observed htmlItem sets bit 0x1; returning true lets the library request
     * a rebind.
     */
    private boolean onChangeHtmlItem(android.databinding.ObservableField<com.baidu.eureka.network.LessonHtmlV1> HtmlItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        int itemHtmlItemGetStatus = 0;
        android.databinding.ObservableField<com.baidu.eureka.network.LessonHtmlV1> itemHtmlItem = null;
        com.baidu.eureka.network.LessonHtmlV1 itemHtmlItemGet = null;
        java.lang.String itemCoverUrl = null;
        java.lang.String itemHtmlItemGetTitle = null;
        com.baidu.eureka.network.ImageV1 itemHtmlItemGetCover = null;
        java.lang.String itemHtmlItemGetTime = null;
        boolean itemHtmlItemGetStatusFailed = false;
        com.baidu.eureka.page.user.mine.ImgTextItemViewModel item = mItem;
        java.lang.String itemGetStatusStr = null;
        int itemCoverStyle = 0;

        int statusViewTextColor = 0;
        // Mask 0x7 covers all three bits, so a new field value, a new item or a full refresh all
        // lead into this block.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.htmlItem
                    itemHtmlItem = item.htmlItem;
                    // image option constant of the item view model
                    itemCoverStyle = 3;
                }
            // Registering on every pass tracks whichever field object the current item holds; when
            // the item is null, null is passed.
            updateRegistration(0, itemHtmlItem);


                if (itemHtmlItem != null) {
                    // read item.htmlItem.get()
                    itemHtmlItemGet = itemHtmlItem.get();
                }


                // With no current value, the status stays 0, the title and time stay null and no
                // cover is read.
                if (itemHtmlItemGet != null) {
                    // read item.htmlItem.get().cover
                    itemHtmlItemGetCover = itemHtmlItemGet.cover;
                    // read item.htmlItem.get().title
                    itemHtmlItemGetTitle = itemHtmlItemGet.title;
                    // read item.htmlItem.get().status
                    itemHtmlItemGetStatus = itemHtmlItemGet.status;
                    // read item.htmlItem.get().time
                    itemHtmlItemGetTime = itemHtmlItemGet.time;
                }


                if (itemHtmlItemGetCover != null) {
                    // read item.htmlItem.get().cover.url
                    itemCoverUrl = itemHtmlItemGetCover.url;
                }


                // getStatusStr is called only when an item exists, and it receives 0 when the
                // field holds no value.
                if (item != null) {
                    // read item.getStatusStr(item.htmlItem.get().status)
                    itemGetStatusStr = item.getStatusStr(itemHtmlItemGetStatus);
                }


                // status 3 marks a failed item
                itemHtmlItemGetStatusFailed = itemHtmlItemGetStatus == 3;
            // Bits 0x10 and 0x8 record which color branch was taken, but only in the local copy;
            // they are never stored back into mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(itemHtmlItemGetStatusFailed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                    // For example, status 3 gives mine_status_failed_color, while status 0 (also
                    // the value when nothing is loaded) gives common_color_9495AB.
                    statusViewTextColor = ((itemHtmlItemGetStatusFailed) ? (getColorFromResource(statusView, com.baidu.eureka.R.color.mine_status_failed_color)) : (getColorFromResource(statusView, com.baidu.eureka.R.color.common_color_9495AB)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The cover is loaded with style 3 when an item exists and style 0 when it is null;
            // the URL is null when there is no cover.
            com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter.loadImage(this.coverView, itemCoverUrl, 0, itemCoverStyle, false);
            // Null texts from a missing value are passed to the adapter unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, itemGetStatusStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemHtmlItemGetTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemHtmlItemGetTitle);
            this.statusView.setTextColor(statusViewTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
