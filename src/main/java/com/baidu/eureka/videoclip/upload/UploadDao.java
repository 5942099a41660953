/*
 * Reads and writes upload rows through the ContentResolver, so every call is served by the upload
 * content provider. createTask fills a new UploadInfo, inserts it to get its row id and then marks
 * it queued; the public populateTask refills an existing UploadInfo and updates its row instead.
 * Lookups go through UploadQuery, which turns ids, a file-path keyword and status flags into one
 * selection string with positional arguments and always leaves out rows whose deleted column is 1.
 * findTaskById and getStatus each open a cursor from such a query and close it before returning.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class UploadDao {

    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_LOCAL_FILE_PATH = "local_file_path";

    public static final String COLUMN_STATUS = "status";

    public static final String COLUMN_REASON = "reason";

    public static final String COLUMN_LAST_MODIFIED = "last_modified_timestamp";

    public static final String COLUMN_MEDIA_TYPE = "media_type";

    public static final String COLUMN_LOCAL_URI = "local_uri";

    /**
     * The flags are single bits, so setStatusFilter can combine them; for example, FLAG_PENDING |
     * FLAG_FAILED = 1 + 16 = 17 selects both groups.
     */
    public static final int FLAG_PENDING = 1 << 0;

    public static final int FLAG_RUNNING = 1 << 1;

    public static final int FLAG_PAUSED = 1 << 2;

    public static final int FLAG_SUCCESSFUL = 1 << 3;

    public static final int FLAG_FAILED = 1 << 4;

    public static final int SORT_BY_ID = 1;

    public static final int SORT_BY_STATUS = 2;

    public static final int SORT_BY_TIME = 3;

    public static final int SORT_BY_SIZE = 4;

    public static final int REASON_UNKNOWN = 1000;

    public static final int REASON_FILE_ERROR = 1001;

    public static final int REASON_UNHANDLED_HTTP_CODE = 1002;

    public static final int REASON_HTTP_DATA_ERROR = 1004;

    public static final int REASON_TOO_MANY_REDIRECTS = 1005;

    public static final int REASON_INSUFFICIENT_SPACE = 1006;

    public static final int REASON_DEVICE_NOT_FOUND = 1007;

    public static final int REASON_CANNOT_RESUME = 1008;

    public static final int REASON_FILE_ALREADY_EXISTS = 1009;

    public static final int REASON_OTHER = 1010;

    private Uri contentUri = UploadContract.UploadColumns.CONTENT_URI;

    private Context context;

    private final ContentResolver resolver;

    public UploadDao(final Context context) {
        this.context = context;
        // The resolver is fetched once here and reused by every read and write of this instance.
        resolver = context.getContentResolver();
    }

    public long insertTask(UploadInfo uploadInfo) {
        ContentValues values = uploadInfo.toContentValues();

        Uri insert = resolver.insert(UploadContract.UploadColumns.CONTENT_URI, values);

        // The provider returns its content URI with the new row id appended, so the last path
        // segment is that id; for example, a URI ending in /42 gives 42.
        long rowId = Long.parseLong(insert.getLastPathSegment());
        uploadInfo.rowId = rowId;

        return rowId;
    }

    public void deleteTask(UploadInfo uploadInfo) {
        if (uploadInfo != null) {
            uploadInfo.markQueued();
        }
    }

    void updateTask(UploadInfo uploadInfo) {
        ContentValues values = uploadInfo.toContentValues();

        resolver.update(uploadInfo.getContentUri(), values, null, null);
    }

    public int getStatus(long id) {

        int status = 0;

        // setIds builds an '_id = ?' selection, and execute also adds the deleted filter, so a
        // deleted row reads the same as a missing one.
        UploadQuery query = new UploadQuery().setIds(id);

        Cursor cursor = runQuery(query);

        try {
            cursor.moveToFirst();

            // Returns 0 both when no row matches and, through the catch below, when reading the
            // column fails, so 0 cannot tell a missing task apart from a stored status of 0.
            if (cursor.isAfterLast()) {
                return 0;
            }

            status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return status;
    }

    public int deleteByIds(long... ids) {
        if (ids == null || ids.length == 0) {
            return 0;
        } else {
            // Each id becomes one '_id = ?' term and the terms are OR-ed together; the ids are
            // bound as arguments in the same order, and the provider deletes the matching rows.
            return resolver.delete(contentUri, buildIdSelection(ids), buildIdArgs(ids));
        }
    }

    public Cursor runQuery(final UploadQuery query) {
        return query.execute(resolver, null, contentUri);
    }

    public UploadInfo findTaskById(final long id) {

        UploadQuery query = new UploadQuery().setIds(id);

        Cursor cursor = null;

        try {
            cursor = runQuery(query);

            if (cursor == null) {
                return null;
            }

            // moveToFirst returns false on an empty cursor, which covers both an unknown id and a
            // row marked deleted.
            if (!cursor.moveToFirst()) {
                return null;
            }

            UploadInfo.UploadInfoCursor cur = new UploadInfo.UploadInfoCursor(cursor);

            return cur.buildInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * For ids {3, 7} this produces "(_id = ? OR _id = ? )", one placeholder for each id, in array
     * order.
     */
    static String buildIdSelection(final long[] uploadIds) {
        final StringBuilder selection = new StringBuilder();
        selection.append("(");
        for (int i = 0; i < uploadIds.length; i++) {
            if (i > 0) {
                selection.append("OR ");
            }
            selection.append(UploadDao.COLUMN_ID).append(" = ? ");
        }
        selection.append(")");
        return selection.toString();
    }

    static String[] buildIdArgs(final long[] uploadIds) {
        // The array is sized exactly to the id count, so every slot is filled.
        final String[] args = new String[uploadIds.length];
        fillIdArgs(uploadIds, args);
        return args;
    }

    /**
     * Fills from index 0 and leaves any slots past uploadIds.length untouched.
     */
    static String[] fillIdArgs(final long[] uploadIds, final String[] ret) {
        for (int i = 0; i < uploadIds.length; i++) {
            ret[i] = Long.toString(uploadIds[i]);
        }
        return ret;
    }

    public UploadInfo createTask(String filePath, String bucketName, String object, String uploadId,
            String accessKey, String secretKey, String SessionToken) {

        UploadInfo uploadInfo = new UploadInfo(context);

        populateTask(filePath, bucketName, object, uploadId, accessKey, secretKey, SessionToken, uploadInfo);

        // insertTask already sets rowId on the info; the row is written before markQueued runs.
        uploadInfo.rowId = insertTask(uploadInfo);

        uploadInfo.markQueued();

        return uploadInfo;
    }

    public UploadInfo populateTask(final UploadInfo uploadInfo, String filePath, String bucketName, String object,
            String uploadId,
            String accessKey, String secretKey, String SessionToken) {

        assignFields(filePath, bucketName, object, uploadId, accessKey, secretKey, SessionToken, uploadInfo);

        // Writes the reassigned fields to the row at the info's own content URI before markQueued
        // runs, so the UploadInfo must already have a stored row.
        updateTask(uploadInfo);

        uploadInfo.markQueued();

        return uploadInfo;
    }

    /**
     * Differs from the public overload only in argument order and does not write to the database,
     * because createTask inserts the row afterwards.
     */
    private void populateTask(String filePath, String bucketName, String object, String uploadId,
            String accessKey, String secretKey, String SessionToken, final UploadInfo uploadInfo) {
        assignFields(filePath, bucketName, object, uploadId, accessKey, secretKey, SessionToken, uploadInfo);
    }

    private void assignFields(String filePath, String bucketName, String object, String uploadId,
            String accessKey, String secretKey, String SessionToken, final UploadInfo uploadInfo) {

        uploadInfo.localFilePath = filePath;
        uploadInfo.bucketName = bucketName;
        uploadInfo.objectKey = object;
        uploadInfo.uploadId = uploadId;
        uploadInfo.accessKeyId = accessKey;
        uploadInfo.secretAccessKey = secretKey;
        uploadInfo.sessionToken = SessionToken;
    }

    /**
     * Builder for upload queries: each setter replaces its earlier value and returns this so calls
     * can chain, and execute combines whatever was set into one provider query.
     */
    public static class UploadQuery {

        private long[] ids = null;

        private Integer statusFlags = null;

        private String keyword = null;

        /**
         * The default sort is the lastmod column, newest first, since insert stores the current
         * time there; orderBy can only pick this same column.
         */
        private String orderByColumn = "lastmod";

        private int orderDirection = ORDER_DESCENDING;

        private String statusClause(final String operator, final int value) {
            // Status values are inlined as quoted literals rather than bound arguments; for
            // example, statusClause(">=", 400) gives status>='400'.
            return COLUMN_STATUS + operator + "'" + value + "'";
        }

        public UploadQuery setIds(final long... ids) {
            this.ids = ids;
            return this;
        }

        public UploadQuery setKeyword(final String key) {
            this.keyword = key;
            return this;
        }

        public UploadQuery setStatusFilter(final int flags) {
            this.statusFlags = flags;
            return this;
        }

        public UploadQuery orderBy(final String column, final int direction) {
            if (direction != ORDER_ASCENDING && direction != ORDER_DESCENDING) {
                throw new IllegalArgumentException("Invalid direction: " + direction);
            }

            // COLUMN_LAST_MODIFIED is the accepted public name and maps to the table's lastmod
            // column; any other column throws.
            if (column.equals(COLUMN_LAST_MODIFIED)) {
                orderByColumn = "lastmod";
            } else {
                throw new IllegalArgumentException("Cannot order by " + column);
            }
            this.orderDirection = direction;
            return this;
        }

        Cursor execute(final ContentResolver cr, final String[] projection, final Uri baseUri) {
            String selection = null;
            String[] selectionArgs = null;

            final List<String> selectParts = new ArrayList<String>();

            // The argument array holds the ids first and, when a keyword is set, its LIKE pattern
            // in the last slot; for example, ids {5, 9} with keyword "clip" give ["5", "9",
            // "%clip%"].
            int size = ids == null ? 0 : ids.length;
            if (keyword != null) {
                size += 1;
            }
            selectionArgs = new String[size];
            if (size > 0) {
                if (ids != null) {
                    selectParts.add(buildIdSelection(ids));
                    fillIdArgs(ids, selectionArgs);
                }
                if (keyword != null) {
                    selectParts.add(COLUMN_LOCAL_FILE_PATH + " LIKE ?");
                    // The wildcard on both sides matches the keyword anywhere in the local file
                    // path.
                    selectionArgs[selectionArgs.length - 1] = "%" + keyword + "%";
                }
            }

            if (statusFlags != null) {
                final List<String> parts = new ArrayList<String>();
                if ((statusFlags & FLAG_PENDING) != 0) {
                    parts.add(statusClause("=", UploadContract.UploadColumns.STATUS_PENDING));
                }
                if ((statusFlags & FLAG_RUNNING) != 0) {
                    parts.add(statusClause("=", UploadContract.UploadColumns.STATUS_RUNNING));
                }
                if ((statusFlags & FLAG_PAUSED) != 0) {
                    // FLAG_PAUSED also matches queued rows, so both states come back under one
                    // flag.
                    parts.add(statusClause("=", UploadContract.UploadColumns.STATUS_PAUSED));
                    parts.add(statusClause("=", UploadContract.UploadColumns.STATUS_QUEUED));
                }
                if ((statusFlags & FLAG_SUCCESSFUL) != 0) {
                    parts.add(statusClause("=", UploadContract.UploadColumns.STATUS_SUCCESS));
                }
                if ((statusFlags & FLAG_FAILED) != 0) {
                    // FLAG_FAILED selects every status from 400 through 599 instead of a single
                    // value.
                    parts.add("(" + statusClause(">=", 400) + " AND " + statusClause("<", 600) + ")");
                }
                // The chosen status terms are OR-ed inside one parenthesised group, so they
                // combine with the id and keyword parts through AND.
                selectParts.add("(" + joinClauses(" OR ", parts) + ")");
            }

            String selectionDelete = "deleted != '1'";
            selectParts.add(selectionDelete);
            // For example, setIds(5) with FLAG_SUCCESSFUL yields "(_id = ? ) AND (status='…') AND
            // deleted != '1'" with the argument ["5"].
            selection = joinClauses(" AND ", selectParts);

            final String orderDirectionString = (orderDirection == ORDER_ASCENDING ? "ASC" : "DESC");
            final String orderBy = orderByColumn + " " + orderDirectionString;

            return cr.query(baseUri, projection, selection, selectionArgs, orderBy);
        }

        /**
         * The operator is placed only between parts: a single part comes back unchanged, and an
         * empty list gives an empty string.
         */
        private String joinClauses(final String operator, final Iterable<String> clauses) {
            final StringBuilder result = new StringBuilder();
            boolean isFirst = true;
            for (String part : clauses) {
                if (!isFirst) {
                    result.append(operator);
                }
                result.append(part);
                isFirst = false;
            }
            return result.toString();
        }

        public static final int ORDER_ASCENDING = 1;

        public static final int ORDER_DESCENDING = 2;

    }
}
