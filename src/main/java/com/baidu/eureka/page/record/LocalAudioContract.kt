/*
 * onLoadFinished always gets a list, empty when the media store has none.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.page.record.loader.AudioBean

/**
 * Results of AudioLoaderTask.
 */
interface LocalAudioContract {
    fun onLoadFinished(list: ArrayList<AudioBean>)

    fun onLoaderReset()
}
