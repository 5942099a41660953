/*
 * Fills a PDF list row — title, cover image, time and status — from the LessonPdfV1 held in an
 * ImgTextItemViewModel's observable pdfItem field. setItem and changes to that field each set a
 * dirty bit and lead to executeBindings. That pass reads and clears the flags under the lock,
 * re-registers the observer on the current pdfItem and recomputes every view value. The status
 * number drives both the status text, built by the item's getStatusStr, and the text color, which
 * switches when the status equals 3.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.network.LessonPdfV1;
import com.baidu.eureka.page.user.mine.ImgTextItemViewModel;

public class MineItemPdfBindingImpl extends MineItemPdfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    // dirty bits: 0x1 pdfItem changed, 0x2 item set, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With no id map, mapBindings finds all five views through their layout tags.
        sViewsWithIds = null;
    }

    public MineItemPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root at 0 and the four row views at 1–4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MineItemPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, index 0, for item.pdfItem. The four views are
        // passed in the order slot 2, 1, 4, then 3.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Lookup tags are cleared on all five views once they have been mapped.
        this.titleView.setTag(null);
        this.coverView.setTag(null);
        this.timeView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with 0x4; the 0x7 mask in executeBindings then recomputes
            // every value.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Id 2 is the item; a value of a different type under that id throws
            // ClassCastException from the cast.
            setItem((ImgTextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ImgTextItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting 0x2 before requestRebind makes the next pass rebuild from the new item,
            // including re-registering on its pdfItem.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the pdfItem observable registered in executeBindings; any other slot is not
        // watched.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItemPdfItem((ObservableField<LessonPdfV1>) object, fieldId);
    }

    private boolean onChangeItemPdfItem(ObservableField<LessonPdfV1> itemPdfItem, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports when it is set. The bit
        // tells the next pass to reread the value, and returning true requests that rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        ImgTextItemViewModel item = mItem;
        ObservableField<LessonPdfV1> itemPdfItem = null;
        LessonPdfV1 itemPdfItemGet = null;
        ImageV1 pdfItemCover = null;
        java.lang.String pdfItemCoverUrl = null;
        java.lang.String pdfItemTime = null;
        java.lang.String pdfItemTitle = null;
        java.lang.String viewmodelGetStatusStrItemStatus = null;
        int pdfItemStatus = 0;
        int itemImageMode = 0;
        boolean boolItemStatusEqualsInt3 = false;
        int statusViewTextColor = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // itemImageMode becomes 3 only when an item exists; with a null item it stays 0 when
            // passed to loadImage.
            if (item != null) {
                itemPdfItem = item.pdfItem;
                itemImageMode = 3;
            }
            // This runs even when the field is null, so an observer on a previous item's field is
            // dropped and changes there no longer mark this row dirty.
            updateRegistration(0, itemPdfItem);
            if (itemPdfItem != null) {
                itemPdfItemGet = itemPdfItem.get();
            }
            // A null LessonPdfV1 leaves title, time and cover URL null and the status at 0.
            if (itemPdfItemGet != null) {
                pdfItemTime = itemPdfItemGet.time;
                pdfItemCover = itemPdfItemGet.cover;
                pdfItemStatus = itemPdfItemGet.status;
                pdfItemTitle = itemPdfItemGet.title;
            }
            if (pdfItemCover != null) {
                pdfItemCoverUrl = pdfItemCover.url;
            }
            // getStatusStr is consulted only when an item exists; otherwise the status text stays
            // null.
            if (item != null) {
                viewmodelGetStatusStrItemStatus = item.getStatusStr(pdfItemStatus);
            }
            // Example: status 3 selects mine_status_failed_color; status 0, which a missing pdf
            // item produces, selects common_color_9495AB.
            boolItemStatusEqualsInt3 = pdfItemStatus == 3;
            if ((dirtyFlags & 0x7L) != 0) {
                if (boolItemStatusEqualsInt3) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (boolItemStatusEqualsInt3) {
                statusViewTextColor = getColorFromResource(statusView, R.color.mine_status_failed_color);
            }
            else {
                statusViewTextColor = getColorFromResource(statusView, R.color.common_color_9495AB);
            }
        }
        // Every view is set whenever any bit is dirty, so values left null above are pushed to the
        // views as well.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(titleView, pdfItemTitle);
            // The 0 and false arguments go unchanged to ImageBindingAdapter along with the mode
            // computed above.
            ImageBindingAdapter.loadImage(coverView, pdfItemCoverUrl, 0, itemImageMode, false);
            TextViewBindingAdapter.setText(timeView, pdfItemTime);
            TextViewBindingAdapter.setText(statusView, viewmodelGetStatusStrItemStatus);
            // getColorFromResource resolves the color id against statusView, and the result is
            // applied after the text.
            statusView.setTextColor(statusViewTextColor);
        }
    }
}
