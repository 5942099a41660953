/*
 * Manages one channel's log storage. Entries collect in a memory buffer, flushAsync appends them
 * to a per-process writing file, and renameAndUploadFileAsync renames that file to a timestamped
 * uploading file before starting an upload. getAllLogFiles lists the uploading files and prunes
 * old ones, and the delete methods remove files once they are sent. Storage callbacks update the
 * buffer, the current file size and the fail count when asynchronous work completes.
 */
package com.baidu.common.klog.core;

import android.text.TextUtils;

import com.baidu.storage.IStorageComparator;
import com.baidu.storage.opertion.StorageFile;

import java.io.File;
import java.util.ArrayList;

public class KLogFile {

    public static final String DEFAULT_FILE_PREFIX = "prefix";

    public static final String DEFAULT_FILE_SUFFIX = ".log";

    private static final String CONST_WRITING = "Writing";

    private static final String CONST_UPLOADING = "Uploading";

    /**
     * 3 * 24 * 60 * 60 * 1000 = 259200000 ms.
     */
    private static final long MAX_STORAGE_TIME = 3 * 24 * 60 * 60 * 1000L;//只备份最近三天的日志

    /**
     * Built once by getCurrentLogFile and then reused.
     */
    private String mCurrentLogFile;

    /**
     * Length of the writing file after the last successful flush; a successful rename resets it to
     * 0.
     */
    long mCurrentFileSize;

    String mFilePrefixString;

    String mFileSuffixString;

    boolean mIsMustSuccess;

    boolean mIsUseSdCard;

    String mLogDir;

    /**
     * Time of the last flush callback, set whether or not the flush succeeded.
     */
    long mLatestRefreshFile;

    /**
     * Rises when a flush reports success without file info or cannot be queued, and a flush that
     * reaches the file resets it to 0; KBaseWorker compares it with its exception limit.
     */
    private int mFailCount;

    private StringBuffer mMemoryCache = null;

    /**
     * Counts entries written since the last clear; only clear resets it.
     */
    private int mMemoryCacheCount = 0;

    public KLogFile() {
        mFilePrefixString = DEFAULT_FILE_PREFIX;
        mFileSuffixString = DEFAULT_FILE_SUFFIX;
        mCurrentFileSize = 0;
        mIsMustSuccess = true;
        mIsUseSdCard = false;
        mLogDir = null;
        mLatestRefreshFile = 0L;
        mFailCount = 0;
    }

    public void flushAsync() {
        flushAsync(null);
    }

    public int getFailCount() {
        return mFailCount;
    }

    public void clear() {
        // A buffer that was never created has nothing to clear.
        if (mMemoryCache != null) {
            mMemoryCache.setLength(0);
            mMemoryCacheCount = 0;
        }
    }

    public String toMemoryString() {
        if (mMemoryCache == null) {
            // Returns null rather than "" when nothing was ever written.
            return null;
        }
        return mMemoryCache.toString();
    }

    private File[] getAllFiles() {
        KLogStorageFile file = new KLogStorageFile(mLogDir, null, StorageFile.StorageAction.INFO);
        file.setSdCard(mIsUseSdCard);
        file.setOperateType(StorageFile.OperateType.MUST_SUCCESS);
        // An INFO action on the directory itself; a failed lookup or missing info gives null,
        // which getAllLogFiles treats as no files.
        if (file.execute() && file.getFileInfo() != null) {
            return file.getFileInfo().listFiles();
        }
        return null;
    }

    public ArrayList<KLogFileInfo> getAllLogFiles() {
        ArrayList<KLogFileInfo> files = new ArrayList<>();
        File[] list = getAllFiles();
        if (list != null) {
            for (File file : list) {
                if (file.isFile()) {
                    String fileName = file.getName();
                    if (fileName == null || fileName.equals(getCurrentLogFile())) {
                        continue;//正在写的文件
                    }
                    long fileSize = file.length();
                    // Only renamed files qualify: the name starts with the prefix and ends with
                    // "Uploading" plus the suffix, as "prefix123abcUploading.log" does with the
                    // default prefix and suffix.
                    if (fileName.endsWith(CONST_UPLOADING + mFileSuffixString)
                            && fileName.startsWith(mFilePrefixString)) {
                        files.add(new KLogFileInfo(mLogDir, mIsUseSdCard, mIsMustSuccess, fileName, fileSize, file.lastModified()));
                    }
                }
            }
        }
        //过滤超过3天的日志
        long nowTime = System.currentTimeMillis();
        ArrayList<KLogFileInfo> allFiles = files;
        if (mFilePrefixString != null) {
            allFiles = new ArrayList<>();
            ArrayList<String> deleteFileNames = new ArrayList<>();
            for (KLogFileInfo info : files) {
                if (info != null) {
                    // A lastModified of 0 means the time is unknown, so the file is kept;
                    // otherwise the file stays while lastModified + 259200000 ms is not before
                    // now.
                    if (info.mLastModified == 0 || info.mLastModified + MAX_STORAGE_TIME >= nowTime) {
                        allFiles.add(info);
                    } else {//超出上限,删除
                        deleteFileNames.add(info.mFileName);
                    }
                }
            }
            if (deleteFileNames.size() > 0) {
                // Expired files are left out of the returned list at once and removed in the
                // background.
                deleteFilesAsync(deleteFileNames);
            }
        }
        return allFiles;
    }

