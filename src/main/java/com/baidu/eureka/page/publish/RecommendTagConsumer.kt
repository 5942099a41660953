/*
 * Passes loaded recommended tags to the presenter's view together with ErrorCode.SUCCESS.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.network.RecommendTagV2
import io.reactivex.functions.Consumer

class RecommendTagConsumer(val presenter : PublishTagPresenter) : Consumer<RecommendTagV2>
{
    override fun accept(v: RecommendTagV2)
    {
        // The data is forwarded as received, without checks for empty content.
        presenter.mContract.onTagsLoaded(v, ErrorCode.SUCCESS)
    }
}
