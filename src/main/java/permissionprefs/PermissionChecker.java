/*
 * Returns DangerousPermissionUtils.isPermissionGroupGranted's answer for the given Context and
 * permission array, adding no logic of its own.
 */
package permissionprefs;

import android.content.Context;

import com.baidu.searchbox.permission.DangerousPermissionUtils;

public final class PermissionChecker {
   public static final boolean isGroupGranted(Context context, String[] permissions) {
      return DangerousPermissionUtils.isPermissionGroupGranted(context, permissions);
   }
}
