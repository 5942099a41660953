package com.baidu.eureka.page.publish

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits the given text to each subscriber.
 */
internal class TextSource(private val text: String) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Only onNext is called, so the stream neither completes nor errors.
        emitter.onNext(text)
    }
}
