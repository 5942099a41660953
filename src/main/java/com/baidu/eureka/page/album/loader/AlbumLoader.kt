/*
 * Builds the single cursor loader the album pages query: external-storage JPEG and PNG images,
 * returning path, width, height and size, newest modified first. The companion creates it lazily
 * through SingletonHolder, so every caller shares the loader built with the first Context passed
 * in.
 */
package com.baidu.eureka.page.album.loader

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.CursorLoader

/**
 * 媒体数据加载器
 */
class AlbumLoader(
    context: Context,
    queryUrl: Uri,
    projection: Array<String>,
    selection: String,
    selectionArgs: Array<String>,
    orderBy: String
) : CursorLoader(context, queryUrl, projection, selection, selectionArgs, orderBy) {

    companion object : SingletonHolder<AlbumLoader, Context>({ context ->
        val queryUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.SIZE
        )
        val selectionArgs = arrayOf("image/jpeg", "image/png")
        /**
         * The two placeholders are filled in order from selectionArgs, so adding a type needs both
         * another argument and another clause.
         */
        val selection = MediaStore.Images.Media.MIME_TYPE + "=?" + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"

        val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        AlbumLoader(
            context, queryUrl, projection, selection,
            selectionArgs,
            sortOrder
        )
    })
}
