/*
 * Declares the content URI, column names, status codes and control flags for upload records, plus
 * range checks that sort a status into success, error or completed groups. Statuses below 200 mean
 * in progress, 200 to 299 mean success, and 400 to 599 mean failure.
 */
package com.baidu.eureka.videoclip.upload;

import android.net.Uri;
import android.provider.BaseColumns;

public final class UploadContract implements BaseColumns {

    private UploadContract() {
    }

    public static final class UploadColumns implements BaseColumns {

        /**
         * The content URI for the upload item rows.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://com.baidu.eureka.bos_uploads/items");

        /**
         * The in-progress statuses all fall below 200, so every predicate below returns false for
         * them; for example, 192 is neither completed nor an error.
         */
        public static final int STATUS_PENDING = 190;

        public static final int STATUS_RUNNING = 192;

        public static final int STATUS_PAUSED = 193;

        public static final int STATUS_WAITING_FOR_NETWORK = 195;

        public static final int STATUS_QUEUED = 196;

        public static final int STATUS_SUCCESS = 200;

        public static final int STATUS_BAD_REQUEST = 400;

        public static final int STATUS_NOT_ACCEPTABLE = 406;

        public static final int STATUS_LENGTH_REQUIRED = 411;

        public static final int STATUS_PRECONDITION_FAILED = 412;

        public static final int STATUS_RESUME_FAILED = 488;

        /**
         * Cancellation falls in the 4xx range, so isClientError, isErrorStatus and
         * isCompletedStatus all treat 489 as a finished error.
         */
        public static final int STATUS_CANCELLED = 489;
        public static final int STATUS_FILE_ERROR = 490;

        public static final int STATUS_UNHANDLED_REDIRECT = 491;

        public static final int STATUS_TOO_MANY_REDIRECTS = 492;

        public static final int STATUS_HTTP_DATA_ERROR = 493;

        public static final int STATUS_INSUFFICIENT_SPACE = 494;

        public static final int STATUS_DEVICE_NOT_FOUND = 495;

        public static final int STATUS_CANNOT_RESUME = 496;

        public static final int STATUS_FILE_ALREADY_EXISTS = 497;

        /**
         * Column names for an upload row; the part columns track multipart upload progress for the
         * current part.
         */
        public static final String DELETED = "deleted";
        public static final String MIMETYPE = "mimetype";
        public static final String CONTROL = "control";
        public static final String STATUS = "status";
        public static final String LAST_MODIFIED = "lastmod";
        public static final String LOCAL_FILE_PATH = "local_file_path";
        public static final String TOTAL_BYTES = "total_bytes";
        public static final String CURRENT_BYTES = "current_bytes";
        public static final String BUCKET_NAME = "bucket_name";
        public static final String OBJECT_KEY = "object_key";
        public static final String UPLOAD_ID = "upload_id";
        public static final String TOTAL_PART_COUNT = "total_part_count";
        public static final String CURRENT_PART_NUMBER = "current_part_number";
        public static final String CURRENT_PART_SIZE = "current_part_size";
        public static final String CURRENT_PART_ETAG = "current_part_etag";
        public static final String BOS_ERROR_CODE = "bos_error_code";
        public static final String BOS_ERROR_MSG = "bos_error_msg";

        /**
         * 运行状态标志，上传可以运行
         */
        public static final int CONTROL_RUN = 0;

        /**
         * 运行状态标志，上传被暂停
         */
        public static final int CONTROL_PAUSED = 1;

        /**
         * The 400 to 499 range includes the app's own 488 to 497 codes, so 490 (file error) counts
         * as a client error.
         */
        public static boolean isClientError(int status) {
            return status >= 400 && status < 500;
        }

        public static boolean isCompletedStatus(int status) {
            // True for success or any error, so a row is finished at 200 or 494 but not at 190 or
            // 196.
            return status >= 200 && status < 300 || status >= 400 && status < 600;
        }

        public static boolean isErrorStatus(int status) {
            return status >= 400 && status < 600;
        }

        /**
         * None of the declared constants falls in 500 to 599, so these values can only come from
         * elsewhere.
         */
        public static boolean isServerError(int status) {
            return status >= 500 && status < 600;
        }

        public static boolean isSuccessStatus(int status) {
            return status >= 200 && status < 300;
        }
    }
}
