// Stand-in for the Baidu client update SDK (com.baidu.clientupdate), written from the app's callers: it asks the stand-in server for the latest version and downloads the file the server serves.
package com.baidu.clientupdate.download;

import java.io.Serializable;

public class Download implements Serializable {
    /** Names the app the download belongs to (its package name and the file URL). */
    public String mSourceKey;
    public String mUrl;
    public String mSavedPath;
    public String mFileName;
    public long mFileLength;
    public long mCurrentLength;
    public DownloadState mState = DownloadState.WAITING;

    public DownloadState getState() {
        return mState;
    }
}
