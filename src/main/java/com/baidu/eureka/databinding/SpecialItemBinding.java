/*
 * Binds one special-item row to a SpecialItemViewModel: the like count, like icon and duration
 * come from the model, and the clicks go to its commands. Each change sets a bit in mDirtyFlags;
 * executeBindings takes and clears the bits under the same lock and refreshes only the views whose
 * bits are set.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;

/**
 * Binding of layout_special_item_video: the cover and play icon play the video, the like icon
 * toggles the like, and the like count and duration follow the item.
 */
public class SpecialItemBinding extends SpecialItemVideoBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 of the mapBindings array is the root, so the eight views take slots 1 to 8 of the
        // 9.
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.duration_text, 3);
        sViewsWithIds.put(R.id.count_text, 4);
        sViewsWithIds.put(R.id.play_icon, 5);
        sViewsWithIds.put(R.id.like_icon, 6);
        sViewsWithIds.put(R.id.like_count_text, 7);
        sViewsWithIds.put(R.id.more_text, 8);
    }

    /**
     * Bits: 0x1 thumbCount, 0x2 isThumb, 0x4 view model, 0x8 full invalidation; -1 starts with
     * every bit dirty.
     */
    private long mDirtyFlags = -1L;

    public SpecialItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SpecialItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x8, which every mask in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the same id passed to notifyPropertyChanged for the view model; any other id is not
        // handled here.
        if (2 == variableId) {
            setViewModel((SpecialItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SpecialItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the whole-object change an ObservableField sends on set; local id 0 is
        // thumbCount and 1 is isThumb.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A change that arrives during this pass sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        SpecialItemViewModel model = viewModel;
        if (model == null) {
            // The flags are already cleared; a model set later brings 0x4, which all masks below
            // include.
            return;
        }
        // 0xd is 0x1|0x4|0x8. An isThumb change alone sets 0x2, and 0x2 & 0xd is 0, so the count
        // is skipped while 0x2 & 0xe refreshes the icon.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<Integer> count = model.thumbCount;
            // Also drops the listener on the previous model's field, so only the current model
            // triggers onFieldChange.
            updateRegistration(0, count);
            likeCountText.setText(String.valueOf(safeUnbox(count.get())));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<Boolean> thumb = model.isThumb;
            updateRegistration(1, thumb);
            likeIcon.setImageResource(safeUnbox(thumb.get())
                    ? R.drawable.ic_citiao_special_item_like_selected : R.drawable.ic_citiao_special_item_like_normal);
        }
        // 0xc is 0x4|0x8: these views depend only on which model is bound.
        if ((dirtyFlags & 0xcL) != 0) {
            durationText.setText(model.parseDuration());
            ViewBindingAdapter.onClickCommand(coverImage, model.playVideoCommand, false);
            ViewBindingAdapter.onClickCommand(playIcon, model.playVideoCommand, false);
            ViewBindingAdapter.onClickCommand(likeIcon, model.likeBtnOnClickCommand, false);
            ViewBindingAdapter.onClickCommand(likeCountText, model.likeBtnOnClickCommand, false);
        }
    }
}
