/*
 * ResourceProvider lets the SDK fetch resource files by integer type, check whether a type is
 * ready, open named resources as streams, and obtain the CaptureHost.
 */
package com.baidu.ugc.api;

import java.io.File;
import java.io.InputStream;

public interface ResourceProvider {
    File getResourceFile(int resourceType);

    boolean isResourceReady(int resourceType);

    InputStream getResInputStream(String resName);

    CaptureHost getCaptureHost();
}
