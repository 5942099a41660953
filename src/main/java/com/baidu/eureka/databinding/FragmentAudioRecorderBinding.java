/*
 * Keeps the audio recorder screen's buttons, icons, texts and progress bar in step with an
 * AudioRecorderViewModel, and passes work on to an included toolbar binding. Each ObservableField
 * the view model exposes is registered under a local index from 0 to 17, with index 15 reserved
 * for the toolbar binding. A change on index n sets dirty bit n, setting the view model sets bit
 * 18, and invalidateAll sets bit 19. executeBindings takes and clears these flags under the object
 * lock, re-reads only the fields whose own bit or bit 18/19 is set, and pushes the values to the
 * views. The toolbar binding gets its view model and lifecycle owner from here and is executed at
 * the end of every pass.
 */
package com.baidu.eureka.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.page.record.AudioRecorderViewModel;

public class FragmentAudioRecorderBinding extends com.baidu.eureka.databinding.AudioRecorderFragmentBinding {

    /**
     * Tells mapBindings that slot 0, the root, includes layout_toolbar, and that its binding goes
     * into slot 8 of the 14-slot bindings array. That slot becomes the ToolbarBinding handed to
     * the superclass.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression. mapBindings stores them in slots 9 to 13 so
     * the superclass constructor can pick them up by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
            0, new String[]{"layout_toolbar"},
            new int[]{8}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wave_scroll, 9);
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.wave_img, 11);
        sViewsWithIds.put(R.id.footer, 12);
        sViewsWithIds.put(R.id.line, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the view tree under root once and fills a 14-element array: tagged views
     * in slots 0–7, the included toolbar in slot 8, and id-only views in slots 9–13. The private
     * constructor then hands these out.
     */
    public FragmentAudioRecorderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 given to the superclass is the number of observable slots this binding uses, matching
     * onFieldChange cases 0 through 17.
     */
    private FragmentAudioRecorderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (android.widget.ImageButton) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.baidu.eureka.base.toolbar.ToolbarBinding) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (com.baidu.eureka.page.record.WaveScrollView) bindings[9]
            );
        // Clearing the tags removes the layout's binding markers from the views now that they are
        // mapped. setRootTag then ties the root view to this binding.
        this.recordButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startIcon.setTag(null);
        this.timeText.setTag(null);
        this.pauseIcon.setTag(null);
        this.stopIcon.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with bit 19 alone. Every mask in
        // executeBindings includes bit 19, so the first pass reads and applies every field.
        invalidateAll();
    }

    /**
     * Reports pending work when this binding has any dirty bit, or when the included toolbar
     * binding still has pending work of its own. Only the flag read takes the lock that the
     * setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites rather than OR-ing, so any earlier bits are folded into bit 19, which every later
     * check accepts. It also invalidates the toolbar binding before scheduling the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        containedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the index passed to updateRegistration, so case n belongs to the
     * updateRegistration(n, ...) call in executeBindings. Example: a change to the field from
     * getRollbackAlpha, registered as 0, reaches onChangeModelProgress and sets bit 0x1. The next
     * pass then re-reads that field and sets stopIcon's alpha. Ids outside 0–17 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelProgress((android.databinding.ObservableField<Float>) object, fieldId);
            case 1 :
                return onChangeModelElapsed((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeModelRecordProgress((android.databinding.ObservableField<Float>) object, fieldId);
            case 3 :
                return onChangeModelPlaying((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeModelDuration((android.databinding.ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeModelRecording((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeModelSubtitle((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelStatus((android.databinding.ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeModelPaused((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeModelLevel((android.databinding.ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeModelRecordState((android.databinding.ObservableField<Integer>) object, fieldId);
            case 11 :
                return onChangeModelVolume((android.databinding.ObservableField<Float>) object, fieldId);
            case 12 :
                return onChangeModelEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 13 :
                return onChangeModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeModelCount((android.databinding.ObservableField<Integer>) object, fieldId);
            case 15 :
                return onChangeIncludedToolbar((com.baidu.eureka.base.toolbar.ToolbarBinding) object, fieldId);
            case 16 :
                return onChangeModelWaveCount((android.databinding.ObservableField<Integer>) object, fieldId);
            case 17 :
                return onChangeModelAmplitude((android.databinding.ObservableField<Float>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler follows the same rule. Only a whole-object notification (BR._all,
     * which ObservableField.set sends) sets its bit and returns true. Any other fieldId returns
     * false and leaves the flags alone.
     */
    private boolean onChangeModelProgress(android.databinding.ObservableField<Float> ModelProgress, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelElapsed(android.databinding.ObservableField<Integer> ModelElapsed, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecordProgress(android.databinding.ObservableField<Float> ModelRecordProgress, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlaying(android.databinding.ObservableField<Boolean> ModelPlaying, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDuration(android.databinding.ObservableField<Integer> ModelDuration, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecording(android.databinding.ObservableField<Boolean> ModelRecording, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(android.databinding.ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatus(android.databinding.ObservableField<Integer> ModelStatus, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPaused(android.databinding.ObservableField<Boolean> ModelPaused, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLevel(android.databinding.ObservableField<Integer> ModelLevel, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecordState(android.databinding.ObservableField<Integer> ModelRecordState, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVolume(android.databinding.ObservableField<Float> ModelVolume, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(android.databinding.ObservableField<Boolean> ModelEnabled, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(android.databinding.ObservableField<Integer> ModelCount, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is never tested in executeBindings. A toolbar change reaches the screen only
     * through executeBindingsOn at the end of each pass.
     */
    private boolean onChangeIncludedToolbar(com.baidu.eureka.base.toolbar.ToolbarBinding IncludedToolbar, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWaveCount(android.databinding.ObservableField<Integer> ModelWaveCount, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAmplitude(android.databinding.ObservableField<Float> ModelAmplitude, int fieldId) {
        if (fieldId == com.baidu.eureka.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it is routed to setViewModel. The value is cast without
     * a check, so an object of another type throws ClassCastException. Any other id returns false,
     * telling the caller nothing was applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AudioRecorderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model outside the lock and then sets bit 18 inside it. Every read mask includes
     * 0xc0000, so the next pass re-reads all of the new model's fields. It notifies property 2,
     * the id setVariable routes here, and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable AudioRecorderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Reading and zeroing mDirtyFlags in one locked step means a change reported during this pass
     * sets a fresh bit and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied once, so the whole pass works on one view model even if setViewModel
        // runs meanwhile. The locals below keep their defaults (0, false or null) when the view
        // model or one of its fields is null.
        AudioRecorderViewModel ViewModel = viewModel;
        BindingCommand<Object> ViewModelRecordCommand = null;
        ToolbarViewModel ViewModelToolbarViewModel = null;
        BindingCommand<Object> ViewModelStopCommand = null;
        BindingCommand<Object> ViewModelPauseCommand = null;
        BindingCommand<Object> ViewModelStartCommand = null;
        float stopAlpha = 0;
        int pauseImage = 0;
        float startAlpha = 0;
        boolean recordClickable = false;
        int recordVisibility = 0;
        boolean startClickable = false;
        String timeTextValue = null;
        int stopImage = 0;
        boolean pauseClickable = false;
        int stopVisibility = 0;
        int startImage = 0;
        float pauseAlpha = 0;
        boolean stopClickable = false;
        String statusTextValue = null;
        int progressVisibility = 0;
        int startVisibility = 0;
        float recordAlpha = 0;

        // bit 15 (the included toolbar) alone does not require re-reading the view model
        if ((dirtyFlags & 0xf7fffL) != 0) {

            // Commands and the toolbar view model come from plain getters, not observables, so
            // they are re-read only on bit 18 or 19. As coded, getStopClick feeds recordButton,
            // getRecordClick feeds pauseIcon, getPlayClick feeds startIcon and getRollBackClick
            // feeds stopIcon.
            if ((dirtyFlags & 0xc0000L) != 0) {

                    if (ViewModel != null) {
                        ViewModelRecordCommand = ViewModel.getStopClick();
                        ViewModelToolbarViewModel = ViewModel.toolbarViewModel;
                        ViewModelStopCommand = ViewModel.getRollBackClick();
                        ViewModelPauseCommand = ViewModel.getRecordClick();
                        ViewModelStartCommand = ViewModel.getPlayClick();
                    }
            }
            // Each block below re-reads one observable when its own bit or bit 18/19 is set. It
            // re-registers the field under its index, so the new model's field replaces the old
            // listener, and a null field drops the listener. safeUnbox turns a null value into 0
            // or false. Example: dirtyFlags 0x1 matches 0xc0001, so getRollbackAlpha is read into
            // stopAlpha; with no view model stopAlpha becomes 0.
            if ((dirtyFlags & 0xc0001L) != 0) {
                    ObservableField<Float> ViewModelStopAlpha = null;
                    if (ViewModel != null) {
                        ViewModelStopAlpha = ViewModel.getRollbackAlpha();
                    }
                    updateRegistration(0, ViewModelStopAlpha);
                    stopAlpha = ViewDataBinding.safeUnbox(ViewModelStopAlpha != null ? ViewModelStopAlpha.get() : null);
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                    ObservableField<Integer> ViewModelPauseImage = null;
                    if (ViewModel != null) {
                        ViewModelPauseImage = ViewModel.getRecorderBtn();
                    }
                    updateRegistration(1, ViewModelPauseImage);
                    pauseImage = ViewDataBinding.safeUnbox(ViewModelPauseImage != null ? ViewModelPauseImage.get() : null);
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                    ObservableField<Float> ViewModelStartAlpha = null;
                    if (ViewModel != null) {
                        ViewModelStartAlpha = ViewModel.getAudioPlayAlpha();
                    }
                    updateRegistration(2, ViewModelStartAlpha);
                    startAlpha = ViewDataBinding.safeUnbox(ViewModelStartAlpha != null ? ViewModelStartAlpha.get() : null);
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                    ObservableField<Boolean> ViewModelRecordClickable = null;
                    if (ViewModel != null) {
                        ViewModelRecordClickable = ViewModel.getConfirmClickable();
                    }
                    updateRegistration(3, ViewModelRecordClickable);
                    recordClickable = ViewDataBinding.safeUnbox(ViewModelRecordClickable != null ? ViewModelRecordClickable.get() : null);
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                    ObservableField<Integer> ViewModelRecordVisibility = null;
                    if (ViewModel != null) {
                        ViewModelRecordVisibility = ViewModel.getConfirmBtnVisible();
                    }
                    updateRegistration(4, ViewModelRecordVisibility);
                    recordVisibility = ViewDataBinding.safeUnbox(ViewModelRecordVisibility != null ? ViewModelRecordVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                    ObservableField<Boolean> ViewModelStartClickable = null;
                    if (ViewModel != null) {
                        ViewModelStartClickable = ViewModel.getAudioPlayClickable();
                    }
                    updateRegistration(5, ViewModelStartClickable);
                    startClickable = ViewDataBinding.safeUnbox(ViewModelStartClickable != null ? ViewModelStartClickable.get() : null);
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                    ObservableField<String> ViewModelTimeText = null;
                    if (ViewModel != null) {
                        ViewModelTimeText = ViewModel.getAudioTime();
                    }
                    updateRegistration(6, ViewModelTimeText);
                    // Text values are not unboxed, so a null field leaves the text null.
                    if (ViewModelTimeText != null) {
                        timeTextValue = ViewModelTimeText.get();
                    }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                    ObservableField<Integer> ViewModelStopImage = null;
                    if (ViewModel != null) {
                        ViewModelStopImage = ViewModel.getRollbackBtnBg();
                    }
                    updateRegistration(7, ViewModelStopImage);
                    stopImage = ViewDataBinding.safeUnbox(ViewModelStopImage != null ? ViewModelStopImage.get() : null);
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                    ObservableField<Boolean> ViewModelPauseClickable = null;
                    if (ViewModel != null) {
                        ViewModelPauseClickable = ViewModel.getRecordClickable();
                    }
                    updateRegistration(8, ViewModelPauseClickable);
                    pauseClickable = ViewDataBinding.safeUnbox(ViewModelPauseClickable != null ? ViewModelPauseClickable.get() : null);
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                    ObservableField<Integer> ViewModelStopVisibility = null;
                    if (ViewModel != null) {
                        ViewModelStopVisibility = ViewModel.getRollbackBtnVisible();
                    }
                    updateRegistration(9, ViewModelStopVisibility);
                    stopVisibility = ViewDataBinding.safeUnbox(ViewModelStopVisibility != null ? ViewModelStopVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                    ObservableField<Integer> ViewModelStartImage = null;
                    if (ViewModel != null) {
                        ViewModelStartImage = ViewModel.getAudioPlayBtn();
                    }
                    updateRegistration(10, ViewModelStartImage);
                    startImage = ViewDataBinding.safeUnbox(ViewModelStartImage != null ? ViewModelStartImage.get() : null);
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                    ObservableField<Float> ViewModelPauseAlpha = null;
                    if (ViewModel != null) {
                        ViewModelPauseAlpha = ViewModel.getRecordAlpha();
                    }
                    updateRegistration(11, ViewModelPauseAlpha);
                    pauseAlpha = ViewDataBinding.safeUnbox(ViewModelPauseAlpha != null ? ViewModelPauseAlpha.get() : null);
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                    ObservableField<Boolean> ViewModelStopClickable = null;
                    if (ViewModel != null) {
                        ViewModelStopClickable = ViewModel.getRollbackClickable();
                    }
                    updateRegistration(12, ViewModelStopClickable);
                    stopClickable = ViewDataBinding.safeUnbox(ViewModelStopClickable != null ? ViewModelStopClickable.get() : null);
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                    ObservableField<String> ViewModelStatusText = null;
                    if (ViewModel != null) {
                        ViewModelStatusText = ViewModel.getRecordTips();
                    }
                    updateRegistration(13, ViewModelStatusText);
                    if (ViewModelStatusText != null) {
                        statusTextValue = ViewModelStatusText.get();
                    }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                    ObservableField<Integer> ViewModelProgressVisibility = null;
                    if (ViewModel != null) {
                        ViewModelProgressVisibility = ViewModel.getAudioLoadingVisible();
                    }
                    updateRegistration(14, ViewModelProgressVisibility);
                    progressVisibility = ViewDataBinding.safeUnbox(ViewModelProgressVisibility != null ? ViewModelProgressVisibility.get() : null);
            }
            // Index 16 comes after the toolbar's 15, which gives this field the mask 0xd0000: bit
            // 16 plus bits 18 and 19.
            if ((dirtyFlags & 0xd0000L) != 0) {
                    ObservableField<Integer> ViewModelStartVisibility = null;
                    if (ViewModel != null) {
                        ViewModelStartVisibility = ViewModel.getAudioPlayBtnVisible();
                    }
                    updateRegistration(16, ViewModelStartVisibility);
                    startVisibility = ViewDataBinding.safeUnbox(ViewModelStartVisibility != null ? ViewModelStartVisibility.get() : null);
            }
            // Index 17, so the mask is 0xe0000.
            if ((dirtyFlags & 0xe0000L) != 0) {
                    ObservableField<Float> ViewModelRecordAlpha = null;
                    if (ViewModel != null) {
                        ViewModelRecordAlpha = ViewModel.getConfirmAlpha();
                    }
                    updateRegistration(17, ViewModelRecordAlpha);
                    recordAlpha = ViewDataBinding.safeUnbox(ViewModelRecordAlpha != null ? ViewModelRecordAlpha.get() : null);
            }
        }
        // The apply phase tests the same masks as the read phase, so a view is touched only when
        // its value was recomputed. View.setAlpha exists from API level 11, which is why
        // getBuildSdkInt is checked; below that level alpha is left unchanged.
        if ((dirtyFlags & 0xe0000L) != 0 && getBuildSdkInt() >= 11) {
            this.recordButton.setAlpha(recordAlpha);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            this.recordButton.setClickable(recordClickable);
        }
        // Visibility ints go straight to setVisibility. With no view model the value is 0, which
        // is View.VISIBLE.
        if ((dirtyFlags & 0xc0010L) != 0) {
            this.recordButton.setVisibility(recordVisibility);
        }
        // With no view model each icon receives a null command. The toolbar binding gets its view
        // model in the same step, so both change together.
        if ((dirtyFlags & 0xc0000L) != 0) {
            ViewBindingAdapter.onClickCommand(this.recordButton, ViewModelRecordCommand, false);
            ViewBindingAdapter.onClickCommand(this.startIcon, ViewModelStartCommand, false);
            ViewBindingAdapter.onClickCommand(this.pauseIcon, ViewModelPauseCommand, false);
            ViewBindingAdapter.onClickCommand(this.stopIcon, ViewModelStopCommand, false);
            this.containedBinding.setToolbarViewModel(ViewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.startIcon.setClickable(startClickable);
        }
        if ((dirtyFlags & 0xc0004L) != 0 && getBuildSdkInt() >= 11) {
            this.startIcon.setAlpha(startAlpha);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            this.startIcon.setVisibility(startVisibility);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            // Image fields carry resource ids, which are passed to
            // ImageBindingAdapter.setImageResource; with no model the id is 0.
            ImageBindingAdapter.setImageResource(this.startIcon, startImage);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeTextValue);
        }
        if ((dirtyFlags & 0xc0800L) != 0 && getBuildSdkInt() >= 11) {
            this.pauseIcon.setAlpha(pauseAlpha);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            this.pauseIcon.setClickable(pauseClickable);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            ImageBindingAdapter.setImageResource(this.pauseIcon, pauseImage);
        }
        if ((dirtyFlags & 0xc0001L) != 0 && getBuildSdkInt() >= 11) {
            this.stopIcon.setAlpha(stopAlpha);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            this.stopIcon.setClickable(stopClickable);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            this.stopIcon.setVisibility(stopVisibility);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            ImageBindingAdapter.setImageResource(this.stopIcon, stopImage);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
        // Runs the toolbar binding's pending work on every pass, which is how a toolbar-only
        // change (bit 15) gets applied.
        ViewDataBinding.executeBindingsOn(containedBinding);
    }

    /**
     * Forwards the owner to the included toolbar so that both bindings observe under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containedBinding.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
