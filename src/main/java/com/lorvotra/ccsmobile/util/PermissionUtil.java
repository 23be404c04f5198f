/*
 * Asks for one runtime permission as soon as an instance is built and reports the outcome through
 * the listener. If the permission is already granted, the listener fires at once. Otherwise the
 * host Activity must pass its onRequestPermissionsResult call on to this object, which matches the
 * request code and then calls onPermissionOk or onPermissionDenied.
 */
package com.lorvotra.ccsmobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public onPermissionOkListener okListener;
    public Context mContext;

    public PermissionUtil(Context context, int requestCode, String permission, onPermissionOkListener permissionOkListener) {
        mContext = context;
        this.requestCode = requestCode;
        okListener = permissionOkListener;
        this.permission = permission;
        requestPermission();
    }

    /**
     * Field initializers run before the constructor body, so these defaults never overwrite the
     * values the constructor assigns.
     */
    public int requestCode = 0;
    public String permission="";

    public void requestPermission() {
        // Below Android M, permissions are granted at install time, so the listener is told at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(mContext, permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // The context must be an Activity here, or the cast throws.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{permission}, requestCode);
            } else {
                okListener.onPermissionOk();
            }
        } else {
            okListener.onPermissionOk();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Results carrying other request codes are ignored, so one host can serve several
        // requests.
        if (requestCode == this.requestCode) {
            // Only the first result is checked, because exactly one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                okListener.onPermissionOk();
            } else {
                okListener.onPermissionDenied();
            }
        }
    }

    public interface onPermissionOkListener {
        void onPermissionOk();
        void onPermissionDenied();
    }
}
