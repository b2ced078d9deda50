/* Stand-in for the framework's runtime-permission manager (com.baidu.searchbox.permission), which no registry serves. */
package com.baidu.searchbox.permission;

/** Callbacks of a runtime-permission request. */
public final class DangerousPermissionManager {
    private DangerousPermissionManager() {
    }

    /** The system's answer to a permission request. */
    public interface RequestSystemPermissionCallBack {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** The answer to the "grant it in settings" dialog: isGranted when the user went to settings. */
    public interface RequestGrantPermissionCallBack {
        void isGranted();

        void isClosed();
    }
}
