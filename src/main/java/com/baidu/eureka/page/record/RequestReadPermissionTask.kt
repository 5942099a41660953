package com.baidu.eureka.page.record

import android.Manifest
import com.baidu.eureka.permissions.KsPermissions

/**
 * Asks for storage read permission; the fragment loads the list when it is granted.
 */
internal class RequestReadPermissionTask(private val fragment: LocalAudioFragment) : Runnable {
    override fun run() {
        fragment.currentRequestPermissions = LocalAudioFragment.RequestPermissionType.READ_DATA
        KsPermissions.getInstance().requestPermission(fragment.activity, Manifest.permission.READ_EXTERNAL_STORAGE, fragment)
    }
}
