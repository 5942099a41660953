/*
 * Connects a LoaderManager to the shared PDF FileLoader and hands the outcome to two lambdas: a
 * finished load passes the cursor, possibly null, to successCallback, and a loader reset calls
 * failedCallback. startLoading registers these callbacks under the fixed id 1.
 */
package com.baidu.eureka.page.pdf.loader

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import java.lang.ref.WeakReference

class PdfCursorCallbacks(
    context: Context,
    private val loaderManager: LoaderManager,
    private val successCallback: (Cursor?) -> Unit,
    private val failedCallback: () -> Unit) : LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Held weakly, so the Context is only read when the loader is created.
     */
    private val contextRef = WeakReference<Context>(context)
    private val loaderId: Int = 1

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        successCallback(data)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
        FileLoader.get(contextRef.get()!!)

    override fun onLoaderReset(loader: Loader<Cursor>) {
        failedCallback()
    }

    fun startLoading() {
        this.loaderManager.initLoader(this.loaderId, null, this)
    }
}
