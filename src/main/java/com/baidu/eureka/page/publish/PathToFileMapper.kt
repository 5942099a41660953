/*
 * Maps a path string to an Observable emitting a single File for that path, for RxJava chains.
 */
package com.baidu.eureka.page.publish

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

object PathToFileMapper : Function<String, Observable<File>> {
    override fun apply(path: String): Observable<File> {
        return Observable.just(File(path))
    }
}
