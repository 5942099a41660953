/*
 * Holds the mutable state of one upload, filled either from a provider row by UploadInfoCursor or
 * field by field before a task runs. Upload tasks and progress callbacks write progress, part and
 * error fields into it directly. markQueued writes status 192 to the row and hands the object to
 * the UploadQueue singleton, which later calls startUpload to launch a BosUploadTask on it.
 * getNetworkStatus and getNetworkMessage classify the active connection and turn the resulting
 * code into text.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import timber.log.Timber;

public class UploadInfo {
    private Context context;
    /**
     * Stays -1 until filled from the "_id" column; getContentUri appends it to the provider URI
     * and UploadQueue uses it as its key, so it must be set before markQueued.
     */
    public long rowId = -1;
    public int status;
    public String localFilePath;
    public String mimeType;
    public long lastModified;
    public long totalBytes;
    public long currentBytes;
    public int control;
    public boolean deleted;
    public String accessKeyId;
    public String secretAccessKey;
    public String sessionToken;
    public String bucketName;
    public String objectKey;
    public String uploadId;
    public int totalPartCount;
    /**
     * One-based; defaults to 1 so a fresh multipart upload starts at its first part.
     */
    public int currentPartNumber = 1;
    public long currentPartSize;
    public String eTag;
    public String errorCode;
    public String errorMessage;

    /**
     * Codes returned by getNetworkStatus; getNetworkMessage maps them to text, and any other
     * value, NETWORK_WIFI included, gets the generic unknown-error message.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NO_NETWORK = 2;
    public static final int WAITING_FOR_WIFI = 6;
    public static final int NETWORK_BLOCKED = 7;


    public UploadInfo(Context context) {
        this.context = context;
    }

    /**
     * Checks run in order: no active network gives NO_NETWORK, a BLOCKED detailed state gives
     * NETWORK_BLOCKED, and only then is the type mapped, so a blocked Wi-Fi connection reports
     * NETWORK_BLOCKED.
     */
    public int getNetworkStatus() {
        NetworkInfo info = getNetworkInfo();

        if (info == null) {
            return NO_NETWORK;
        }

        if (NetworkInfo.DetailedState.BLOCKED.equals(info.getDetailedState())) {
            return NETWORK_BLOCKED;
        }

        int networkType = info.getType();
        return mapNetworkType(networkType);
    }

    /**
     * Returns null both when the connectivity service is unavailable and when there is no active
     * network; each case is logged.
     */
    public NetworkInfo getNetworkInfo() {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            Timber.d("couldn't get connectivity manager");
            return null;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null) {
            Timber.d("network is not available");
        }
        return info;
    }

    public Uri getContentUri() {
        return ContentUris.withAppendedId(
                UploadContract.UploadColumns.CONTENT_URI, rowId);
    }

    boolean isStopped() {
        return status == 192;
    }

    /**
     * Returns early when the queue already holds this rowId, so no second entry is made; the
     * provider update runs only when the status actually changes, and enqueue may start the upload
     * at once if a slot is free.
     */
    void markQueued() {
        if (UploadQueue.getInstance().isTracked(rowId)) {
            return;
        }
        if (status != 192) {
            status = 192;
            ContentValues values = new ContentValues();
            values.put("status", status);
            context.getContentResolver().update(getContentUri(), values, null, null);
        }
        UploadQueue.getInstance().enqueue(this);
    }

    void startUpload() {
        BosUploadTask task = new BosUploadTask(context, this);
        task.start();
    }

    /**
     * Holds the path, upload id, bucket and key, which are put even when null, plus the mime type
     * only when it is non-null; status, progress and credentials are left out.
     */
    ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("local_file_path", localFilePath);
        values.put("upload_id", uploadId);
        values.put("bucket_name", bucketName);
        values.put("object_key", objectKey);
        putIfNotNull(values, "mimetype", mimeType);
        return values;
    }

    private void putIfNotNull(ContentValues values, String key, Object value) {
        if (value != null) {
            values.put(key, value.toString());
        }
    }

    /**
     * Any type other than Wi-Fi, mobile data for example, becomes WAITING_FOR_WIFI.
     */
    private int mapNetworkType(int networkType) {
        int newNetworkType = 0;

        if (networkType == ConnectivityManager.TYPE_WIFI) {
            newNetworkType = NETWORK_WIFI;
        } else {
            newNetworkType = WAITING_FOR_WIFI;
        }

        return newNetworkType;
    }

    public String getNetworkMessage(int networkType) {
        String errMsg = "";

        switch (networkType) {
            case NO_NETWORK:
                errMsg = "no network connection available";
                break;
            case WAITING_FOR_WIFI:
                errMsg = "waiting for wifi";
                break;
            case NETWORK_BLOCKED:
                errMsg = "network is blocked for requesting application";
                break;
            default:
                errMsg = "unknown error with network connectivity";
        }
        return errMsg;
    }

    /**
     * Reads the cursor's current row, so the caller must position it first; getColumnIndexOrThrow
     * throws if a named column is absent from the projection.
     */
    public static class UploadInfoCursor {
        private Cursor cursor;

        public UploadInfoCursor(Cursor cursor) {
            this.cursor = cursor;
        }

        private Long getLongColumn(String columnName) {
            int index = cursor.getColumnIndexOrThrow(columnName);
            return cursor.getLong(index);
        }

        /**
         * An empty string comes back as null, so an empty column and an unset one look the same to
         * callers.
         */
        private String getStringColumn(String columnName) {
            int index = cursor.getColumnIndexOrThrow(columnName);
            String value = cursor.getString(index);
            return (TextUtils.isEmpty(value)) ? null : value;
        }

        public UploadInfo buildInfo(Context context) {
            UploadInfo info = new UploadInfo(context);
            fillInfo(info);
            return info;
        }

        /**
         * Overwrites every listed field and leaves credentials and error fields untouched; deleted
         * is true only when the column holds exactly 1, and control is read inside a lock on this
         * cursor wrapper.
         */
        public void fillInfo(UploadInfo info) {
            info.rowId = getLongColumn("_id");
            info.localFilePath = getStringColumn("local_file_path");
            info.mimeType = getStringColumn("mimetype");
            info.status = getIntColumn("status");
            info.lastModified = getLongColumn("lastmod");
            info.totalBytes = getLongColumn("total_bytes");
            info.currentBytes = getLongColumn("current_bytes");
            info.bucketName = getStringColumn("bucket_name");
            info.objectKey = getStringColumn("object_key");
            info.uploadId = getStringColumn("upload_id");
            info.totalPartCount = getIntColumn("total_part_count");
            info.currentPartNumber = getIntColumn("current_part_number");
            info.currentPartSize = getLongColumn("current_part_size");
            info.eTag = getStringColumn("current_part_etag");
            info.deleted = getIntColumn("deleted") == 1;
            synchronized (this) {
                info.control = getIntColumn("control");
            }
        }

        private Integer getIntColumn(String columnName) {
            int index = cursor.getColumnIndexOrThrow(columnName);
            return cursor.getInt(index);
        }
    }
}
