/*
 * Applies one upload result to its ImagePickInfo. After either outcome, uploading becomes false,
 * the list redraws and the optional completion listener runs.
 */
package com.baidu.eureka.page.authentication

import com.baidu.eureka.network.UploadPicV1

class UploadCallback(
        private val adapter: ImagePickAdapter,
        private val info: ImagePickInfo
) : AuthAccountManager.AuthResultCallback {

    override fun onResult(t: Any?) {
        // A non-null result must be an UploadPicV1, or the cast throws; null leaves needUpload
        // true.
        t?.let {
            info.uploadPic = it as UploadPicV1
            info.needUpload = false
        } ?: let {
            info.needUpload = true
        }
        info.uploading = false
        adapter.notifyDataSetChanged()
        adapter.uploadCompletListener?.invoke()
    }
}
