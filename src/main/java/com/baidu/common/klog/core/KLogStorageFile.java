/*
 * Storage file whose directory is "klog/" followed by the app id held by KLogHelper, keeping each
 * app id's logs apart.
 */
package com.baidu.common.klog.core;

import com.baidu.storage.opertion.StorageFile;

public class KLogStorageFile extends StorageFile {

    public KLogStorageFile(String rootDir, String fileName, StorageAction action) {
        super(rootDir, fileName, action);
    }

    public KLogStorageFile(String rootDir, String fileName, String newRootDir, String newFileName, StorageAction action) {
        super(rootDir, fileName, newRootDir, newFileName, action);
    }

    @Override
    public String getFileDir() {
        // Before KLogHelper is initialised the app id is null and the path becomes "klog/null".
        return "klog" + "/" + KLogHelper.getInstance().getAppId();
    }
}
