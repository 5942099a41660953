package com.baidu.ugc.feature.authority.util;

import android.os.Build;

/**
 * The vendor system the phone runs.
 */
public class OSUtils {
    public enum ROM {
        FuntouchOS, Other
    }

    public static ROM getRom() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) ? ROM.FuntouchOS : ROM.Other;
    }
}
