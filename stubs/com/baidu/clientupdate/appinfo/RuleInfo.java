// Stand-in for the Baidu client update SDK (com.baidu.clientupdate), written from the app's callers: it asks the stand-in server for the latest version and downloads the file the server serves.
package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

public class RuleInfo implements Serializable {
}
