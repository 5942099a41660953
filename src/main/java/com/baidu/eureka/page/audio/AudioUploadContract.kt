/*
 * Callbacks a screen implements to follow an audio upload; apply-request failures and upload
 * failures both arrive through onUploadFailure.
 */
package com.baidu.eureka.page.audio

import com.baidu.eureka.base.activity.ActivityCallback
import com.baidu.eureka.bos.UploadInfo

interface AudioUploadContract : ActivityCallback {
    fun onUploadStart(uploadInfo: UploadInfo)
    fun onUploadProgress(uploadInfo: UploadInfo, progress: Int)
    fun onUploadFailure(uploadInfo: UploadInfo)
    fun onUploadSuccess(uploadInfo: UploadInfo)
}
