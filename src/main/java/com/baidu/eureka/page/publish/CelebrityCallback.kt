/*
 * Starts lesson capture with the celebrity info returned by AuthAccountManager.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.CelebrityInfoV2
import com.baidu.eureka.page.authentication.AuthAccountManager
import com.baidu.eureka.videoclip.CaptureUtils

class CelebrityCallback(val action: PermissionAction) : AuthAccountManager.AuthResultCallback
{
    override fun onResult(result: Any?)
    {
        // A null result is passed on as null; a non-null result of another type throws
        // ClassCastException.
        CaptureUtils.startLessonCapture(action.controller.fragment!!.context!!, result as CelebrityInfoV2?)
    }
}