    private boolean canUpload(KBaseWorker userWorkerImp) {
        boolean canNetUpload = true;
        String netType = KLogHelper.getInstance().getNetworkTypeByCache();
        // The network type comes from KLogHelper's cache, so a wifi-only worker uploads only while
        // that cache reads "wifi".
        if (userWorkerImp.isWifiUploadOnly() && !netType.equals("wifi")) {
            canNetUpload = false;
        }
        return KLogManager.getInstance().mIsMainProcess && canNetUpload;//只在主进程上传
    }

    /**
     * 将正在写的日志文件重命名为带时间戳的uploading文件，然后尝试上传
     */
    public void renameAndUploadFileAsync(final KBaseWorker userWorkerImp) {
        // With nothing written and a zero upload size there is no file to rename, so an upload is
        // attempted directly.
        if (mCurrentFileSize == 0 && userWorkerImp.getFileUploadSize() == 0) {
            if (canUpload(userWorkerImp)) {
                KLogUploader.uploadLog(userWorkerImp);
            }
            return;
        }
        String writingName = getCurrentLogFile();
        // The name carries the time in ms, so renames at different times produce different names.
        String uploadName = getUploadingLogFile(System.currentTimeMillis());
        KLogStorageFile renameFile = new KLogStorageFile(mLogDir, writingName, mLogDir, uploadName, StorageFile.StorageAction.RENAME) {
            @Override
            public void onResponse(boolean isSuccess) {
                super.onResponse(isSuccess);
                if (isSuccess) {
                    // Only a successful rename starts the size count again from zero.
                    KLogFile.this.mCurrentFileSize = 0L;
                }
                // An upload is attempted even when the rename failed, so earlier uploading files
                // can still be sent.
                if (KLogFile.this.canUpload(userWorkerImp)) {
                    KLogUploader.uploadLog(userWorkerImp);
                }
            }
        };
        renameFile.setSdCard(mIsUseSdCard);
        // When delivery need not succeed, the rename drops to TRY_SUCCESS at priority 3, as
        // flushes and reads do.
        if (!mIsMustSuccess) {
            renameFile.setOperateType(StorageFile.OperateType.TRY_SUCCESS);
            renameFile.setPriority(3);
        }
        renameFile.executeAsync();
    }

    public void deleteFileAsync(String fileName) {
        KLogStorageFile file = new KLogStorageFile(mLogDir, fileName, StorageFile.StorageAction.DELETE);
        file.setSdCard(mIsUseSdCard);
        file.setOperateType(StorageFile.OperateType.MUST_SUCCESS);
        file.executeAsync();
    }

    public void deleteFiles(ArrayList<String> files) {
        StorageLog storageLog = new StorageLog(mLogDir, files, StorageFile.StorageAction.DELETE_FILES);
        storageLog.setSdCard(mIsUseSdCard);
        storageLog.setOperateType(StorageFile.OperateType.MUST_SUCCESS);
        // Runs synchronously, unlike deleteFilesAsync, which queues the same StorageLog.
        storageLog.execute();
    }

    public void deleteFilesAsync(ArrayList<String> files) {
        StorageLog storageLog = new StorageLog(mLogDir, files, StorageFile.StorageAction.DELETE_FILES);
        storageLog.setSdCard(mIsUseSdCard);
        storageLog.setOperateType(StorageFile.OperateType.MUST_SUCCESS);
        storageLog.executeAsync();
    }

    /**
     * 当前正在写入的日志文件名，格式为prefix{processNameMd5}Writing{suffix}
     */
    private String getCurrentLogFile() {
        // Built once and without a timestamp, so every flush from this process appends to the same
        // file until it is renamed.
        if (mCurrentLogFile == null) {
            StringBuilder builder = new StringBuilder(30);
            builder.append(mFilePrefixString);
            builder.append(KLogHelper.getInstance().getProcessNameMd5());
            builder.append(CONST_WRITING);
            builder.append(mFileSuffixString);
            mCurrentLogFile = builder.toString();
        }
        return mCurrentLogFile;
    }

