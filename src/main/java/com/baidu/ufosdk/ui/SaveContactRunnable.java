/*
 * Encrypts the contact chosen in the dialog and stores it under "cryptContactData" in the
 * "UfoSharePreference" preferences. It then updates activity.contactData and refreshes the
 * activity, all on the thread that runs it.
 */
package com.baidu.ufosdk.ui;

import android.content.SharedPreferences;

import com.baidu.ufosdk.util.CryptUtil;

class SaveContactRunnable implements Runnable {
    final FeedbackInputDialogListener owner;
    final String contact;

    SaveContactRunnable(FeedbackInputDialogListener o, String s) {
        this.owner = o;
        this.contact = s;
    }

    @Override
    public void run() {
        SharedPreferences sharedPreferences = owner.activity
                .getSharedPreferences("UfoSharePreference", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cryptContactData", CryptUtil
                .encrypt(contact));
        editor.commit();
        // The field is updated only after the synchronous commit, right before refresh() reads the
        // activity's state.
        owner.activity.contactData = contact;
        owner.activity.refresh();
    }
}
