/*
 * requestPermission returns without any callback when the activity or the callback is null.
 * Otherwise the callback is stored on a RequestFragment, which is committed at once so that
 * requestPermissions runs on an attached fragment. The system's answer reaches
 * onRequestPermissionsResult, which clears the callback, removes the fragment and reports either a
 * grant or a denial.
 */
package com.baidu.eureka.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Asks for one runtime permission and tells the callback the answer. A permission already held is
 * reported at once; otherwise a small fragment without a view asks the system and removes itself
 * when the answer comes.
 */
public class PermissionManager {
    private static final String FRAGMENT_TAG = "permission_request";
    private static final int REQUEST_CODE = 1;
    private static final PermissionManager INSTANCE = new PermissionManager();

    public interface OnRequestPermissionCallback {
        void onPermissionGranted();

        /**
         * The empty default lets callers that only care about a grant leave it out.
         */
        default void onPermissionDenied() {
        }
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(FragmentActivity activity, String permission, OnRequestPermissionCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // commitNow attaches the fragment before the next line runs; Fragment.requestPermissions
        // throws on a fragment that is not attached.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    public static class RequestFragment extends Fragment {
        OnRequestPermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            OnRequestPermissionCallback cb = callback;
            // The callback is cleared before anything else so that a repeated result cannot reach
            // it a second time.
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (cb == null) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cb.onPermissionGranted();
            } else {
                cb.onPermissionDenied();
            }
        }
    }
}
