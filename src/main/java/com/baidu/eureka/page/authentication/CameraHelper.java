package com.baidu.eureka.page.authentication;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Camera capture into {@link #photoDir} and resolution of picked image URIs to file paths.
 */
public class CameraHelper {

    public static final String photoDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/eureka/photo/";

    public static void takePhoto(Fragment fragment, Context context, String name, int requestCode) {
        File dir = new File(photoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(context, "com.baidu.eureka.fileProvider", new File(dir, name));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * A file URI or a plain path gives its path; a content URI gives the path the media store holds.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
