/*
 * Sets the fragment's pending request type to LOAD_DATA before asking PermissionManager for
 * storage write permission on the fragment's activity, so the type is in place first.
 */
package com.baidu.eureka.page.pdf

import android.Manifest
import com.baidu.eureka.permission.PermissionManager

class StoragePermissionRunnable(private val fragment: PdfListFragment) : Runnable {

    override fun run() {
        fragment.currentRequestPermissions = PdfListFragment.RequestPermissionType.LOAD_DATA
        PermissionManager.getInstance().requestPermission(fragment.activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, fragment)
    }

}
