/*
 * Handles the authority panel's buttons. Close finishes the host. The camera and microphone
 * buttons refresh the matching permission state, record whether a denial was askable, and then
 * request the permission at runtime, or below API 23 open the permission settings with a toast
 * fallback. These run only when the host's permissionTest is null or its requestType is 0 or 2;
 * any other requestType leaves both buttons without effect. Both permissions use request code 1,
 * so a result has to be told apart by its permissions array.
 */
package com.baidu.ugc.ui.activity;

import android.os.Build;

import com.baidu.ugc.R;
import com.baidu.ugc.feature.authority.util.AuthorityUtil;
import com.baidu.ugc.feature.authority.view.AuthorityConfigView;
import com.baidu.ugc.utils.ToastUtils;

class PermissionRequestCallback implements AuthorityConfigView.ButtonClickListener {

    final UgcVideoCaptureActivity activity;

    PermissionRequestCallback(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // com.baidu.ugc.feature.authority.view.AuthorityConfigView.ButtonClickListener
    public void onCloseClick() {
        this.activity.finish();
    }

    @Override // com.baidu.ugc.feature.authority.view.AuthorityConfigView.ButtonClickListener
    public void onCameraClick() {
        if (this.activity.permissionTest == null || this.activity.permissionTest.requestType == 0) {
            this.activity.updateCameraPermission("android.permission.CAMERA");
            this.activity.cameraDenyHandled = this.activity.cameraAskable;
            // Runtime requestPermissions exists only from API 23. Older versions send the user to
            // settings, and show a toast if settings cannot be opened.
            if (Build.VERSION.SDK_INT >= 23) {
                this.activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
            } else if (!AuthorityUtil.openPermissionSettings(this.activity.context)) {
                ToastUtils.showToast(this.activity.context.getResources().getString(R.string.ugc_capture_no_permission_toast_str));
            }
        } else if (this.activity.permissionTest != null && this.activity.permissionTest.requestType == 2) {
            this.activity.updateCameraPermission("android.permission.CAMERA");
            this.activity.cameraDenyHandled = this.activity.cameraAskable;
            if (Build.VERSION.SDK_INT >= 23) {
                this.activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
            } else if (!AuthorityUtil.openPermissionSettings(this.activity.context)) {
                ToastUtils.showToast(this.activity.context.getResources().getString(R.string.ugc_capture_no_permission_toast_str));
            }
        }
    }

    @Override // com.baidu.ugc.feature.authority.view.AuthorityConfigView.ButtonClickListener
    public void onMicroPhoneClick() {
        if (this.activity.permissionTest == null || this.activity.permissionTest.requestType == 0) {
            this.activity.updateAudioPermission("android.permission.RECORD_AUDIO");
            this.activity.audioDenyHandled = this.activity.audioAskable;
            if (Build.VERSION.SDK_INT >= 23) {
                this.activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
            } else if (!AuthorityUtil.openPermissionSettings(this.activity.context)) {
                ToastUtils.showToast(this.activity.context.getResources().getString(R.string.ugc_capture_no_permission_toast_str));
            }
        } else if (this.activity.permissionTest != null && this.activity.permissionTest.requestType == 2) {
            this.activity.updateAudioPermission("android.permission.RECORD_AUDIO");
            this.activity.audioDenyHandled = this.activity.audioAskable;
            if (Build.VERSION.SDK_INT >= 23) {
                this.activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
            } else if (!AuthorityUtil.openPermissionSettings(this.activity.context)) {
                ToastUtils.showToast(this.activity.context.getResources().getString(R.string.ugc_capture_no_permission_toast_str));
            }
        }
    }
}
