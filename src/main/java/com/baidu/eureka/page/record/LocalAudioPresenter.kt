/*
 * Hands the context, loader manager and contract to an audio loader task and runs it;
 * LocalAudioViewModel passes itself as the contract.
 */
package com.baidu.eureka.page.record

import android.content.Context
import android.support.v4.app.LoaderManager
import com.baidu.eureka.base.activity.RxRequestHelper
import com.baidu.eureka.page.record.loader.AudioLoaderTask

class LocalAudioPresenter(val mContract: LocalAudioContract) : RxRequestHelper() {

    fun loadAudio(context: Context, loaderManager: LoaderManager) {
        AudioLoaderTask(context, loaderManager, mContract).execute()
    }

}
