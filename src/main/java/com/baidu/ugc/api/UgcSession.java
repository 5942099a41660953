package com.baidu.ugc.api;

import com.baidu.ugc.storage.CachePaths;

/**
 * One capture session: start() gives the session a new draft folder; source tells where the
 * video came from (2 a clipped local video).
 */
public class UgcSession {
    private static int source;

    public static void start() {
        CachePaths.setSessionId(null);
    }

    public static void setSource(int value) {
        source = value;
    }

    public static int getSource() {
        return source;
    }
}
