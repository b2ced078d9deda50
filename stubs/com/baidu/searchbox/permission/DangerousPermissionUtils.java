/* Stand-in for the framework's runtime-permission helpers (com.baidu.searchbox.permission), which no registry serves. */
package com.baidu.searchbox.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.appframework.BdBoxActivityManager;

/**
 * Checks and requests runtime permissions. A request from an activity goes through a headless
 * fragment, so the system's answer reaches the given callback.
 */
public final class DangerousPermissionUtils {
    private static final String FRAGMENT_TAG = "dangerous_permission_request";

    private DangerousPermissionUtils() {
    }

    public static boolean isPermissionGroupGranted(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAppOnForeground() {
        return BdBoxActivityManager.isForeground();
    }

    /**
     * Asks for permissions; callback hears the answer. Already granted permissions are answered at
     * once, and so is a request without an activity (with the current state).
     */
    @SuppressWarnings("deprecation")
    public static void requestPermissions(String source, Context context, String[] permissions, int requestCode,
            DangerousPermissionManager.RequestSystemPermissionCallBack callback) {
        if (isPermissionGroupGranted(context, permissions) || !(context instanceof Activity)) {
            if (callback != null) {
                callback.onRequestPermissionsResult(requestCode, permissions, currentResults(context, permissions));
            }
            return;
        }
        FragmentManager fm = ((Activity) context).getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Shows, at the top of activity, why the permissions are asked for while the system prompt is
     * up. The returned callback closes it when the answer comes in.
     */
    public static DangerousPermissionManager.RequestSystemPermissionCallBack showPermissionInstrumentWindow(
            String source, Activity activity, String[] permissions) {
        if (activity == null || activity.isFinishing() || isPermissionGroupGranted(activity, permissions)) {
            return (requestCode, perms, results) -> { };
        }
        TextView text = new TextView(activity);
        StringBuilder names = new StringBuilder();
        for (String permission : permissions) {
            names.append(permission.substring(permission.lastIndexOf('.') + 1)).append(' ');
        }
        text.setText(names.toString().trim());
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        PopupWindow window = new PopupWindow(text, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        } catch (RuntimeException e) {
            // The window may not be attached yet; the request still goes on without the note.
        }
        return (requestCode, perms, results) -> window.dismiss();
    }

    /** Offers to open the app's settings to grant permissionName there. */
    public static void requestGrantPermissionsDialog(String source, String permissionName,
            DangerousPermissionManager.RequestGrantPermissionCallBack callback) {
        Activity activity = BdBoxActivityManager.getRealTopActivity();
        if (activity == null) {
            if (callback != null) {
                callback.isClosed();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(permissionName)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    if (callback != null) {
                        callback.isGranted();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.isClosed();
                    }
                })
                .show();
    }

    static int[] currentResults(Context context, String[] permissions) {
        int[] results = new int[permissions == null ? 0 : permissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = context != null && context.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return results;
    }

    /** Asks for the permissions once attached and removes itself when answered. */
    @SuppressWarnings("deprecation")
    public static class RequestFragment extends Fragment {
        String[] permissions;
        int requestCode;
        DangerousPermissionManager.RequestSystemPermissionCallBack callback;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (permissions != null) {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] perms, int[] grantResults) {
            if (callback != null) {
                callback.onRequestPermissionsResult(code, perms, grantResults);
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
