/*
 * Marks MIC as the fragment's current permission type and then asks the permission manager for
 * RECORD_AUDIO, with the fragment passed as the third argument.
 */
package com.baidu.eureka.page.record

import android.Manifest
import com.baidu.eureka.permission.PermissionManager

internal class MicPermissionRunnable(private val fragment: AudioRecorderFragment) : Runnable {

    override fun run() {
        // The type is set before the request starts, so code on the fragment that reads it
        // afterward sees MIC.
        fragment.currentRequestPermissions = AudioRecorderFragment.RequestPermissionType.MIC
        PermissionManager.getInstance().requestPermission(fragment.activity, Manifest.permission.RECORD_AUDIO, fragment)
    }
}
