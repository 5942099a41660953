// Stand-in for the Baidu security SDK (com.baidu.sofire), written from the app's one caller: the
// signing call returns an empty sign, as the app already allows when the SDK is missing.
package com.baidu.sofire.ac;

import android.content.Context;

public class FH {
    public static String xgz(Context context, String data) {
        return "";
    }
}
