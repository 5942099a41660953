/*
 * Requests recommended tags and routes both success and failure to the view's onTagsLoaded through
 * two consumers.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.base.activity.RxRequestHelper
import com.baidu.eureka.network.HttpHelper

class PublishTagPresenter(val mContract : RecommendTagView) : RxRequestHelper()
{
    fun loadRecommendTags()
    {
        requestSafely(HttpHelper.api().recommendTagV2(), RecommendTagConsumer(this), RecommendTagErrorConsumer(this))
    }
}
