/*
 * execute restarts the loader under a fixed id, so each call drops any earlier query and starts a
 * new one. onCreateLoader queries every external audio row, with all columns, newest added first.
 * onLoadFinished copies each row's title, path, size and duration into an AudioBean and passes the
 * list to the contract, and onLoaderReset only forwards the reset.
 */
package com.baidu.eureka.page.record.loader

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.LoaderManager
import android.support.v4.content.CursorLoader
import android.support.v4.content.Loader
import com.baidu.eureka.page.record.LocalAudioContract

/**
 * Reads the device's audio files from the media store and reports them to the contract.
 */
class AudioLoaderTask(private val context: Context, private val loaderManager: LoaderManager,
                      private val contract: LocalAudioContract) : LoaderManager.LoaderCallbacks<Cursor> {

    fun execute() {
        loaderManager.restartLoader(LOADER_ID, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
        CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC")

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        val list = ArrayList<AudioBean>()
        // A null or empty cursor still reports an empty list, so the contract is called on every
        // finished load.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val bean = AudioBean()
                bean.name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                bean.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                bean.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                bean.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                list.add(bean)
            } while (cursor.moveToNext())
        }
        contract.onLoadFinished(list)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        contract.onLoaderReset()
    }

    companion object {
        /**
         * This id must differ from other loaders on the same LoaderManager, or restarting one
         * replaces the other.
         */
        private const val LOADER_ID = 2
    }
}
