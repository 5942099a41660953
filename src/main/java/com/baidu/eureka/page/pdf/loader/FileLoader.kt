/*
 * Queries the external MediaStore files table for PDF entries, returning path, size, MIME type and
 * title, most recently modified first. The companion keeps one shared loader: the first get call
 * builds it with that Context, and later calls return the same loader whatever Context they pass.
 */
package com.baidu.eureka.page.pdf.loader

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.CursorLoader

class FileLoader : CursorLoader {
    constructor(
        context: Context,
        queryUrl: Uri,
        projection: Array<String>,
        selection: String?,
        selectionArgs: Array<out String>?,
        orderBy: String
    ) : super(context, queryUrl, projection, selection, selectionArgs, orderBy)

    companion object : SingletonHolder<FileLoader, Context>(
        {
            val uri = MediaStore.Files.getContentUri("external")

            FileLoader(
                it, uri,
                arrayOf(
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.TITLE
                ),
                MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                arrayOf("application/pdf"),
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )
        }
    )
}
