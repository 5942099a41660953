/*
 * Describes one uploading log file found by KLogFile.getAllLogFiles and reads it back
 * synchronously, using the same directory, sd-card and must-success settings as the KLogFile that
 * listed it.
 */
package com.baidu.common.klog.core;

import com.baidu.storage.opertion.StorageFile;

//待上传日志文件的信息
class KLogFileInfo {

    private String mLogDir;

    private boolean mIsUseSdCard;

    private boolean mIsMustSuccess;

    public String mFileName;

    public long mFileSize;

    /**
     * File.lastModified value, 0 when unknown; used for the three-day age check.
     */
    public long mLastModified;

    public KLogFileInfo(String logDir, boolean isUseSdCard, boolean isMustSuccess, String fileName, long fileSize, long lastModified) {
        mLogDir = logDir;
        mIsUseSdCard = isUseSdCard;
        mIsMustSuccess = isMustSuccess;
        mFileName = fileName;
        mFileSize = fileSize;
        mLastModified = lastModified;

    }

    public byte[] readBytes() {
        StorageFile readFile = new KLogStorageFile(mLogDir, mFileName, StorageFile.StorageAction.READ);
        readFile.setSdCard(mIsUseSdCard);
        if (!mIsMustSuccess) {
            readFile.setOperateType(StorageFile.OperateType.TRY_SUCCESS);
            readFile.setPriority(3);
        }
        // Runs synchronously; a failed read returns null rather than partial data.
        readFile.execute();
        return readFile.isSuccess() ? readFile.getData() : null;
    }

    public String readString() {
        // Same read as readBytes, but returns the content as text through KLogStorageString.
        KLogStorageString readFile = new KLogStorageString(mLogDir, mFileName, StorageFile.StorageAction.READ);
        readFile.setSdCard(mIsUseSdCard);
        if (!mIsMustSuccess) {
            readFile.setOperateType(StorageFile.OperateType.TRY_SUCCESS);
            readFile.setPriority(3);
        }
        readFile.execute();
        return readFile.isSuccess() ? readFile.getContent() : null;
    }
}
