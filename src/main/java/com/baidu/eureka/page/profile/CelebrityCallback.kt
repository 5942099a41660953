/*
 * Starts lesson capture with the celebrity info fetched by CelebrityClickAction. A null result
 * passes the cast, but a result of any other type throws.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.network.CelebrityInfoV2
import com.baidu.eureka.page.authentication.AuthAccountManager
import com.baidu.eureka.videoclip.CaptureUtils

class CelebrityCallback(private val owner: CelebrityClickAction) : AuthAccountManager.AuthResultCallback {
    override fun onResult(obj: Any?) {
        CaptureUtils.startInitLessonCapture(owner.viewModel.context, obj as CelebrityInfoV2?)
    }
}
