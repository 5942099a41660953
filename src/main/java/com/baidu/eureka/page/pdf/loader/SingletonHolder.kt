package com.baidu.eureka.page.pdf.loader

// Creates the instance on first use with double-checked locking, then drops the creator.
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var value: T? = null

    fun get(arg: A): T {
        val cached = value
        if (cached != null) {
            return cached
        }
        synchronized(this) {
            val current = value
            if (current != null) {
                return current
            }
            // Only the first caller's arg is used; later calls return this instance whatever they
            // pass.
            val created = this@SingletonHolder.creator!!(arg)
            value = created
            // Releases the creator once it has run.
            creator = null
            return created
        }
    }
}
