/*
 * Checks the fine and coarse location permissions for an Activity and reads their results as a
 * pair, so each helper needs both permissions to agree.
 */
package com.baidu.ugc.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class LocationPermissions {
    /**
     * True only when both fine and coarse location are granted; either one alone gives false.
     */
    public static boolean hasLocationPermission(Activity activity) {
        int fine = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        return fine == PackageManager.PERMISSION_GRANTED && coarse == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when the system would show a rationale for both permissions.
     */
    public static boolean shouldShowLocationRationale(Activity activity) {
        boolean fine = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        return fine && coarse;
    }

    /**
     * Reads the first two grant results in order, so the request must list the two location
     * permissions first; fewer than two results give false.
     */
    public static boolean areLocationGranted(int[] results) {
        if (results != null && results.length >= 2
                && results[0] == PackageManager.PERMISSION_GRANTED && results[1] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
