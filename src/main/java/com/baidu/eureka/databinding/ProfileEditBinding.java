/*
 * Connects a ProfileViewModel to a profile-editing layout and an included toolbar layout, keeping
 * view text, colours, drawables, visibility and click commands in step with observable fields of
 * the view model. The constructor maps the inflated view tree into 33 slots, hands most views to
 * the superclass and keeps seven more, then marks everything dirty. setViewModel, invalidateAll
 * and onFieldChange only set bits in mDirtyFlags under this object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits, reads and re-registers only the fields whose
 * bits are set, and updates only the views those fields feed. The included toolbar binding gets
 * the toolbar view model, lifecycle owner and invalidation from this binding and is executed at
 * the end of every pass.
 */
package com.baidu.eureka.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapters;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.network.CardInfo;
import com.baidu.eureka.page.profile.ProfileViewModel;
import com.baidu.eureka.widget.NestingRecyclerView;

/**
 * The superclass fields (followCountView, avatarView, toolbar, mViewModel and the rest) are filled
 * through the super constructor; this class adds the root and six more views and all of the
 * binding logic.
 */
public class ProfileEditBinding extends com.baidu.eureka.databinding.ProfileFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 33 must match the slot count passed to mapBindings in the public constructor,
        // since both describe the same bindings array indexed 0 to 32.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // Slot 0, the root layout, holds one include of layout_toolbar; its ToolbarBinding lands
        // in bindings[20], which the private constructor passes to the superclass as the toolbar
        // binding.
        sIncludes.setIncludes(
            0,
            new String[] {"layout_toolbar"},
            new int[] {20},
            new int[] {R.layout.layout_toolbar});
        // Views found by resource id rather than by binding tag; each put maps an id to the slot
        // it fills, so R.id.ic_camera ends up in bindings[21], and slots 21 to 32 are filled this
        // way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_camera, 21);
        sViewsWithIds.put(R.id.avatar_add, 22);
        sViewsWithIds.put(R.id.personal_tv, 23);
        sViewsWithIds.put(R.id.personal_layout, 24);
        sViewsWithIds.put(R.id.expertise_tv, 25);
        sViewsWithIds.put(R.id.expertise_hint, 26);
        sViewsWithIds.put(R.id.expertise_layout, 27);
        sViewsWithIds.put(R.id.achievement_tv, 28);
        sViewsWithIds.put(R.id.achievement_hint, 29);
        sViewsWithIds.put(R.id.achievement_layout, 30);
        sViewsWithIds.put(R.id.divider, 31);
        sViewsWithIds.put(R.id.commit_layout, 32);
    }
    // one bit per observed field; 0x40000 marks the view model, 0x80000 a full rebind
    private long mDirtyFlags = -1l;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Views the superclass does not keep: rootLayout comes from bindings[0], expertiseText from
     * [14], achievementText from [16], personalText from [18], contentLayout from [2],
     * commitLayout from [3] and legalText from [4]; executeBindings writes only visibility, colour
     * or text to the last six.
     */
    @NonNull
    private final TextView expertiseText;
    @NonNull
    private final TextView achievementText;
    @NonNull
    private final TextView personalText;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final FrameLayout commitLayout;
    @NonNull
    private final TextView legalText;

    /**
     * mapBindings walks root and fills a 33-element array using the include table and id table
     * above, so the private constructor can pick each view by its slot.
     */
    public ProfileEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast here must match the view type at that slot in the layout, or a ClassCastException
     * is thrown while the binding is built.
     */
    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of local observable ids this binding can register, ids 0 to 17 as
        // used by updateRegistration and onFieldChange; the remaining arguments are views in the
        // order the superclass constructor expects.
        super(bindingComponent, root, 18
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[29]
            , (NestingRecyclerView) bindings[30]
            , (TextView) bindings[28]
            , (TextView) bindings[22]
            , (ImageView) bindings[1]
            , (TextView) bindings[19]
            , (FrameLayout) bindings[32]
            , (View) bindings[31]
            , (TextView) bindings[7]
            , (TextView) bindings[26]
            , (NestingRecyclerView) bindings[27]
            , (TextView) bindings[25]
            , (ImageView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (View) bindings[13]
            , (View) bindings[15]
            , (View) bindings[17]
            , (NestingRecyclerView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (NestingRecyclerView) bindings[24]
            , (TextView) bindings[23]
            , (ToolbarBinding) bindings[20]
            );
        // Clearing the binding tags after mapping frees these views' tags for ordinary use; the
        // root is instead tagged with this binding by setRootTag, so the binding can be found from
        // the view.
        this.followCountView.setTag(null);
        this.fansCountView.setTag(null);
        this.avatarView.setTag(null);
        this.nicknameView.setTag(null);
        this.sectionTitleView.setTag(null);
        this.actionView.setTag(null);
        this.actionTitleView.setTag(null);
        this.separatorView.setTag(null);
        this.bottomDivider.setTag(null);
        this.sectionDivider.setTag(null);
        this.lessonLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.expertiseText = (TextView) bindings[14];
        this.expertiseText.setTag(null);
        this.achievementText = (TextView) bindings[16];
        this.achievementText.setTag(null);
        this.personalText = (TextView) bindings[18];
        this.personalText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.commitLayout = (FrameLayout) bindings[3];
        this.commitLayout.setTag(null);
        this.legalText = (TextView) bindings[4];
        this.legalText.setTag(null);
        this.replyTitleView.setTag(null);
        this.replyCountView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the flags with the full-rebind bit and schedules
        // the first pass, so every view is written once even before a view model is set; with no
        // view model every value unboxes to false or 0, so for example commitLayout starts GONE
        // and contentLayout VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against observable callbacks arriving on other threads; the
        // toolbar is invalidated outside it because it keeps its own flags.
        synchronized(this) {
                mDirtyFlags = 0x80000l;
        }
        // Forwarding keeps the included toolbar in step; without it a full rebind would leave the
        // toolbar's views as they were.
        toolbar.invalidateAll();
        // requestRebind only schedules; the actual view writes happen later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means this binding still has any dirty bit, including bits set by field changes
        // not yet executed, or the included toolbar reports pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted, and the cast assumes a ProfileViewModel or null; any
        // other id returns false so the caller knows this layout does not use that variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40000 is part of every section mask in executeBindings, so a new view model
            // forces every expression to be recomputed and every observable field to be
            // re-registered against the new instance.
            mDirtyFlags |= 0x40000l;
        }
        // Tells listeners on this binding that variable 2 changed; super.requestRebind then
        // schedules the pass that applies it.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included toolbar tied to the same lifecycle as this
        // binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when a registered observable reports a change; localFieldId is
        // the id given to updateRegistration in executeBindings, and a true result makes the base
        // class request a rebind. Only the id counts: id N sets bit 1 << N, so id 5, registered
        // with getAvatarImg(), sets 0x20 through onChangeViewModelTitle.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLiked((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCardInfo((ObservableField<CardInfo>) object, fieldId);
            case 4 :
                return onChangeViewModelLevel((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelAvatarLegal((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelVisible((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSubtitleCount((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelFlag((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
            case 11 :
                return onChangeViewModelScore((ObservableField<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelSummary((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelStatus((ObservableField<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelTotal((ObservableField<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelEditable((ObservableField<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelRank((ObservableField<Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelPublished((ObservableField<Boolean>) object, fieldId);
        }
        // Unknown ids are ignored and cause no rebind.
        return false;
    }
    /**
     * Id 0, registered with getCommitClickable(), sets bit 0x1, which drives nicknameView's
     * clickable and enabled state. fieldId 0 is the id ObservableField reports when set replaces
     * its value; any other property id returns false, so no rebind follows.
     */
    private boolean onChangeViewModelEnabled(ObservableField<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only ORs the bit and leaves the views alone, so several changes before the
                    // next pass collapse into one update.
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, registered with getAchievementEmpty(), sets bit 0x2, which drives followCountView's
     * drawable and text colour.
     */
    private boolean onChangeViewModelLiked(ObservableField<Boolean> ViewModelLiked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, registered with getAvatarTips(), sets bit 0x4, which drives legalText's text.
     */
    private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, registered with getMCardInfo(), sets bit 0x8, which drives replyTitleView's text from
     * CardInfo.lemmaTitle.
     */
    private boolean onChangeViewModelCardInfo(ObservableField<CardInfo> ViewModelCardInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, registered with getLessonBtnCount(), sets bit 0x10, which drives the visibility of the
     * three divider views and their paired text views.
     */
    private boolean onChangeViewModelLevel(ObservableField<Integer> ViewModelLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5, registered with getAvatarImg(), sets bit 0x20, which reloads the avatar image.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, registered with getAvatarIllegal(), sets bit 0x40, which drives legalText's colour.
     */
    private boolean onChangeViewModelAvatarLegal(ObservableField<Boolean> ViewModelAvatarLegal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, registered with getAvatarShow(), sets bit 0x80, which switches between contentLayout
     * and commitLayout.
     */
    private boolean onChangeViewModelVisible(ObservableField<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, registered with getRadius(), sets bit 0x100, which also reloads the avatar image.
     */
    private boolean onChangeViewModelSubtitleCount(ObservableField<Integer> ViewModelSubtitleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, registered with getPersonalEmpty(), sets bit 0x200, which drives replyCountView's
     * drawable and text colour.
     */
    private boolean onChangeViewModelFlag(ObservableField<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles id 10 with bit 0x400; that bit is left out of the 0xffbff mask in executeBindings,
     * so on its own it recomputes nothing and only the final executeBindingsOn(toolbar) does any
     * work.
     */
    private boolean onChangeToolbarBinding(ToolbarBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, registered with getAchievementDescVisible(), sets bit 0x800, which drives
     * fansCountView's visibility.
     */
    private boolean onChangeViewModelScore(ObservableField<Integer> ViewModelScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12, registered with getSubmitBtnText(), sets bit 0x1000, which drives nicknameView's
     * text.
     */
    private boolean onChangeViewModelSummary(ObservableField<String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13, registered with getAchievementBtnVisible(), sets bit 0x2000, which drives
     * followCountView's visibility.
     */
    private boolean onChangeViewModelStatus(ObservableField<Integer> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, registered with getExpertiseBtnVisible(), sets bit 0x4000, which drives
     * sectionTitleView's visibility.
     */
    private boolean onChangeViewModelTotal(ObservableField<Integer> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, registered with getLessonVisible(), sets bit 0x8000, which drives actionView,
     * actionTitleView and lessonLayout together.
     */
    private boolean onChangeViewModelEditable(ObservableField<Boolean> ViewModelEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16, registered with getPersonalBtnVisible(), sets bit 0x10000, which drives
     * replyCountView's visibility.
     */
    private boolean onChangeViewModelRank(ObservableField<Integer> ViewModelRank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, registered with getExpertiseEmpty(), sets bit 0x20000, which drives
     * sectionTitleView's drawable and text colour.
     */
    private boolean onChangeViewModelPublished(ObservableField<Boolean> ViewModelPublished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Each section below tests its field's own bit together with 0x40000 and 0x80000, so it runs
     * when that field changed, the view model was replaced, or everything was invalidated; for
     * example mask 0xc0004 is 0x4 | 0x40000 | 0x80000.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change arriving while this pass
        // runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section of this pass works from the same view model reference.
        ProfileViewModel viewModel = this.mViewModel;
        int followCountTextColor;
        Drawable followCountDrawable;
        BindingCommand<Object> nicknameClickCommand;
        ToolbarViewModel toolbarViewModel;
        int sectionTitleTextColor;
        Drawable sectionTitleDrawable;
        int replyCountVisibility;
        int legalTextRes;
        String lemmaTitle;
        BindingCommand<Object> sectionTitleClickCommand;
        BindingCommand<Object> followCountClickCommand;
        BindingCommand<Object> replyCountClickCommand;
        BindingCommand<Object> avatarClickCommand;
        Drawable replyCountDrawable;
        int replyCountTextColor;
        int legalTextColor;
        int contentLayoutVisibility;
        int commitLayoutVisibility;
        int fansCountVisibility;
        String nickname;
        int followCountVisibility;
        int sectionTitleVisibility;
        int avatarPlaceholder;
        BindingCommand<Object> dividerClickCommand;
        String avatarUrl;
        boolean nicknameEnabled;
        int actionVisibility;
        int separatorVisibility;
        int bottomDividerVisibility;
        int sectionDividerVisibility;

        // 0xffbff covers bits 0 to 19 except 0x400, the toolbar bit; if only 0x400 is set, the
        // else branch fills defaults, no view setter's mask matches, and only the toolbar is
        // executed.
        if ((dirtyFlags & 0xffbffl) != 0) {

            // Each observable section follows one pattern: fetch the field from the view model
            // (null when there is none), re-register it under its local id so later set calls
            // reach onFieldChange, then read it, with safeUnbox turning a null value into false or
            // 0.
            if ((dirtyFlags & 0xc0001l) != 0) {
                ObservableField<Boolean> viewModelNicknameEnabled = null;
                if (viewModel != null) {
                    viewModelNicknameEnabled = viewModel.getCommitClickable();
                }
                // Registering a new or null field under id 0 replaces whatever was registered
                // there before, so a replaced view model no longer drives these views.
                updateRegistration(0, viewModelNicknameEnabled);
                nicknameEnabled = ViewDataBinding.safeUnbox(viewModelNicknameEnabled != null ? viewModelNicknameEnabled.get() : null);
            } else {
                nicknameEnabled = false;
            }

            if ((dirtyFlags & 0xc0002l) != 0) {
                ObservableField<Boolean> viewModelFollowCountIllegal = null;
                if (viewModel != null) {
                    viewModelFollowCountIllegal = viewModel.getAchievementEmpty();
                }
                updateRegistration(1, viewModelFollowCountIllegal);
                boolean followCountIllegal = ViewDataBinding.safeUnbox(viewModelFollowCountIllegal != null ? viewModelFollowCountIllegal.get() : null);
                if ((dirtyFlags & 0xc0002l) != 0) {
                    if (followCountIllegal) {
                        dirtyFlags |= 0x200000l;
                        dirtyFlags |= 0x2000000000l;
                    } else {
                        dirtyFlags |= 0x100000l;
                        dirtyFlags |= 0x1000000000l;
                    }
                }
                // True picks profile_illegal_color with ic_profile_add_yellow, false or null picks
                // profile_normal_btn_color with ic_profile_add_blue; both resources are resolved
                // through followCountView each time this section runs.
                followCountTextColor = followCountIllegal
                        ? ViewDataBinding.getColorFromResource(followCountView, R.color.profile_illegal_color)
                        : ViewDataBinding.getColorFromResource(followCountView, R.color.profile_normal_btn_color);
                followCountDrawable = followCountIllegal
                        ? ViewDataBinding.getDrawableFromResource(followCountView, R.drawable.ic_profile_add_yellow)
                        : ViewDataBinding.getDrawableFromResource(followCountView, R.drawable.ic_profile_add_blue);
            } else {
                followCountDrawable = null;
                followCountTextColor = 0;
            }

            if ((dirtyFlags & 0xc0004l) != 0) {
                ObservableField<Integer> viewModelLegalTextRes = null;
                if (viewModel != null) {
                    viewModelLegalTextRes = viewModel.getAvatarTips();
                }
                updateRegistration(2, viewModelLegalTextRes);
                // A null field or value yields 0; the result is later passed to legalText.setText
                // as a string resource id.
                legalTextRes = ViewDataBinding.safeUnbox(viewModelLegalTextRes != null ? viewModelLegalTextRes.get() : null);
            } else {
                legalTextRes = 0;
            }

            if ((dirtyFlags & 0xc0008l) != 0) {
                ObservableField<CardInfo> viewModelCardInfo = null;
                if (viewModel != null) {
                    viewModelCardInfo = viewModel.getMCardInfo();
                }
                updateRegistration(3, viewModelCardInfo);
                CardInfo cardInfo = null;
                if (viewModelCardInfo != null) {
                    cardInfo = viewModelCardInfo.get();
                }
                // lemmaTitle stays null when there is no view model, no field or no CardInfo, and
                // that null is what replyTitleView receives.
                if (cardInfo != null) {
                    lemmaTitle = cardInfo.lemmaTitle;
                } else {
                    lemmaTitle = null;
                }
            } else {
                lemmaTitle = null;
            }

            // The commands and the toolbar view model are read as plain values and never
            // registered, so replacing them inside an existing view model reaches the views only
            // after setViewModel or invalidateAll; with a null view model null is passed on to
            // setClickCommand and setToolbarViewModel.
            if ((dirtyFlags & 0xc0000l) != 0 && viewModel != null) {
                nicknameClickCommand = viewModel.getCommitClick();
                sectionTitleClickCommand = viewModel.getExpertiseClick();
                followCountClickCommand = viewModel.getAchievementClick();
                toolbarViewModel = viewModel.toolbarViewModel;
                dividerClickCommand = viewModel.getLessonClick();
                replyCountClickCommand = viewModel.getPersonalClick();
                avatarClickCommand = viewModel.getAvatarClick();
            } else {
                toolbarViewModel = null;
                nicknameClickCommand = null;
                sectionTitleClickCommand = null;
                followCountClickCommand = null;
                dividerClickCommand = null;
                replyCountClickCommand = null;
                avatarClickCommand = null;
            }

            if ((dirtyFlags & 0xc0010l) != 0) {
                ObservableField<Integer> viewModelLevel = null;
                if (viewModel != null) {
                    viewModelLevel = viewModel.getLessonBtnCount();
                }
                updateRegistration(4, viewModelLevel);
                // Worked example: a count of 2 gives belowOne false, belowTwo false and belowThree
                // true, so separatorView and bottomDivider are VISIBLE and sectionDivider is GONE;
                // a null count unboxes to 0 and hides all three.
                int level = ViewDataBinding.safeUnbox(viewModelLevel != null ? viewModelLevel.get() : null);
                boolean belowOne = level < 1;
                boolean belowTwo = level < 2;
                boolean belowThree = level < 3;
                if ((dirtyFlags & 0xc0010l) != 0) {
                    dirtyFlags |= belowOne ? 0x8000000000l : 0x4000000000l;
                }
                if ((dirtyFlags & 0xc0010l) != 0) {
                    dirtyFlags |= belowTwo ? 0x20000000l : 0x10000000l;
                }
                if ((dirtyFlags & 0xc0010l) != 0) {
                    dirtyFlags |= belowThree ? 0x20000000000l : 0x10000000000l;
                }
                // Each visibility is shared with a text view later on: expertiseText follows
                // separatorView, achievementText follows bottomDivider and personalText follows
                // sectionDivider.
                separatorVisibility = belowOne ? View.GONE : View.VISIBLE;
                bottomDividerVisibility = belowTwo ? View.GONE : View.VISIBLE;
                sectionDividerVisibility = belowThree ? View.GONE : View.VISIBLE;
            } else {
                bottomDividerVisibility = 0;
                sectionDividerVisibility = 0;
                separatorVisibility = 0;
            }

            // getAvatarImg (id 5, bit 0x20) and getRadius (id 8, bit 0x100) share this section and
            // the mask 0xc0120, so a change to either reloads the image with both current values.
            if ((dirtyFlags & 0xc0120l) != 0) {
                ObservableField<String> viewModelAvatarUrl = null;
                ObservableField<Integer> viewModelAvatarPlaceholder = null;
                if (viewModel != null) {
                    viewModelAvatarUrl = viewModel.getAvatarImg();
                    viewModelAvatarPlaceholder = viewModel.getRadius();
                }
                updateRegistration(5, viewModelAvatarUrl);
                updateRegistration(8, viewModelAvatarPlaceholder);
                if (viewModelAvatarUrl != null) {
                    avatarUrl = viewModelAvatarUrl.get();
                } else {
                    avatarUrl = null;
                }
                // A null getRadius value becomes 0 before it reaches setImageUrl.
                avatarPlaceholder = ViewDataBinding.safeUnbox(viewModelAvatarPlaceholder != null ? viewModelAvatarPlaceholder.get() : null);
            } else {
                avatarPlaceholder = 0;
                avatarUrl = null;
            }

            if ((dirtyFlags & 0xc0040l) != 0) {
                ObservableField<Boolean> viewModelAvatarIllegal = null;
                if (viewModel != null) {
                    viewModelAvatarIllegal = viewModel.getAvatarIllegal();
                }
                updateRegistration(6, viewModelAvatarIllegal);
                boolean avatarIllegal = ViewDataBinding.safeUnbox(viewModelAvatarIllegal != null ? viewModelAvatarIllegal.get() : null);
                if ((dirtyFlags & 0xc0040l) != 0) {
                    dirtyFlags |= avatarIllegal ? 0x80000000000l : 0x40000000000l;
                }
                // True picks profile_avatar_illegal_color, false or null picks
                // profile_avatar_legal_color; the colour goes to legalText, whose text comes from
                // getAvatarTips in a separate section.
                legalTextColor = ViewDataBinding.getColorFromResource(this.legalText,
                        avatarIllegal ? R.color.profile_avatar_illegal_color : R.color.profile_avatar_legal_color);
            } else {
                legalTextColor = 0;
            }

            if ((dirtyFlags & 0xc0080l) != 0) {
                ObservableField<Boolean> viewModelCommitVisible = null;
                if (viewModel != null) {
                    viewModelCommitVisible = viewModel.getAvatarShow();
                }
                updateRegistration(7, viewModelCommitVisible);
                boolean commitVisible = ViewDataBinding.safeUnbox(viewModelCommitVisible != null ? viewModelCommitVisible.get() : null);
                if ((dirtyFlags & 0xc0080l) != 0) {
                    if (commitVisible) {
                        dirtyFlags |= 0x80000000l;
                        dirtyFlags |= 0x200000000000l;
                    } else {
                        dirtyFlags |= 0x40000000l;
                        dirtyFlags |= 0x100000000000l;
                    }
                }
                // The two layouts are always opposite: with getAvatarShow true commitLayout is
                // VISIBLE and contentLayout GONE, and the reverse when it is false or null.
                commitLayoutVisibility = commitVisible ? View.VISIBLE : View.GONE;
                contentLayoutVisibility = commitVisible ? View.GONE : View.VISIBLE;
            } else {
                contentLayoutVisibility = 0;
                commitLayoutVisibility = 0;
            }

            if ((dirtyFlags & 0xc0200l) != 0) {
                ObservableField<Boolean> viewModelReplyCountIllegal = null;
                if (viewModel != null) {
                    viewModelReplyCountIllegal = viewModel.getPersonalEmpty();
                }
                updateRegistration(9, viewModelReplyCountIllegal);
                boolean replyCountIllegal = ViewDataBinding.safeUnbox(viewModelReplyCountIllegal != null ? viewModelReplyCountIllegal.get() : null);
                if ((dirtyFlags & 0xc0200l) != 0) {
                    if (replyCountIllegal) {
                        dirtyFlags |= 0x800000l;
                        dirtyFlags |= 0x200000000l;
                    } else {
                        dirtyFlags |= 0x400000l;
                        dirtyFlags |= 0x100000000l;
                    }
                }
                // Same yellow or blue choice as for followCountView, here driven by
                // getPersonalEmpty and applied to replyCountView.
                replyCountDrawable = replyCountIllegal
                        ? ViewDataBinding.getDrawableFromResource(replyCountView, R.drawable.ic_profile_add_yellow)
                        : ViewDataBinding.getDrawableFromResource(replyCountView, R.drawable.ic_profile_add_blue);
                replyCountTextColor = ViewDataBinding.getColorFromResource(replyCountView,
                        replyCountIllegal ? R.color.profile_illegal_color : R.color.profile_normal_btn_color);
            } else {
                replyCountDrawable = null;
                replyCountTextColor = 0;
            }

            if ((dirtyFlags & 0xc0800l) != 0) {
                ObservableField<Integer> viewModelFansCountVisibility = null;
                if (viewModel != null) {
                    viewModelFansCountVisibility = viewModel.getAchievementDescVisible();
                }
                updateRegistration(11, viewModelFansCountVisibility);
                // The Integer is used directly as a View visibility constant; null becomes 0,
                // which equals View.VISIBLE, so a missing value shows fansCountView.
                fansCountVisibility = ViewDataBinding.safeUnbox(viewModelFansCountVisibility != null ? viewModelFansCountVisibility.get() : null);
            } else {
                fansCountVisibility = 0;
            }

            if ((dirtyFlags & 0xc1000l) != 0) {
                ObservableField<String> viewModelNickname = null;
                if (viewModel != null) {
                    // The string from getSubmitBtnText becomes nicknameView's text; null when the
                    // view model or field is missing.
                    viewModelNickname = viewModel.getSubmitBtnText();
                }
                updateRegistration(12, viewModelNickname);
                if (viewModelNickname != null) {
                    nickname = viewModelNickname.get();
                } else {
                    nickname = null;
                }
            } else {
                nickname = null;
            }

            if ((dirtyFlags & 0xc2000l) != 0) {
                ObservableField<Integer> viewModelFollowCountVisibility = null;
                if (viewModel != null) {
                    viewModelFollowCountVisibility = viewModel.getAchievementBtnVisible();
                }
                updateRegistration(13, viewModelFollowCountVisibility);
                // As with fansCountView, a null value becomes 0 and leaves followCountView
                // visible.
                followCountVisibility = ViewDataBinding.safeUnbox(viewModelFollowCountVisibility != null ? viewModelFollowCountVisibility.get() : null);
            } else {
                followCountVisibility = 0;
            }

            if ((dirtyFlags & 0xc4000l) != 0) {
                ObservableField<Integer> viewModelSectionTitleVisibility = null;
                if (viewModel != null) {
                    viewModelSectionTitleVisibility = viewModel.getExpertiseBtnVisible();
                }
                updateRegistration(14, viewModelSectionTitleVisibility);
                sectionTitleVisibility = ViewDataBinding.safeUnbox(viewModelSectionTitleVisibility != null ? viewModelSectionTitleVisibility.get() : null);
            } else {
                sectionTitleVisibility = 0;
            }

            if ((dirtyFlags & 0xc8000l) != 0) {
                ObservableField<Boolean> viewModelShowAction = null;
                if (viewModel != null) {
                    viewModelShowAction = viewModel.getLessonVisible();
                }
                updateRegistration(15, viewModelShowAction);
                boolean showAction = ViewDataBinding.safeUnbox(viewModelShowAction != null ? viewModelShowAction.get() : null);
                if ((dirtyFlags & 0xc8000l) != 0) {
                    dirtyFlags |= showAction ? 0x8000000l : 0x4000000l;
                }
                // A null or false value hides actionView, actionTitleView and lessonLayout
                // together.
                actionVisibility = !showAction ? View.GONE : View.VISIBLE;
            } else {
                actionVisibility = 0;
            }

            // Mask 0xd0000 is 0x10000 for id 16 combined with the two view-model bits.
            if ((dirtyFlags & 0xd0000l) != 0) {
                ObservableField<Integer> viewModelReplyCountVisibility = null;
                if (viewModel != null) {
                    viewModelReplyCountVisibility = viewModel.getPersonalBtnVisible();
                }
                updateRegistration(16, viewModelReplyCountVisibility);
                replyCountVisibility = ViewDataBinding.safeUnbox(viewModelReplyCountVisibility != null ? viewModelReplyCountVisibility.get() : null);
            } else {
                replyCountVisibility = 0;
            }

            // Mask 0xe0000 is 0x20000 for id 17 plus the view-model bits; the drawable and colour
            // choice matches the followCountView section.
            if ((dirtyFlags & 0xe0000l) != 0) {
                ObservableField<Boolean> viewModelSectionTitleIllegal = null;
                if (viewModel != null) {
                    viewModelSectionTitleIllegal = viewModel.getExpertiseEmpty();
                }
                updateRegistration(17, viewModelSectionTitleIllegal);
                boolean sectionTitleIllegal = ViewDataBinding.safeUnbox(viewModelSectionTitleIllegal != null ? viewModelSectionTitleIllegal.get() : null);
                if ((dirtyFlags & 0xe0000l) != 0) {
                    if (sectionTitleIllegal) {
                        dirtyFlags |= 0x2000000l;
                        dirtyFlags |= 0x800000000l;
                    } else {
                        dirtyFlags |= 0x1000000l;
                        dirtyFlags |= 0x400000000l;
                    }
                }
                sectionTitleDrawable = sectionTitleIllegal
                        ? ViewDataBinding.getDrawableFromResource(sectionTitleView, R.drawable.ic_profile_add_yellow)
                        : ViewDataBinding.getDrawableFromResource(sectionTitleView, R.drawable.ic_profile_add_blue);
                sectionTitleTextColor = ViewDataBinding.getColorFromResource(sectionTitleView,
                        sectionTitleIllegal ? R.color.profile_illegal_color : R.color.profile_normal_btn_color);
            } else {
                sectionTitleDrawable = null;
                sectionTitleTextColor = 0;
            }
        } else {
            followCountVisibility = 0;
            followCountClickCommand = null;
            avatarClickCommand = null;
            sectionTitleClickCommand = null;
            dividerClickCommand = null;
            replyCountClickCommand = null;
            fansCountVisibility = 0;
            followCountDrawable = null;
            followCountTextColor = 0;
            avatarPlaceholder = 0;
            avatarUrl = null;
            toolbarViewModel = null;
            nicknameClickCommand = null;
            nickname = null;
            nicknameEnabled = false;
            sectionTitleDrawable = null;
            sectionTitleTextColor = 0;
            sectionTitleVisibility = 0;
            actionVisibility = 0;
            separatorVisibility = 0;
            bottomDividerVisibility = 0;
            sectionDividerVisibility = 0;
            contentLayoutVisibility = 0;
            commitLayoutVisibility = 0;
            legalTextColor = 0;
            legalTextRes = 0;
            lemmaTitle = null;
            replyCountDrawable = null;
            replyCountTextColor = 0;
            replyCountVisibility = 0;
        }

        // Each setter block repeats its section's mask, so a view is written only when its inputs
        // may have changed and every other view keeps its current state.
        if ((dirtyFlags & 0xc0002l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.followCountView, followCountDrawable);
            this.followCountView.setTextColor(followCountTextColor);
        }
        if ((dirtyFlags & 0xc2000l) != 0) {
            this.followCountView.setVisibility(followCountVisibility);
        }
        // Only the view-model and full-rebind bits lead here, matching the section that read the
        // commands; dividerClickCommand is shared by separatorView, bottomDivider and
        // sectionDivider.
        if ((dirtyFlags & 0xc0000l) != 0) {
            ViewBindingAdapters.setClickCommand(this.followCountView, followCountClickCommand, false);
            ViewBindingAdapters.setClickCommand(this.avatarView, avatarClickCommand, false);
            ViewBindingAdapters.setClickCommand(this.nicknameView, nicknameClickCommand, false);
            ViewBindingAdapters.setClickCommand(this.sectionTitleView, sectionTitleClickCommand, false);
            ViewBindingAdapters.setClickCommand(this.separatorView, dividerClickCommand, false);
            ViewBindingAdapters.setClickCommand(this.bottomDivider, dividerClickCommand, false);
            ViewBindingAdapters.setClickCommand(this.sectionDivider, dividerClickCommand, false);
            ViewBindingAdapters.setClickCommand(this.replyCountView, replyCountClickCommand, false);
            // The toolbar view model is handed over before executeBindingsOn runs the toolbar at
            // the end of this method, so the toolbar shows it in the same pass.
            toolbar.setToolbarViewModel(toolbarViewModel);
        }
        if ((dirtyFlags & 0xc0800l) != 0) {
            this.fansCountView.setVisibility(fansCountVisibility);
        }
        if ((dirtyFlags & 0xc0120l) != 0) {
            ImageBindingAdapter.setImageUrl(this.avatarView, avatarUrl, 0, avatarPlaceholder, false);
        }
        if ((dirtyFlags & 0xc1000l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nickname);
        }
        if ((dirtyFlags & 0xc0001l) != 0) {
            // Clickable and enabled follow the same value, so with getCommitClickable false or
            // null nicknameView is neither clickable nor enabled.
            this.nicknameView.setClickable(nicknameEnabled);
            this.nicknameView.setEnabled(nicknameEnabled);
        }
        if ((dirtyFlags & 0xe0000l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.sectionTitleView, sectionTitleDrawable);
            this.sectionTitleView.setTextColor(sectionTitleTextColor);
        }
        if ((dirtyFlags & 0xc4000l) != 0) {
            this.sectionTitleView.setVisibility(sectionTitleVisibility);
        }
        if ((dirtyFlags & 0xc8000l) != 0) {
            // One flag from getLessonVisible sets the same visibility on all three views.
            this.actionView.setVisibility(actionVisibility);
            this.actionTitleView.setVisibility(actionVisibility);
            this.lessonLayout.setVisibility(actionVisibility);
        }
        // The visibilities derived from getLessonBtnCount go to the three divider views and their
        // paired text views.
        if ((dirtyFlags & 0xc0010l) != 0) {
            this.separatorView.setVisibility(separatorVisibility);
            this.bottomDivider.setVisibility(bottomDividerVisibility);
            this.sectionDivider.setVisibility(sectionDividerVisibility);
            this.expertiseText.setVisibility(separatorVisibility);
            this.achievementText.setVisibility(bottomDividerVisibility);
            this.personalText.setVisibility(sectionDividerVisibility);
        }
        if ((dirtyFlags & 0xc0080l) != 0) {
            // Applied together so the two layouts never show at once.
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.commitLayout.setVisibility(commitLayoutVisibility);
        }
        if ((dirtyFlags & 0xc0040l) != 0) {
            this.legalText.setTextColor(legalTextColor);
        }
        if ((dirtyFlags & 0xc0004l) != 0) {
            // legalTextRes is treated as a string resource id by TextView.setText(int).
            this.legalText.setText(legalTextRes);
        }
        if ((dirtyFlags & 0xc0008l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyTitleView, lemmaTitle);
        }
        if ((dirtyFlags & 0xc0200l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.replyCountView, replyCountDrawable);
            this.replyCountView.setTextColor(replyCountTextColor);
        }
        if ((dirtyFlags & 0xd0000l) != 0) {
            this.replyCountView.setVisibility(replyCountVisibility);
        }
        // Runs on every pass, whatever bits were set, so changes pending inside the toolbar
        // binding are executed along with this binding's.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

}
