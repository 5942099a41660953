/*
 * Binds one lesson audio list item to an ImgTextItemViewModel. The title, duration and status
 * texts come from the LessonAudioV1 held in the model's observable audioItem, and the status text
 * color depends on the item's status. Dirty bit 0x1 marks a change in audioItem, 0x2 a new view
 * model and 0x4 a full invalidation. executeBindings takes and clears these flags under the lock,
 * recomputes all three texts and the color when any bit is set, and writes them to the views.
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

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.network.LessonAudioV1;
import com.baidu.eureka.page.user.mine.ImgTextItemViewModel;
import com.baidu.eureka.player.AudioPlayerView;
import com.google.android.flexbox.FlexboxLayout;

public class ItemLessonAudioBinding extends com.baidu.eureka.databinding.AudioItemBinding  {

    /**
     * There are no included layouts. The array from mapBindings therefore holds tagged views in
     * slots 0–3 and the id-only views below in slots 4 and 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The audio player and cover layout have ids but no expressions, and they take slots 4 and 5
     * of the six-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.audio_player, 4);
        sViewsWithIds.put(R.id.cover_fl, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemLessonAudioBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, sViewsWithIds));
    }
    /**
     * The 1 is the number of observable slots; only audioItem is registered, at index 0.
     */
    private ItemLessonAudioBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
            , (AudioPlayerView) bindings[4]
            , (TextView) bindings[1]
            , (FlexboxLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, which lies inside the 0x7 mask, so the
        // first pass fills every view.
        invalidateAll();
    }

    /**
     * There is no included binding here, so only this object's own flags decide the answer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Index 0 is the audioItem field registered in executeBindings. A whole-object change sets bit
     * 0x1, and the next pass recomputes every text.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelAudioItem((ObservableField<LessonAudioV1>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAudioItem(ObservableField<LessonAudioV1> ModelAudioItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 2 is taken as the view model; any other id returns false and is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((ImgTextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls inside the 0x7 mask, so the next pass re-reads audioItem from the new model
     * and re-registers its listener.
     */
    @Override
    public void setViewModel(@Nullable ImgTextItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * All outputs share the mask 0x7, so any change recomputes every text and the color together
     * rather than field by field.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImgTextItemViewModel ViewModel = viewModel;
        int statusTextColor = 0;
        java.lang.String ViewModelAudioItemGetTitle = null;
        com.baidu.eureka.network.LessonAudioV1 ViewModelAudioItemGet = null;
        android.databinding.ObservableField<com.baidu.eureka.network.LessonAudioV1> ViewModelAudioItem = null;
        java.lang.String ViewModelAudioItemGetTime = null;
        int ViewModelAudioItemGetStatus = 0;
        boolean ViewModelStatusInt3 = false;
        java.lang.String androidStringViewModelGetStatusStrViewModelAudioItemGetStatus = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.audioItem
                        ViewModelAudioItem = ViewModel.audioItem;
                    }
                    // Registering under index 0 moves the listener to the current model's
                    // audioItem. Without a model the field is null and the listener is dropped.
                    updateRegistration(0, ViewModelAudioItem);


                    if (ViewModelAudioItem != null) {
                        // read ViewModel.audioItem.get()
                        ViewModelAudioItemGet = ViewModelAudioItem.get();
                    }


                    // With a null item the title and duration stay null and status stays 0. The
                    // status text then comes from getStatusStr(0) and is shown in the non-failure
                    // color.
                    if (ViewModelAudioItemGet != null) {
                        // read ViewModel.audioItem.get().title
                        ViewModelAudioItemGetTitle = ViewModelAudioItemGet.title;
                        // read ViewModel.audioItem.get().time
                        ViewModelAudioItemGetTime = ViewModelAudioItemGet.time;
                        // read ViewModel.audioItem.get().status
                        ViewModelAudioItemGetStatus = ViewModelAudioItemGet.status;
                    }


                    // read ViewModel.audioItem.get().status == 3
                    ViewModelStatusInt3 = (ViewModelAudioItemGetStatus) == (3);
            if ((dirtyFlags & 0x7L) != 0) {
                if(ViewModelStatusInt3) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                    // getStatusStr is called only when a model is present; otherwise the status
                    // text stays null.
                    if (ViewModel != null) {
                        // read ViewModel.getStatusStr(ViewModel.audioItem.get().status)
                        androidStringViewModelGetStatusStrViewModelAudioItemGetStatus = ViewModel.getStatusStr(ViewModelAudioItemGetStatus);
                    }

                    // status 3 is shown in the failure color
                    statusTextColor = (ViewModelStatusInt3)
                            ? getColorFromResource(this.statusText, R.color.mine_status_failed_color)
                            : getColorFromResource(this.statusText, R.color.common_color_9495AB);
        }
        // Example: an item with status 3 shows getStatusStr(3) in mine_status_failed_color; an
        // item with status 1 shows getStatusStr(1) in the second color resource.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ViewModelAudioItemGetTitle);
            TextViewBindingAdapter.setText(this.durationText, ViewModelAudioItemGetTime);
            TextViewBindingAdapter.setText(this.statusText, androidStringViewModelGetStatusStrViewModelAudioItemGetStatus);
            this.statusText.setTextColor(statusTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
