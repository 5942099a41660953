/*
 * Drives the user page: it shows the account's name, avatar and header background, a dot with the
 * unread message count, and buttons that open the message, setting, video, history, draft and
 * favorite screens, most of them only after login. User data arrives through UserPresenter, which
 * calls onUserInfoLoaded or showAvatarUrl; on success the info is saved to UserInfoCache and read
 * back when a later load fails. Changing the avatar is a chain: a tap opens a bottom popup,
 * PhotoHelper returns a camera or gallery image through onImageSelected, the image goes to
 * cropping, and the cropped file goes to presenter.uploadAvatar, whose outcome arrives in
 * onAvatarUploaded. photoHelper is created in initView and must exist before the state, result and
 * permission callbacks that use it.
 */
package com.baidu.eureka.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.baike.common.net.UserInfoModel;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.section.PersonPageActivity;
import com.baidu.eureka.activity.user.draft.DraftActivity;
import com.baidu.eureka.activity.user.favorite.FavoriteActivity;
import com.baidu.eureka.activity.user.history.BrowseHistoryActivity;
import com.baidu.eureka.activity.user.message.MessageListActivity;
import com.baidu.eureka.activity.user.setting.SettingActivity;
import com.baidu.eureka.activity.user.video.MyVideoListActivity;
import com.baidu.eureka.app.AppConstants;
import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.activity.BaseFragment2;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.app.AppTracker;
import com.baidu.eureka.common.helper.FileUtil;
import com.baidu.eureka.common.helper.ImageLoader;
import com.baidu.eureka.common.helper.ToastUtil;
import com.baidu.eureka.common.permission.PermissionHelper;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.widget.DotView;
import com.baidu.eureka.core.storage.SettingsStore;
import com.photopicker.PhotoHelper;
import com.photopicker.PhotoPickException;
import com.photopicker.PhotoPickerCallback;

import java.io.File;
import java.util.List;

import logging.core.Logger;

