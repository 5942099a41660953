/*
 * Binds an AudioViewModel to an audio item layout. Eight observable fields on the view model drive
 * three TextViews, two ProgressBars, and an ImageView's visibility, image and click command.
 * onFieldChange, setViewModel and invalidateAll each set bits in the shared dirtyFlags long under
 * the object lock, and the last two also request a rebind. executeBindings later takes and clears
 * those bits and writes only the affected values into views. Bits 0x1 through 0x80 stand for the
 * fields registered in slots 0 to 7, 0x100 for a new view model, and 0x200 for a full
 * invalidation.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.eureka.page.record.AudioViewModel;

public class AudioPlayerBindingImpl extends LayoutAudioItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x200, so
     * the first binding pass refreshes every view.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public AudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the number of view slots in the bindings array. Slot 0 is the root
        // ConstraintLayout, and slots 1 to 6 are the child views cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private AudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, one for each field that onFieldChange
        // dispatches on (ids 0 to 7).
        super(bindingComponent, root, 8
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ProgressBar) bindings[2]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[6]
        );
        // Clearing each view's tag drops the layout tag that mapBindings used to find the view, so
        // later lookups do not match it again.
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.playProgress.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.loadingProgress.setTag(null);
        // The root must be tagged with this binding before invalidateAll, so the first rebind can
        // find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AudioViewModel viewModel) {
        // The field is assigned before the flag is raised, so the next executeBindings reads the
        // new view model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 is part of every mask in executeBindings, so a new view model refreshes
            // all views and re-registers all eight observables.
            dirtyFlags |= 0x100L;
        }
        // Id 2 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a field change, a new view model or an invalidation, counts as
            // pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, but 0x200 is in every mask, so any field bits it
            // overwrites are still refreshed.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so slot 3, for
        // example, is the loadingBarVisible field and sets bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioSize((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeProgress((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeProgressMax((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeLoadingBarVisible((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangePlayBtnBg((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangePlayBtnVisible((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeAudioTime((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeAudioName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioSize(ObservableField<String> AudioSize, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id returns false and leaves the flags
        // untouched. The seven handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableField<Integer> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressMax(ObservableField<Integer> ProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingBarVisible(ObservableField<Integer> LoadingBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayBtnBg(ObservableField<Integer> PlayBtnBg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayBtnVisible(ObservableField<Integer> PlayBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudioTime(ObservableField<String> AudioTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudioName(ObservableField<String> AudioName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false without touching the binding.
        if (2 == variableId) {
            setViewModel((AudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAudioSize = null;
        android.databinding.ObservableField<java.lang.String> viewModelAudioSize2 = null;
        int viewModelProgressInt = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelProgress2 = null;
        int viewModelProgressMaxInt = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelProgressMax2 = null;
        int viewModelLoadingBarVisibleInt = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelLoadingBarVisible2 = null;
        int viewModelPlayBtnBgInt = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelPlayBtnBg2 = null;
        int viewModelPlayBtnVisibleInt = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelPlayBtnVisible2 = null;
        java.lang.String viewModelAudioTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelAudioTime2 = null;
        com.baidu.eureka.framework.binding.command.BindingCommand viewModelOnPlayClick = null;
        com.baidu.eureka.page.record.AudioViewModel viewModel = this.viewModel;
        java.lang.String viewModelAudioName = null;
        android.databinding.ObservableField<java.lang.String> viewModelAudioName2 = null;

        // 0x3ff covers all ten flag bits. If nothing is set, every read is skipped and the view
        // writes below also find no matching bits.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each field mask combines its own bit with 0x300. For example, a lone audioSize
            // change sets 0x1, so 0x1 & 0x301 is non-zero while 0x1 & 0x302 is zero; only this
            // block and the matching timeText write run.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.audioSize
                    viewModelAudioSize2 = viewModel.getAudioSize();
                }
                // Re-registering slot 0 with the current field, or with null when there is no view
                // model, keeps the change listener on whichever field the view model now holds.
                updateRegistration(0, viewModelAudioSize2);

                if (viewModelAudioSize2 != null) {
                    // read viewModel.audioSize.get()
                    viewModelAudioSize = viewModelAudioSize2.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress2 = viewModel.getProgress();
                }
                updateRegistration(1, viewModelProgress2);

                // With no view model or an unset field, safeUnbox yields 0, so the ProgressBar
                // receives 0 rather than throwing on a null Integer.
                viewModelProgressInt = ViewDataBinding.safeUnbox(viewModelProgress2 != null ? viewModelProgress2.get() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressMax
                    viewModelProgressMax2 = viewModel.getProgressMax();
                }
                updateRegistration(2, viewModelProgressMax2);

                viewModelProgressMaxInt = ViewDataBinding.safeUnbox(viewModelProgressMax2 != null ? viewModelProgressMax2.get() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingBarVisible
                    viewModelLoadingBarVisible2 = viewModel.getLoadingBarVisible();
                }
                updateRegistration(3, viewModelLoadingBarVisible2);

                viewModelLoadingBarVisibleInt = ViewDataBinding.safeUnbox(viewModelLoadingBarVisible2 != null ? viewModelLoadingBarVisible2.get() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playBtnBg
                    viewModelPlayBtnBg2 = viewModel.getPlayBtnBg();
                }
                updateRegistration(4, viewModelPlayBtnBg2);

                viewModelPlayBtnBgInt = ViewDataBinding.safeUnbox(viewModelPlayBtnBg2 != null ? viewModelPlayBtnBg2.get() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playBtnVisible
                    viewModelPlayBtnVisible2 = viewModel.getPlayBtnVisible();
                }
                updateRegistration(5, viewModelPlayBtnVisible2);

                viewModelPlayBtnVisibleInt = ViewDataBinding.safeUnbox(viewModelPlayBtnVisible2 != null ? viewModelPlayBtnVisible2.get() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.audioTime
                    viewModelAudioTime2 = viewModel.getAudioTime();
                }
                updateRegistration(6, viewModelAudioTime2);

                if (viewModelAudioTime2 != null) {
                    // read viewModel.audioTime.get()
                    viewModelAudioTime = viewModelAudioTime2.get();
                }
            }
            // The click command is not observable and has no own bit. It is re-read only when the
            // view model changes or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOnPlayClick
                    viewModelOnPlayClick = viewModel.getOnPlayClick();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.audioName
                    viewModelAudioName2 = viewModel.getAudioName();
                }
                updateRegistration(7, viewModelAudioName2);

                if (viewModelAudioName2 != null) {
                    // read viewModel.audioName.get()
                    viewModelAudioName = viewModelAudioName2.get();
                }
            }
        }
        // Each write uses the same mask as its read, so a view is set only when the value feeding
        // it was freshly read in this pass.
        if ((dirtyFlags & 0x380L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAudioName);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelAudioSize);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelAudioTime);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // playProgress visibility comes from loadingBarVisible. The int is passed straight to
            // setVisibility and defaults to 0 when absent.
            this.playProgress.setVisibility(viewModelLoadingBarVisibleInt);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // coverImage takes three bindings from the view model: visibility here, an image
            // resource from playBtnBg, and the click command.
            this.coverImage.setVisibility(viewModelPlayBtnVisibleInt);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter.setImageResource(this.coverImage, viewModelPlayBtnBgInt);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            com.baidu.eureka.framework.binding.viewadapter.view.ViewCommandAdapter.setOnClickCommand(this.coverImage, viewModelOnPlayClick, false);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // loadingProgress takes its progress from the progress field and its maximum from
            // progressMax. Each is written only under its own bit or 0x300.
            this.loadingProgress.setProgress(viewModelProgressInt);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.loadingProgress.setMax(viewModelProgressMaxInt);
        }
    }
}
