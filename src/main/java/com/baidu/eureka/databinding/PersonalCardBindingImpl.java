/*
 * Binds a personal card from a SpecialHomeViewModel: the observable cardInfo drives the icon
 * image, avatar visibility, title and tagSeven text; expertiseText and achievementText fill
 * tagThree and description; canEdit sets tagTwo's alpha; and three plain command fields become
 * click handlers on icon, tagTwo and tagEight. The four observable fields occupy local slots 0 to
 * 3, each with its own dirty bit from 0x1 to 0x8, while setModel sets 0x10 and invalidateAll sets
 * 0x20. executeBindings takes and clears the bits and refreshes a view group only when its mask,
 * which always includes 0x10 and 0x20, matches.
 */
package com.baidu.eureka.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter;
import com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.network.CardAvatar;
import com.baidu.eureka.network.CardInfo;
import com.baidu.eureka.network.CardPersonal;
import com.baidu.eureka.page.citiao.SpecialHomeViewModel;
import com.baidu.eureka.widget.textview.ExpandableTextView;

public class PersonalCardBindingImpl extends SpecialCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 9 to 13 are found by resource id; indices 0 to 8 are the views that carry
        // bindings, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.name_cert_right, 9);
        sViewsWithIds.put(R.id.name_cert_bottom, 10);
        sViewsWithIds.put(R.id.expertise_tv, 11);
        sViewsWithIds.put(R.id.achievement_tv, 12);
        sViewsWithIds.put(R.id.avatar_img_layout, 13);
    }
    // views
    @NonNull
    private final FrameLayout mRootLayout;

    public PersonalCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the hierarchy into 14 slots with the root FrameLayout at index 0, kept as
        // mRootLayout; the casts below must match these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PersonalCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields: expertiseText, cardInfo, achievementText and
        // canEdit, which executeBindings registers as slots 0 to 3.
        super(bindingComponent, root, 4
            , (ExpandableTextView) bindings[4]
            , (TextView) bindings[12]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.description.setTag(null);
        this.icon.setTag(null);
        this.avatar.setTag(null);
        this.title.setTag(null);
        this.tagTwo.setTag(null);
        this.tagThree.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tagSeven.setTag(null);
        this.tagEight.setTag(null);
        setRootTag(root);
        // Starts with invalidate-all so the first pass binds every group even without a model;
        // then every text is null, the avatar is GONE and tagTwo's alpha is 0.3.
        invalidateAll();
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
        // Only variable id 2 is accepted; other ids return false and store nothing.
        if (2 == variableId) {
            setModel((SpecialHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SpecialHomeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is part of every mask, so a new model re-reads all fields and moves all four
            // listeners to its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x20 and drops other pending bits, which loses nothing because each mask
            // also contains 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot numbers passed to updateRegistration: 0 is expertiseText,
        // 1 is cardInfo, 2 is achievementText and 3 is canEdit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardInfo((ObservableField<CardInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelAchievement((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowFlag((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, marks bit 0x1;
        // other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardInfo(ObservableField<CardInfo> ViewModelCardInfo, int fieldId) {
        // The same rule applies to cardInfo, which marks bit 0x2 so only the 0x32 group is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAchievement(ObservableField<String> ViewModelAchievement, int fieldId) {
        // achievementText marks 0x4, which only the description group (mask 0x34) reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFlag(ObservableField<Boolean> ViewModelShowFlag, int fieldId) {
        // canEdit marks 0x8, which only tagTwo's alpha (mask 0x38) reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving during binding
            // queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardInfo ViewModelCardInfoGet = null;
        SpecialHomeViewModel ViewModel = mModel;
        BindingCommand ViewModelOnEdit = null;
        ObservableField<Boolean> ViewModelShowFlag = null;
        String ViewModelCardInfoLemmaTitle = null;
        boolean ViewModelCardInfoAvatarMp4PlayUrlIsEmpty = false;
        BindingCommand ViewModelOnExpertise = null;
        BindingCommand ViewModelOnIconClick = null;
        String ViewModelCardInfoPersonalTitle = null;
        ObservableField<String> ViewModelSubtitle = null;
        String ViewModelCardInfoAvatarSrcUrl = null;
        String ViewModelCardInfoAvatarMp4PlayUrl = null;
        float ShowFlagAlpha = 0f;
        int ViewModelIconCornerRadius = 0;
        int AvatarVisibility = 0;
        boolean ShowFlagGet = false;
        Boolean ShowFlagGetBool = null;
        String ViewModelSubtitleGet = null;
        ObservableField<CardInfo> ViewModelCardInfo = null;
        ObservableField<String> ViewModelAchievement = null;
        String ViewModelAchievementGet = null;


        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                // The command fields are plain fields read only when the model is set or
                // everything is invalidated, so reassigning one on the same model is not seen
                // until then. icon gets onAvatarClick, tagTwo gets onEditClick and tagEight gets
                // onRetryClick.
                if (ViewModel != null) {
                    // read ViewModel.onEdit
                    ViewModelOnEdit = ViewModel.onRetryClick;
                    // read ViewModel.onExpertise
                    ViewModelOnExpertise = ViewModel.onEditClick;
                    // read ViewModel.onIconClick
                    ViewModelOnIconClick = ViewModel.onAvatarClick;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.subtitle
                        ViewModelSubtitle = ViewModel.expertiseText;
                    }
                    // Moves the slot-0 listener to the current expertiseText field, or drops it
                    // when the model is null.
                    updateRegistration(0, ViewModelSubtitle);


                    if (ViewModelSubtitle != null) {
                        // read ViewModel.subtitle.get()
                        ViewModelSubtitleGet = ViewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // cornerRadius is a plain int read only in this group, so a change to it shows
                    // up only when cardInfo changes or the model is set again.
                    if (ViewModel != null) {
                        // read ViewModel.cardInfo
                        ViewModelCardInfo = ViewModel.cardInfo;
                        // read ViewModel.iconCornerRadius
                        ViewModelIconCornerRadius = ViewModel.cornerRadius;
                    }
                    updateRegistration(1, ViewModelCardInfo);


                    if (ViewModelCardInfo != null) {
                        // read ViewModel.cardInfo.get()
                        ViewModelCardInfoGet = ViewModelCardInfo.get();
                    }


                    // Each nested read is null-guarded, so a null cardInfo value, avatar or
                    // personal leaves the dependent strings null instead of throwing.
                    if (ViewModelCardInfoGet != null) {
                        // read ViewModel.cardInfo.get().avatar
                        CardAvatar ViewModelCardInfoAvatar = ViewModelCardInfoGet.avatar;
                        // read ViewModel.cardInfo.get().lemmaTitle
                        ViewModelCardInfoLemmaTitle = ViewModelCardInfoGet.lemmaTitle;
                        // read ViewModel.cardInfo.get().personal
                        CardPersonal ViewModelCardInfoPersonal = ViewModelCardInfoGet.personal;


                        // srcUrl feeds the icon image, and mp4PlayUrl only decides avatar
                        // visibility: a null or empty URL such as "" gives GONE, and any non-empty
                        // URL gives VISIBLE.
                        if (ViewModelCardInfoAvatar != null) {
                            // read ViewModel.cardInfo.get().avatar.srcUrl
                            ViewModelCardInfoAvatarSrcUrl = ViewModelCardInfoAvatar.srcUrl;
                            // read ViewModel.cardInfo.get().avatar.mp4PlayUrl
                            ViewModelCardInfoAvatarMp4PlayUrl = ViewModelCardInfoAvatar.mp4PlayUrl;
                        }


                        // personal.title fills title, while lemmaTitle from the card itself fills
                        // tagSeven.
                        if (ViewModelCardInfoPersonal != null) {
                            // read ViewModel.cardInfo.get().personal.title
                            ViewModelCardInfoPersonalTitle = ViewModelCardInfoPersonal.title;
                        }
                    }


                    // read TextUtils.isEmpty(ViewModel.cardInfo.get().avatar.mp4PlayUrl)
                    ViewModelCardInfoAvatarMp4PlayUrlIsEmpty = TextUtils.isEmpty(ViewModelCardInfoAvatarMp4PlayUrl);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(ViewModelCardInfoAvatarMp4PlayUrlIsEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read TextUtils.isEmpty(ViewModel.cardInfo.get().avatar.mp4PlayUrl) ? View.GONE : View.VISIBLE
                    AvatarVisibility = ((ViewModelCardInfoAvatarMp4PlayUrlIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.achievement
                        ViewModelAchievement = ViewModel.achievementText;
                    }
                    // Slot 2 follows achievementText; a null field or value passes null to
                    // description's setText.
                    updateRegistration(2, ViewModelAchievement);


                    if (ViewModelAchievement != null) {
                        // read ViewModel.achievement.get()
                        ViewModelAchievementGet = ViewModelAchievement.get();
                    }
            }
            // canEdit affects only tagTwo's alpha; tagTwo's click binding is in the 0x30 group and
            // does not depend on it.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.showFlag
                        ViewModelShowFlag = ViewModel.canEdit;
                    }
                    updateRegistration(3, ViewModelShowFlag);


                    if (ViewModelShowFlag != null) {
                        // read ViewModel.showFlag.get()
                        ShowFlagGetBool = ViewModelShowFlag.get();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing or unset canEdit
                    // dims tagTwo to 0.3.
                    ShowFlagGet = safeUnbox(ShowFlagGetBool);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(ShowFlagGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read ViewModel.showFlag.get() ? 1.0f : 0.3f
                    ShowFlagAlpha = (ShowFlagGet) ? (1.0f) : (0.3f);
            }
        }
        // Example: achievementText.set("x") leaves bit 0x4; 0x4 & 0x34 is nonzero, so description
        // is updated, while 0x30, 0x31, 0x32 and 0x38 all miss 0x4, so no other view is touched.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.description, ViewModelAchievementGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // All four views here share mask 0x32, so any cardInfo change resets the icon, avatar
            // visibility, title and tagSeven together.
            ImageBindingAdapter.setImageUrl(this.icon, ViewModelCardInfoAvatarSrcUrl, 0, ViewModelIconCornerRadius, false);
            this.avatar.setVisibility(AvatarVisibility);
            TextViewBindingAdapter.setText(this.title, ViewModelCardInfoPersonalTitle);
            TextViewBindingAdapter.setText(this.tagSeven, ViewModelCardInfoLemmaTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.onClickCommand(this.icon, ViewModelOnIconClick, false);
            ViewBindingAdapter.onClickCommand(this.tagTwo, ViewModelOnExpertise, false);
            ViewBindingAdapter.onClickCommand(this.tagEight, ViewModelOnEdit, ViewDataBinding.safeUnbox(Boolean.TRUE));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // setAlpha needs API 11

            if(getBuildSdkInt() >= 11) {

                this.tagTwo.setAlpha(ShowFlagAlpha);
            }
        }
        // tagThree shows expertiseText under mask 0x31, not a cardInfo field.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tagThree, ViewModelSubtitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.subtitle
        flag 1 (0x2L): viewModel.cardInfo
        flag 2 (0x4L): viewModel.achievement
        flag 3 (0x8L): viewModel.showFlag
        flag 4 (0x10L): model
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.cardInfo.get().avatar.mp4PlayUrl not empty
        flag 7 (0x80L): viewModel.cardInfo.get().avatar.mp4PlayUrl empty
        flag 8 (0x100L): viewModel.showFlag.get() false
        flag 9 (0x200L): viewModel.showFlag.get() true
    flag mapping end*/
}
