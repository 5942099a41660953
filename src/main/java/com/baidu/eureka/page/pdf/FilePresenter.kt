/*
 * Queries PDF rows through PdfCursorCallbacks and turns the cursor into PdfEntry objects for
 * callback. The cursor lambda always reports a list, which is empty when the cursor is null or has
 * no rows. emptyCallback reports null instead, so the receiver can tell the two paths apart.
 */
package com.baidu.eureka.page.pdf

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.support.v4.app.LoaderManager
import com.baidu.eureka.base.activity.RxRequestHelper
import com.baidu.eureka.page.pdf.loader.PdfCursorCallbacks
import java.io.File

class FilePresenter(private val context: Context, val callback: (arrayList: ArrayList<PdfEntry>?) -> Unit) : RxRequestHelper() {
    // Skips rows without a path, with zero size or whose file no longer exists
    private val cursorCallback = { cursor: Cursor? ->
        val result = ArrayList<PdfEntry>()
        cursor?.apply {
            if (this.count > 0 && this.moveToFirst()) {
                do {
                    val path = getString(getColumnIndex(MediaStore.MediaColumns.DATA))
                    // In a do-while, continue jumps to the moveToNext() check, so a skipped row
                    // still advances the cursor.
                    if (path.isNullOrEmpty()) continue

                    val fileSize = getLong(getColumnIndex(MediaStore.MediaColumns.SIZE))
                    if (fileSize == 0L) continue

                    val title = getString(getColumnIndex(MediaStore.MediaColumns.TITLE))

                    if (File(path).exists()) {
                        result.add(PdfEntry(title, fileSize, path))
                    }
                }while (moveToNext())
            }
        }

        callback.invoke(result)
    }

    private val emptyCallback = {
        callback.invoke(null)
    }

    fun load(loaderManager: LoaderManager) {
        // A new PdfCursorCallbacks is built on every load call.
        PdfCursorCallbacks(context, loaderManager, cursorCallback, emptyCallback).startLoading()
    }
}
