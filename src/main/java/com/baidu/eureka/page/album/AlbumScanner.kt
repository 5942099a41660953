/*
 * Turns media-store rows into a list of image file paths. load starts AlbumLoaderCallbacks with
 * two callbacks. cursorCallback filters the rows and passes the kept paths to resultCallback,
 * while completeCallback passes null, so the caller must tell a null result apart from a list.
 */
package com.baidu.eureka.page.album

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.support.v4.app.LoaderManager
import com.baidu.eureka.base.activity.RxRequestHelper
import com.baidu.eureka.page.album.loader.AlbumLoaderCallbacks
import java.io.File

/**
 * 相册扫描类
 */

class AlbumScanner(private val context: Context, val resultCallback: (ArrayList<String>?) -> Unit) : RxRequestHelper() {
    fun load(loaderManager: LoaderManager) {
        AlbumLoaderCallbacks(context, loaderManager, cursorCallback, completeCallback).startLoading()
    }

    /**
     * A null or empty cursor still yields an empty, non-null list.
     */
    private val cursorCallback: ((Cursor?) -> Unit) = { data ->
        val result = ArrayList<String>()
        data?.let { cursor ->
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        val imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                        if (imagePath.isNullOrEmpty()) {
                            // Inside do-while, continue jumps to the moveToNext check, so a
                            // skipped row moves on to the next one.
                            continue
                        } else {
                            val imageSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                            if (imageSize == 0L) {
                                continue
                            } else {
                                val width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
                                // Rows whose width falls in 1..199 are dropped; for example, width
                                // 150 is skipped, while width 0 or 640 goes on to the height
                                // check, which uses the same range.
                                if (MIN_WIDTH <= width && MAX_WIDTH >= width) {
                                    continue
                                } else {
                                    val height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                                    if (MIN_HEIGHT <= height && MAX_HEIGHT >= height) {
                                        continue
                                    } else {
                                        val imageFile = File(imagePath)
                                        // Only paths whose file exists on disk are kept.
                                        if (imageFile.exists()) {
                                            result.add(imagePath)
                                        }
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
        resultCallback(result)
    }

    private val completeCallback: (() -> Unit) = { resultCallback(null) }

    companion object {
        const val MIN_WIDTH = 1
        const val MAX_WIDTH = 199
        const val MIN_HEIGHT = 1
        const val MAX_HEIGHT = 199
    }
}
