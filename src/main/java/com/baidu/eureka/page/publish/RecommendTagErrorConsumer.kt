/*
 * Reports a failed tag request to the view as null data with ErrorCode.COMMON_ERR; the exception's
 * details are not passed on.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class RecommendTagErrorConsumer(val presenter: PublishTagPresenter) : Consumer<ApiException>
{
    override fun accept(e: ApiException)
    {
        presenter.mContract.onTagsLoaded(null, ErrorCode.COMMON_ERR)
    }
}
