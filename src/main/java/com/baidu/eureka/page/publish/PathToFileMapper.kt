package com.baidu.eureka.page.publish

import io.reactivex.A
import io.reactivex.functions.Function
import java.io.File

/**
 * Turns a path string into a File, which is then passed to A.h as given.
 */
object PathToFileMapper : Function<String, A<File>> {
    override fun apply(path: String): A<File> {
        return A.h(File(path))
    }
}
