/*
 * Persists activity.contactData to the "UfoSharePreference" preferences under "cryptContactData",
 * then refreshes the activity. A null or blank value is stored as an empty string; any other value
 * is stored encrypted by CryptUtil.
 */
package com.baidu.ufosdk.ui;

import android.content.SharedPreferences;

import com.baidu.ufosdk.util.CryptUtil;

class SaveContactDataRunnable implements Runnable {
    final FeedbackInputActivity activity;

    SaveContactDataRunnable(FeedbackInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sharedPreferences = activity
                .getSharedPreferences("UfoSharePreference", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Blankness is checked on the trimmed value, but a non-blank value is encrypted untrimmed.
        if (activity.contactData == null || activity.contactData.trim().length() <= 0) {
            editor.putString("cryptContactData", "");
        } else {
            editor.putString("cryptContactData",
                    CryptUtil.encrypt(activity.contactData));
        }
        // commit writes synchronously, so the stored value is in place before refresh() runs.
        editor.commit();
        activity.refresh();
    }
}
