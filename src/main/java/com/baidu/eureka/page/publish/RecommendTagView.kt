/*
 * Callback a screen implements to receive recommended tags; the callers shown pass null data
 * whenever the code is not SUCCESS.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.base.activity.ActivityCallback
import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.network.RecommendTagV2

interface RecommendTagView : ActivityCallback
{
    fun onTagsLoaded(data: RecommendTagV2?, errorCode : ErrorCode)
}
