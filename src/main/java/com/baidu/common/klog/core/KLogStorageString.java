package com.baidu.common.klog.core;

import com.baidu.storage.opertion.StorageString;

/**
 * Text file of the log core, stored like {@link KLogStorageFile} under "klog/<appId>".
 */
public class KLogStorageString extends StorageString {

    public KLogStorageString(String rootDir, String fileName, StorageAction action) {
        super(rootDir, fileName, action);
    }

    @Override
    public String getFileDir() {
        return "klog" + "/" + KLogHelper.getInstance().getAppId();
    }
}
