/*
 * Creates one instance lazily from a creator lambda, using double-checked locking on a volatile
 * field. The argument matters only on the first call, and the creator is dropped afterwards.
 */
package com.baidu.eureka.page.album.loader

import kotlin.jvm.Volatile

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            // Checked again under the lock so that two first callers racing each other build only
            // one instance.
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
