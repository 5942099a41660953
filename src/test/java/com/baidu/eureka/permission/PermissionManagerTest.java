/*
 * Checks that two permission helpers report to their callback. KsPermissions must answer at once
 * when the permission is already granted, and PermissionManager must pass on the system's answer
 * to its request. Callback records each answer as a word in call order, so one list shows both the
 * count and the sequence.
 */
package com.baidu.eureka.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.baidu.eureka.permissions.KsPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * Records answers rather than asserting inside the callback, so a test can check both how many
     * calls arrived and in what order.
     */
    static class Callback implements KsPermissions.OnRequestPermissionCallback {
        final List<String> answers = new ArrayList<>();

        @Override
        public void onPermissionGranted() {
            answers.add("granted");
        }

        @Override
        public void onPermissionDenied() {
            answers.add("denied");
        }
    }

    @Test
    public void heldPermissionIsGrantedAtOnce() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Callback callback = new Callback();
        KsPermissions.getInstance().requestPermission(activity, Manifest.permission.CAMERA, callback);
        // A size of one right after the call shows that the callback ran synchronously, and only
        // once.
        assertEquals(1, callback.answers.size());
        assertEquals("granted", callback.answers.get(0));
    }

    @Test
    public void answerOfTheSystemReachesTheCallback() {
        Callback callback = new Callback();
        // Each answer uses a fresh activity, and the recorded order must match the order in which
        // the results were delivered.
        answer(callback, PackageManager.PERMISSION_DENIED);
        answer(callback, PackageManager.PERMISSION_GRANTED);
        assertEquals("[denied, granted]", callback.answers.toString());
    }

    private static void answer(Callback callback, int result) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PermissionManager.getInstance().requestPermission(activity, Manifest.permission.RECORD_AUDIO, callback);
        // Robolectric records the request instead of showing a dialog. Its code and permissions
        // are handed back to the activity along with the chosen result, as if the user had
        // answered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        // Idling the main looper lets any callback posted from the result handler run before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
