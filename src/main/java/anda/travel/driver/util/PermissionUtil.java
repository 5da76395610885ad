/*
 * Requests Android runtime permissions and reports the outcome to a PermissionListener: onGranted
 * when none is missing, otherwise onDenied with the missing ones. requestPermissions checks which
 * permissions are not yet granted and asks the system only for those. The activity must pass its
 * onRequestPermissionsResult and onActivityResult calls on to the tool so that it can report. The
 * tool keeps the last requested list so it can check again after the user returns from another
 * screen.
 */
package anda.travel.driver.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports whether all were granted.
 */
public class PermissionUtil {

    public interface PermissionListener {
        void onGranted();

        /**
         * Receives only the permissions that were refused.
         */
        void onDenied(String... deniedPermission);
    }

    public static PermissionTool create(PermissionListener listener) {
        return new PermissionTool(listener);
    }

    public static class PermissionTool {
        /**
         * Marks this tool's requests in the activity's result callbacks; results with other codes
         * are ignored.
         */
        private static final int REQUEST_CODE = 0x101;
        private final PermissionListener listener;
        /**
         * The last requested list, kept for onActivityResult. It is empty until requestPermissions
         * runs, so a result before that reports granted.
         */
        private String[] permissions = new String[0];

        PermissionTool(PermissionListener listener) {
            this.listener = listener;
        }

        public void requestPermissions(Activity activity, String... permissions) {
            this.permissions = permissions;
            String[] denied = denied(activity, permissions);
            // Everything is already granted, so the tool reports at once without showing a system
            // dialog.
            if (denied.length == 0) {
                listener.onGranted();
            } else {
                ActivityCompat.requestPermissions(activity, denied, REQUEST_CODE);
            }
        }

        /**
         * Back from a screen started with the request code: the permissions are checked again.
         */
        public void onActivityResult(Activity activity, int requestCode, int resultCode) {
            if (requestCode == REQUEST_CODE) {
                report(denied(activity, permissions));
            }
        }

        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission without a matching result counts as denied: with permissions [A, B]
                // and grantResults [GRANTED], B is reported.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            report(denied.toArray(new String[0]));
        }

        private void report(String[] denied) {
            if (denied.length == 0) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }

        /**
         * Asking for CAMERA and LOCATION with only CAMERA granted returns just LOCATION.
         */
        private static String[] denied(Activity activity, String[] permissions) {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            return denied.toArray(new String[0]);
        }
    }
}