public class UserFragment extends BaseFragment2 implements UserView,
        PermissionHelper.PermissionCallbacks, PhotoPickerCallback {

    @BindView(R.id.red_point)
    DotView mDotView;

    @BindView(R.id.image_avatar)
    ImageView mAvatar;

    @BindView(R.id.image_edit)
    ImageView mImageEdit;

    @BindView(R.id.image_bg)
    ImageView mImageTopBg;

    @BindView(R.id.text_user_name)
    TextView mName;

    /**
     * Created in initView; holds the camera output file between starting the camera and receiving
     * its result.
     */
    PhotoHelper photoHelper;

    /**
     * Built with this fragment as its view at field initialization and handed to the base class by
     * createPresenter, so both refer to one instance.
     */
    private UserPresenter presenter = new UserPresenter(this);

    private String userKey;
    /**
     * Portrait URL now on screen; the empty string means none, which makes the next successful
     * load redraw the images.
     */
    private String avatarUrl = "";
    /**
     * Built on first use in showAvatarPopup and reused afterwards.
     */
    private PopupWindow popupWindow;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        photoHelper = PhotoHelper.create((PhotoPickerCallback) this);
        registerEventListeners();
        registerMessageListener();
    }

    private void registerEventListeners() {
        // UserInfoListener is registered for events 1000, 1002 and 1001 through the base class.
        addListener(new UserInfoListener(this), 1000, 1002, 1001);
    }

    private void registerMessageListener() {
        // UnreadCountListener is registered for event 10.
        addListener(new UnreadCountListener(this), 10);
    }

    @OnClick({R.id.layout_top})
    public void startPersonPage() {
        startIfLoggedIn(PersonPageActivity.getStartIntent(getActivity(), userKey));
    }

    @OnClick({R.id.btn_message})
    public void startMessage() {
        AppTracker.trackMessage();
        startIfLoggedIn(MessageListActivity.newIntent(getActivity()));
    }

    @OnClick({R.id.btn_setting})
    public void startSetting() {
        AppTracker.trackSetting();
        // Settings here and drafts in startVideoDraft open without the login check that the other
        // buttons go through.
        startActivity(SettingActivity.createIntent(getActivity()));
    }

    @OnClick({R.id.btn_video_list})
    public void startVideo() {
        AppTracker.trackVideoList();
        startIfLoggedIn(MyVideoListActivity.getStartIntent(getActivity()));
    }

    @OnClick({R.id.btn_user_history})
    public void startUserHistory() {
        AppTracker.trackHistory();
        startIfLoggedIn(BrowseHistoryActivity.newIntent(getActivity()));
    }

    @OnClick({R.id.btn_video_draft})
    public void startVideoDraft() {
        AppTracker.trackDraft();
        startActivity(DraftActivity.getStartIntent(getActivity()));
    }

    @OnClick({R.id.btn_favorite})
    public void startFavorite() {
        AppTracker.trackFavorite();
        startIfLoggedIn(FavoriteActivity.getStartIntent(getActivity()));
    }

    @OnClick({R.id.image_avatar, R.id.image_edit})
    public void showAvatarMenu() {
        // Without login the popup is not shown; the tap records that login was required and starts
        // login, as startIfLoggedIn does.
        if (AccountManager.getInstance().isLogin()) {
            showAvatarPopup();
        } else {
            AppTracker.trackLoginRequired();
            AccountManager.getInstance().login();
        }
    }

    /**
     * Shared login gate: a logged-in user goes straight to the intent; otherwise the intent is not
     * kept and login starts, so the user taps again after signing in.
     */
    private void startIfLoggedIn(Intent intent) {
        if (AccountManager.getInstance().isLogin()) {
            startActivity(intent);
        } else {
            AppTracker.trackLoginRequired();
            AccountManager.getInstance().login();
        }
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // Redraws the header images on every resume from the account's current avatar URL.
        refreshBackground();
    }

    public void updateMessageDot(final int num) {
        // The dot shows num only when it is nonzero and the MSG_READ_MSG_TAG setting is false;
        // e.g. num 3 with the flag false shows 3, while num 3 with the flag true, or num 0, shows
        // 0.
        if (num != 0 && !SettingsStore.getInstance().getBoolean(AppConstants.MSG_READ_MSG_TAG)) {
            mDotView.setDotNum(num);
        } else {
            mDotView.setDotNum(0);
        }
    }

    @Override
    protected void loadData() {
        refreshUserInfo();
    }

    final void refreshBackground() {
        // This local shadows the avatarUrl field, which this method leaves unchanged.
        String avatarUrl = AccountManager.getInstance().getAvatarUrl();
        if (StringUtils.isEmpty(avatarUrl)) {
            // With no URL in the account, the presenter's cached user info is loaded instead and
            // reaches the view through the presenter's callbacks.
            presenter.loadCachedUserInfo();
        } else {
            ImageLoader.loadBackgroundUri(getAppContext(), Uri.parse(avatarUrl), mImageTopBg, R.color.white);
            ImageLoader.loadAvatarWithPlaceholder(getActivity(), avatarUrl, mAvatar, R.drawable.ic_user_default_avatar);
        }
    }

    final void refreshUserInfo() {
        if (AccountManager.getInstance().isLogin()) {
            presenter.loadUserInfo();
        } else {
            // Logged out, no request is made and the logged-out placeholders are shown at once.
            showLoggedOut();
        }
    }

    private void showUserName(UserInfoModel userInfo) {
        mName.setText(userInfo.uname);
        mImageEdit.setVisibility(View.VISIBLE);
    }

    private void showLoggedOut() {
        // Clearing avatarUrl makes onUserInfoLoaded load the images again after the next
        // successful load.
        avatarUrl = "";
        mName.setText(getResources().getString(R.string.login_now));
        mImageEdit.setVisibility(View.INVISIBLE);
        mAvatar.setImageResource(R.drawable.ic_user_default_avatar);
        ImageLoader.loadBackgroundRes(getAppContext(), R.drawable.ic_user_default_avatar, mImageTopBg, R.color.white);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onUserInfoLoaded(UserInfoModel userInfo, ErrorCode errorCode) {
        if (errorCode == ErrorCode.SUCCESS) {
            // Images reload only when no portrait is shown yet or the URL differs from the one
            // shown, so repeated loads of the same user skip the image requests.
            if (StringUtils.isEmpty(avatarUrl) || !avatarUrl.equals(userInfo.portraitUrl)) {
                avatarUrl = userInfo.portraitUrl;
                ImageLoader.loadBackground(getAppContext(), avatarUrl, mImageTopBg, R.color.white);
                ImageLoader.loadAvatar(this, avatarUrl, mAvatar, R.drawable.ic_user_default_avatar);
            }
            // userKey feeds startPersonPage and is set only here, on a successful load.
            userKey = userInfo.uk;
            showUserName(userInfo);
            // The cache written here is what the failure branch below falls back to.
            UserInfoCache.save(userInfo);
        } else {
            // On failure the last cached info keeps the name on screen; with nothing cached the
            // page shows the logged-out state.
            UserInfoModel userInfoModel = UserInfoCache.get();
            if (userInfoModel == null) {
                showLoggedOut();
            } else {
                showUserName(userInfoModel);
            }
        }
    }

    @Override
    public void onAvatarUploaded(File avatar, ErrorCode errorCode) {
        if (errorCode == ErrorCode.SUCCESS) {
            ToastUtil.show(R.string.avatar_upload_success);
            // Shows the uploaded local file directly and leaves the avatarUrl field as it was.
            ImageLoader.loadBackground(getAppContext(), avatar, mImageTopBg, R.color.white);
            ImageLoader.loadAvatar(this, avatar, mAvatar, R.drawable.ic_user_default_avatar);
        } else {
            ToastUtil.show(errorCode.getErrorInfo());
        }
    }

    @Override
    public void showAvatarUrl(String avatarUrl) {
        // An empty argument falls back to the URL held in the field; only the parameter is
        // reassigned, not the field.
        if (StringUtils.isEmpty(avatarUrl)) {
            avatarUrl = this.avatarUrl;
        }
        ImageLoader.loadBackground(getAppContext(), avatarUrl, mImageTopBg, R.color.white);
        ImageLoader.loadAvatarWithPlaceholder(getActivity(), avatarUrl, mAvatar, R.drawable.ic_user_default_avatar);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's output file across recreation; the key must match the one read in
        // onRestoreInstanceState.
        outState.putSerializable("camera_out_path", photoHelper.getCameraOutputFile());
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A null bundle means nothing was saved, so the helper's file is left as it is.
        if (savedInstanceState != null) {
            photoHelper.setCameraOutputFile((File) savedInstanceState.getSerializable("camera_out_path"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to PhotoHelper, which was created with this fragment as its
        // PhotoPickerCallback.
        photoHelper.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionHelper with this fragment passed as the PermissionCallbacks
        // target.
        PermissionHelper.dispatch(requestCode, permissions, grantResults, this);
    }


    private View createAvatarPopup() {
        // Inflated with no parent because the PopupWindow supplies the container; each button's
        // listener is given this fragment.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_user_bottom, null);
        TextView tvTakePhoto = (TextView) layout.findViewById(R.id.btn_photo);
        TextView tvSelectPhoto = (TextView) layout.findViewById(R.id.btn_gallery);
        TextView tvCancel = (TextView) layout.findViewById(R.id.btn_cancel);
        setClickListener(tvTakePhoto, new TakePhotoClickListener(this));
        setClickListener(tvSelectPhoto, new ChooseGalleryClickListener(this));
        setClickListener(tvCancel, new CancelClickListener(this));
        return layout;
    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    final void dismissAvatarPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showAvatarPopup() {
        // Created once; later calls reuse the same window and content view but reapply the
        // settings below.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(
                    createAvatarPopup(),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Dims the activity window to 0.6 opacity while the popup is up.
        setBackgroundAlpha(0.6f);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popup_bottom);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // The dismiss listener, given this fragment, is set again after each show.
        popupWindow.setOnDismissListener(new BottomPopupDismissListener(this));
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Works on the host activity's whole window, so getActivity() must be non-null; the new
        // alpha takes effect only when setAttributes runs.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void startCrop(File file) {
        // The crop request takes the picked file's path as source and a temp file's path as
        // destination.
        com.yalantis.ucrop.b_2 uCrop = com.yalantis.ucrop.a_2.a(file.getPath(), FileUtil.getTempFile().getPath());
        com.yalantis.ucrop.b_2.a_2 options = new com.yalantis.ucrop.b_2.a_2();
        options.a(getString(R.string.crop_title));
        options.n(Color.WHITE);
        options.a(1f, 1f);
        options.c(false);
        options.d(true);
        options.k(getResources().getColor(R.color.crop_toolbar_color));
        uCrop.a(options);
        com.yalantis.ucrop.a_2.a(getActivity(), this, uCrop);
    }

    @Override
    public void onImageSelected(int requestCode, File file) {
        // 0 and 1 send the picked file to cropping, 69 uploads the cropped file
        switch (requestCode) {
            case 0:
            case 1:
                startCrop(file);
                break;
            case 69:
                presenter.uploadAvatar(file);
                break;
            default:
                Logger.d("action unknown");
                break;
        }
    }

    @Override
    public void onPickError(PhotoPickException e) {
        // The exception message is shown as a toast; onPickCancelled below does nothing.
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onPickCancelled() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any granted request starts the camera into a new temp file; requestCode and perms are
        // not checked.
        photoHelper.startCamera(this, FileUtil.getTempFile());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Stores true under USER_PERMISSIONS_CAMERA when the camera permission is still not held,
        // and false when it is.
        boolean isNeverAsk = hasPermission(Manifest.permission.CAMERA);
        SettingsStore.getInstance().putBoolean(AppConstants.USER_PERMISSIONS_CAMERA, !isNeverAsk);
    }
}
