/*
 * getChooseFileResultPath turns a picked Uri into a path. A file-scheme Uri gives its own path,
 * any other is queried for its DATA column, and null comes back when the query returns nothing or
 * has no row. isAudioFileType checks the extension against a fixed set.
 */
package com.baidu.eureka.page.record

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Resolves a file picked through the system chooser and tells audio files by their extension.
 */
class FileChooseUtil private constructor(private val context: Context) {

    fun getChooseFileResultPath(uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                return it.getString(0)
            }
        }
        return null
    }

    fun isAudioFileType(path: String): Boolean =
        AUDIO_TYPES.contains(path.substringAfterLast('.', "").toLowerCase())

    companion object {
        private val AUDIO_TYPES = setOf("mp3", "wav", "m4a", "aac", "amr", "ogg", "flac")

        fun getInstance(context: Context) = FileChooseUtil(context.applicationContext)
    }
}