    /**
     * 待上传的日志文件名，格式为prefix{timestamp}{processNameMd5}Uploading{suffix}
     *
     * @param timestamp
     */
    private String getUploadingLogFile(long timestamp) {
        // Prefix "prefix", timestamp 123, hash "abc" and suffix ".log" give
        // "prefix123abcUploading.log", the shape getAllLogFiles accepts.
        StringBuilder uploadingLogFileBuilder = new StringBuilder(40);

        uploadingLogFileBuilder.append(mFilePrefixString);
        uploadingLogFileBuilder.append(timestamp);
        uploadingLogFileBuilder.append(KLogHelper.getInstance().getProcessNameMd5());
        uploadingLogFileBuilder.append(CONST_UPLOADING);
        uploadingLogFileBuilder.append(mFileSuffixString);
        return uploadingLogFileBuilder.toString();
    }


    public void write(String item) {
        if (mMemoryCache == null) {
            mMemoryCache = new StringBuffer();
        }
        mMemoryCache.append(item);
        // Entries are separated by "\r\n", one per line.
        mMemoryCache.append("\r\n");
        mMemoryCacheCount++;
    }

    public void write(KBaseItem baseLogItem) {
        if (mMemoryCache == null) {
            mMemoryCache = new StringBuffer();
        }
        mMemoryCache.append(baseLogItem.toString());
        mMemoryCache.append("\r\n");
        mMemoryCacheCount++;
    }

    public int size() {
        return mMemoryCacheCount;
    }


    public void flushAsync(final FileSavedCallBack callBack) {
        if (mMemoryCache == null || mMemoryCache.length() == 0) {
            // An empty buffer returns at once and the callback is not called.
            return;
        }
        // The snapshot is cut from the buffer at once, so an overlapping flush cannot append it
        // again; a failed write puts it back in front. Entries written meanwhile stay buffered.
        final String writingCache = mMemoryCache.toString();
        mMemoryCache.delete(0, writingCache.length());
        KLogStorageString fileFlusher = new KLogStorageString(mLogDir, getCurrentLogFile(), StorageFile.StorageAction.APPEND) {
            @Override
            public void onResponse(boolean isSuccess) {
                // The finally makes sure the callback runs even if the handling above throws.
                try {
                    super.onResponse(isSuccess);
                    if (isSuccess) {
                        File logFileInfo = getFileInfo();
                        if (logFileInfo != null) {//成功写入日志到文件
                            mFailCount = 0;//只有到文件才算成功，写内存没有意义
                            mCurrentFileSize = logFileInfo.length();//计算本地文件大小
                        } else {//记录失败次数，如果正常，这个值会变成0
                            // A success without file info counts as a failure; a plain failure
                            // puts the snapshot back but leaves the count unchanged.
                            mFailCount++;
                        }
                    }
                    if (!isSuccess || getFileInfo() == null) {
                        mMemoryCache.insert(0, writingCache);
                    }
                    mLatestRefreshFile = System.currentTimeMillis();
                } finally {
                    if (callBack != null) {
                        callBack.completed(isSuccess);
                    }
                }
            }
        };
        fileFlusher.setSdCard(mIsUseSdCard);
        if (!mIsMustSuccess) {
            fileFlusher.setOperateType(StorageFile.OperateType.TRY_SUCCESS);
            fileFlusher.setPriority(3);
        }
        fileFlusher.setContent(writingCache);
        // If the task cannot be queued, no response will come, so the failure is counted and the
        // snapshot restored here, and the callback is not called.
        if (!fileFlusher.executeAsync()) {
            mFailCount++;
            mMemoryCache.insert(0, writingCache);
        }
    }

    private static class StorageLog extends KLogStorageFile implements IStorageComparator {

        private ArrayList<String> mList;

        public StorageLog(String dir, ArrayList<String> files, StorageFile.StorageAction action) {
            super(dir, null, action);
            mList = files;
        }

        @Override
        public boolean compare(File source) {
            if (mList == null) {
                return false;
            }
            if (source != null) {
                String fileName = source.getName();
                if (!TextUtils.isEmpty(fileName)) {
                    for (String verify : mList) {
                        if (fileName.equals(verify)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Receives the storage result of each flush that reached onResponse.
     */
    public interface FileSavedCallBack {
        void completed(boolean success);
    }
}
