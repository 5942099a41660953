/*
 * Records LOAD_DATA as the fragment's current request type, then asks PermissionManager for
 * storage write permission with the fragment as receiver.
 */
package com.baidu.eureka.page.album

import android.Manifest
import com.baidu.eureka.permission.PermissionManager

internal class PermissionRetryTask(val fragment: AlbumFragment) : Runnable {

    override fun run() {
        fragment.setCurrentRequestPermission(AlbumFragment.RequestPermissionType.LOAD_DATA)

        PermissionManager.getInstance().requestPermission(fragment.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, fragment)
    }
}
