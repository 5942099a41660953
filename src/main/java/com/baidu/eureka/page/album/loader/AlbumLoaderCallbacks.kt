/*
 * Connects LoaderManager to the album loader: startLoading registers this object under id 0, the
 * manager asks onCreateLoader for the shared AlbumLoader, and a finished load or a reset goes to
 * one of the two lambdas given at construction.
 */
package com.baidu.eureka.page.album.loader

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import java.lang.ref.WeakReference

/**
 * 加载图库数据的Loader回调
 */
class AlbumLoaderCallbacks(
    context: Context,
    private val loaderManager: LoaderManager,
    private val successCallback: (Cursor?) -> Unit,
    private val failedCallback: () -> Unit
) : LoaderManager.LoaderCallbacks<Cursor> {

    private val contextRef = WeakReference(context)

    private var loaderId = 0

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Throws if the weakly held Context has already been collected.
        return AlbumLoader.getInstance(contextRef.get()!!)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        successCallback(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        failedCallback()
    }

    fun startLoading() {
        loaderManager.initLoader(loaderId, null, this)
    }
}
