package com.baidu.eureka.page.pdf

import java.util.Locale

/**
 * One PDF file on the device, as the picker lists it.
 */
class PdfEntry(val title: String, val size: Long, val path: String) {

    val sizeText: String
        get() = String.format(Locale.US, "%.2fMB", size / 1024f / 1024f)
}
