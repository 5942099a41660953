package com.baidu.eureka;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** A read-only media store for tests: subclasses answer {@code query} with the rows a test adds. */
public abstract class MediaStoreRows extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
