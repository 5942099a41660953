/*
 * Concrete binding for the layout behind FragmentDetailVideoBinding that pushes
 * VideoDetailViewModel state into its icons, time text and player view. dirtyFlags bit 1 tracks
 * the mute field in slot 0, bit 2 the lesson field in slot 1, bit 4 the view model reference and
 * bit 8 a full invalidation. setViewModel and invalidateAll request a rebind, and a field callback
 * returning true makes the base class schedule one. executeBindings then takes the bits,
 * re-registers the observed fields, and derives the click commands, the mute drawable, the cover
 * URL and the formatted duration. It writes only the views whose bits were set.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.library.ksplayer.PagerPlayer;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.network.LessonVideoV1;
import com.baidu.eureka.page.detail.vm.VideoDetailViewModel;

public class VideoPlayerBinding extends FragmentDetailVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    private long dirtyFlags = -1L;

    static {
        // Only indices 6 and 7 are found by id; indices 0 to 5 are found by binding tags, which
        // the constructor clears.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.current_time_tv, 6);
        viewIds.put(R.id.playing_progress_bar, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Slot 1 callback: a whole-field change (fieldId 0) marks bit 2, so the cover and duration are
     * recomputed.
     */
    private boolean onVideoChanged(ObservableField<LessonVideoV1> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((VideoDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoDetailViewModel viewModel = this.viewModel;
        BindingCommand backPressedCommand = null;
        BindingCommand toggleFullScreenCommand = null;
        Drawable muteDrawable = null;
        BindingCommand openSegmentCommand = null;
        String imageUrl = null;
        String videoDuration = null;

        // 12 is 8|4: the three commands depend only on the view model reference, so field changes
        // alone leave the click handlers in place.
        if ((dirtyFlags & 12) != 0) {
            if (viewModel != null) {
                // read viewModel.muteClickCommand
                toggleFullScreenCommand = viewModel.muteClickCommand;
                // read viewModel.playerClickCommand
                openSegmentCommand = viewModel.playerClickCommand;
                // read viewModel.backClickCommand
                backPressedCommand = viewModel.backClickCommand;
            }
        }
        // 13 adds the mute bit; updateRegistration(0, ...) points slot 0 at the current mute
        // field, so its changes call onMuteChanged.
        if ((dirtyFlags & 13) != 0) {
            // read viewModel.mute
            ObservableField<Boolean> muteField = null;
            Boolean muteValue = null;
            boolean muteBool = false;
            if (viewModel != null) {
                muteField = viewModel.mute;
            }
            updateRegistration(0, muteField);

            if (muteField != null) {
                // read viewModel.mute.get()
                muteValue = muteField.get();
            }
            // safeUnbox turns a null Boolean into false, so an unset mute value picks the
            // mute-open drawable.
            muteBool = ViewDataBinding.safeUnbox(muteValue);
            // Bits 32 and 16 record the true and false branches of the mute value.
            if ((dirtyFlags & 13) != 0) {
                if (muteBool) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            // viewModel.mute.get() ? R.drawable.ic_citiao_special_item_video_mute_close : R.drawable.ic_citiao_special_item_video_mute_open
            int muteId = muteBool
                    ? R.drawable.ic_citiao_special_item_video_mute_close
                    : R.drawable.ic_citiao_special_item_video_mute_open;
            // The drawable is resolved through fullscreenIcon's context, the same view that later
            // receives it.
            muteDrawable = ViewDataBinding.getDrawableFromResource(this.fullscreenIcon, muteId);
        }
        // 14 adds the lesson bit; slot 1 is re-registered on viewModel.lesson, and a null view
        // model, lesson or cover leaves imageUrl null and videoTime 0.
        if ((dirtyFlags & 14) != 0) {
            // read viewModel.video
            ObservableField<LessonVideoV1> videoField = null;
            LessonVideoV1 videoValue = null;
            int videoTime = 0;
            ImageV1 videoCover = null;
            if (viewModel != null) {
                videoField = viewModel.lesson;
            }
            updateRegistration(1, videoField);

            if (videoField != null) {
                // read viewModel.video.get()
                videoValue = videoField.get();
            }

            // videoDuration is an int; the later multiplication by 1000L is done in long, so 90
            // becomes 90000 and large durations cannot overflow int.
            if (videoValue != null) {
                videoTime = videoValue.videoDuration;
                videoCover = videoValue.videoCover;
            }

            if (videoCover != null) {
                imageUrl = videoCover.url;
            }
            // read DisplayUtils.formatTimeLong(videoValue.videoDuration * 1000): the lesson gives seconds
            videoDuration = DisplayUtils.formatTimeLong(videoTime * 1000L);
        }
        if ((dirtyFlags & 12) != 0) {
            ViewBindingAdapter.setOnClickCommand(this.backIcon, backPressedCommand, false);
            // The fullscreen icon receives the mute command and the player the player-click
            // command, both with true as the adapter's flag, while the back icon gets false.
            ViewBindingAdapter.setOnClickCommand(this.fullscreenIcon, toggleFullScreenCommand, ViewDataBinding.safeUnbox(Boolean.TRUE));
            ViewBindingAdapter.setOnClickCommand(this.player, openSegmentCommand, ViewDataBinding.safeUnbox(Boolean.TRUE));
        }
        if ((dirtyFlags & 14) != 0) {
            // moreIcon receives the cover URL with 0 and 0.0F as the adapter's other arguments,
            // and timeText receives the formatted duration.
            ImageBindingAdapter.setImageUrl(this.moreIcon, imageUrl, 0, 0.0F, false);
            TextViewBindingAdapter.setText(this.timeText, videoDuration);
        }
        if ((dirtyFlags & 13) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.fullscreenIcon, muteDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: bit 8 alone matches every mask, 12, 13 and 14, so the next pass
            // rebuilds everything.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives slots 0 and 1 for mute and lesson; each cast must match the
        // index mapBindings gave that view.
        super(bindingComponent, root, 2
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (PagerPlayer) bindings[2]
                , (SeekBar) bindings[7]
        );
        this.backIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fullscreenIcon.setTag(null);
        this.player.setTag(null);
        // Stores this binding on the root, so a later bind of the same view can return it.
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable VideoDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 marks the reference change; notifyPropertyChanged(2) signals variable 2 before
            // the rebind is scheduled.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; any other slot returns false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onMuteChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onVideoChanged((ObservableField<LessonVideoV1>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 callback: a whole-field change marks bit 1, so the mute drawable is recomputed.
     */
    private boolean onMuteChanged(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
