// Stand-in for the Baidu client update SDK (com.baidu.clientupdate), written from the app's callers: it asks the stand-in server for the latest version and downloads the file the server serves.
package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

public class ClientUpdateInfo implements Serializable {
    /** "1": a newer version exists, "0": none. */
    public String mStatus;
    /** "1": the update is forced. */
    public String mIsForceUpdate;
    public String mVername;
    public String mVercode;
    public String mChangelog;
    public String mDownurl;
    public String mSize;

    @Override
    public String toString() {
        return "ClientUpdateInfo{status=" + mStatus + ", force=" + mIsForceUpdate + ", version=" + mVername
                + ", code=" + mVercode + ", url=" + mDownurl + "}";
    }
}
