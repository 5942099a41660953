/*
 * Builds and shows a two-button dialog asking the user to grant a permission. The cancel button is
 * wired to AuthLaterListener and the ok button to AuthGoListener, each given this helper, the type
 * code, the dialog and the activity. Those listeners call back into reportPermissionType with
 * their own event id.
 */
package com.baidu.ugc.storage;

import android.app.Activity;

import com.baidu.ugc.R;
import com.baidu.ugc.ui.module.CommonDialog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionHelper {

    public int requestType = 0;
    private String source;
    private String scene;
    private String pageId;
    private String module;

    public void showAuthDialog(Activity activity, int message, int text, int type) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleText(message).setMessageOne(text)
                .setCancelButton(R.string.location_permission_negative_text,
                        new AuthLaterListener(this, type, dialog, activity))
                .setOkButton(R.string.location_permission_positive_text,
                        new AuthGoListener(this, type, dialog, activity));

        // The dialog is shown only while the activity is not finishing, and any exception thrown
        // by show is ignored.
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    final void reportPermissionType(String id, int type) {
        String content = "";
        // Maps type 1, 2 and 3 to camera, microphone and mic_camera; any other value keeps the
        // empty string.
        if (type == 1) {
            content = "camera";
        } else if (type == 2) {
            content = "microphone";
        } else if (type == 3) {
            content = "mic_camera";
        }
        List<Map.Entry<String, String>> list = new ArrayList<>(1);
        list.add(new AbstractMap.SimpleEntry<>("type", content));

    }

    public void setParams(String source, String scene, String pageId, String module) {
        this.source = source;
        this.scene = scene;
        this.pageId = pageId;
        this.module = module;
    }

}
