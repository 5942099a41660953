package com.baidu.eureka.tools.utils;

import android.os.Build;

/**
 * Which vendor system (ROM) the device runs.
 */
public class RomUtils {

    /** check("EMUI") is true on Huawei's EMUI, and so on for a vendor name found in the build. */
    public static boolean check(String rom) {
        String name = rom.toUpperCase();
        if ("EMUI".equals(name)) {
            return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
        }
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains(name);
    }
}
