/*
 * Gets the name of the current process and tells whether it is the main process, meaning the one
 * whose name equals the package name. The name comes first from ActivityManager's list of running
 * processes, matched by pid. If that gives nothing, it is read from the process's cmdline file
 * under /proc. Any exception makes the result an empty string.
 */
package com.baidu.eureka.tools.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessUtils {
    /**
     * 获取当前APP所在进程名字
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context){
        // A null ActivityManager or any other failure lands in the catch, which returns "", so the
        // result is never null.
        try {
            int mPid = android.os.Process.myPid();
            String mProcessName = "";
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = mActivityManager.getRunningAppProcesses();
            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
                    if (appProcess.pid == mPid) {
                        mProcessName = appProcess.processName;
                        break;
                    }
                }
            }

            // 兼容部分机型
            if (TextUtils.isEmpty(mProcessName)) {
                BufferedReader reader = null;
                try {
                    // The cmdline file separates its entries with NUL bytes. Reading stops at the
                    // first 0 byte or at the end of the file (-1), so only the first entry, the
                    // process name, is kept. ISO-8859-1 maps each byte to exactly one char.
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                            "/p" + "roc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                    int c = 0;
                    StringBuilder processName = new StringBuilder();
                    while ((c = reader.read()) > 0) {
                        processName.append((char) c);
                    }
                    return processName.toString();

                } finally {
                    // The reader is closed even when reading throws, and the exception then
                    // reaches the outer catch.
                    if (reader != null) {
                        reader.close();
                    }
                }
            }

            return mProcessName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否是主进程
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        // getProcessName never returns null, so equals cannot throw here; a failed lookup gives
        // "", which counts as not the main process.
        String currentProcessName = getProcessName(context);
        String mainProcessName = context.getPackageName();

        if (currentProcessName.equals(mainProcessName)) {
            return true;
        }

        return false;
    }
}
