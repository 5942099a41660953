/*
 * Holds process-wide logging settings in a companion object; only isEnabled can be changed from
 * outside, including through any instance.
 */
package com.baidu.eureka.log

class LogConfig {
    companion object {
        const val debug: Boolean = false

        var timeout: Long = 10000
            private set

        var level: Int = 15
            private set

        var isEnabled: Boolean = true
    }

    fun setEnabledInstance(value: Boolean) {
        isEnabled = value
    }
}
