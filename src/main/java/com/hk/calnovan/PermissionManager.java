/*
 * Wraps EasyPermissions to check and request runtime permissions for an Activity. The result of a
 * request reaches the activity's permission callbacks, tagged with the requestCode given here.
 */
package com.hk.calnovan;

import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PermissionManager {

    /**
     * Returns true only when every permission in the array is already granted.
     */
    public static boolean checkPermission(Activity activity, String[] permissions) {
        return EasyPermissions.hasPermissions(activity, permissions);
    }

    /**
     * ASK FOR PERMISSION
     */
    public static void requestPermission(Activity activity, String rationale, int requestCode, String[] permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    /**
     * Same request as the plain overload, but the rationale dialog uses the given theme. Its
     * negative and positive buttons get fixed Chinese labels, the negative one reading as exiting
     * the program.
     */
    public static void requestPermission(Activity activity, String rationale, int requestCode, String[] permissions, int themeResId) {
        PermissionRequest permissionRequest = new PermissionRequest.Builder(activity, requestCode, permissions)
                .setRationale(rationale)
                .setTheme(themeResId)
                .setNegativeButtonText("退出程序")
                .setPositiveButtonText("确定")
                .build();
        EasyPermissions.requestPermissions(permissionRequest);
    }
}
