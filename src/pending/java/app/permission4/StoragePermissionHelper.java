/*
 * Requests the read and write external storage permissions for an Activity context and reports
 * success through grantListener.onPermissionGranted with the request code.
 * requestStoragePermission either reports at once, asks the system directly while showing an
 * instrument window whose callback is kept in requestCallback, or shows a grant dialog; the choice
 * depends on the persisted has_deny_sdcard_permission flag. The host must forward
 * onRequestPermissionsResult and onActivityResult so the helper can check the result again and
 * notify. The flag is cleared when a denial arrives and neither permission still shows a
 * rationale.
 */
package app.permission4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.permission.DangerousPermissionManager;
import com.baidu.searchbox.permission.DangerousPermissionManager.RequestSystemPermissionCallBack;
import com.baidu.searchbox.permission.DangerousPermissionUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class StoragePermissionHelper {

    // Titan hotfix interceptor
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Context context;
    /**
     * Set only on the direct system-request path, so results that arrive before such a request
     * skip the forwarding step.
     */
    public DangerousPermissionManager.RequestSystemPermissionCallBack requestCallback;
    public String[] permissions;
    public AppContextProvider grantListener;

    /**
     * When the interceptor returns flag bit 1, it runs the constructor body itself and the
     * assignments below are skipped.
     */
    public StoragePermissionHelper(Context context2, AppContextProvider grantListener2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[2];
            initContext.initArgs = initArgs;
            initArgs[0] = context2;
            initArgs[1] = grantListener2;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        String[] strArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        this.permissions = strArr;
        this.context = context2;
        this.grantListener = grantListener2;
    }

    public final boolean isSdcardPermissionDenied() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Defaults to true when nothing is stored, so the first request goes straight to the
        // system permission prompt.
        return PreferenceUtils.getBoolean("has_deny_sdcard_permission", true);
    }

    /**
     * Both result codes and the intent are ignored; only the current grant state of both
     * permissions decides whether the listener is told, using requestCode i.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeIIL(1048577, this, i, i2, intent) == null) && DangerousPermissionUtils.isPermissionGroupGranted(this.context, this.permissions)) {
            this.grantListener.onPermissionGranted(i);
        }
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeILL(1048578, this, i, strArr, iArr) == null) {
            if (this.requestCallback != null) {
                this.requestCallback.onRequestPermissionsResult(i, strArr, iArr);
            }
            boolean z = true;
            // Any -1 (denied) entry marks the request as failed; for example {0, -1} gives false,
            // while an empty results array counts as granted.
            for (int i2 : iArr) {
                if (i2 == -1) {
                    z = false;
                }
            }
            if (z) {
                this.grantListener.onPermissionGranted(i);
            } else if (isPermanentlyDenied()) {
                setSdcardPermissionDenied(false);
            }
        }
    }

    public void requestStoragePermission(String str, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048579, this, str, i) == null) {
            if (!DangerousPermissionUtils.isPermissionGroupGranted(this.context, this.permissions)) {
                if (isSdcardPermissionDenied()) {
                    // The context is cast to Activity here, so a non-Activity context throws
                    // ClassCastException on this path.
                    this.requestCallback = DangerousPermissionUtils.showPermissionInstrumentWindow("picture_browser_permission", (Activity) this.context, this.permissions);
                    ActivityCompat.requestPermissions((Activity) this.context, this.permissions, i);
                } else {
                    // The dialog is driven by a PermissionDialogListener that holds this helper,
                    // keyed by the caller's scene string str and the "storage" group.
                    DangerousPermissionUtils.requestGrantPermissionsDialog(str, "storage", new PermissionDialogListener(this));
                }
            } else {
                // Both permissions are already held, so the listener is notified at once with the
                // caller's request code.
                this.grantListener.onPermissionGranted(i);
            }
        }
    }

    public final void setSdcardPermissionDenied(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048580, this, z) == null) {
            PreferenceUtils.setBoolean("has_deny_sdcard_permission", z);
        }
    }

    // True when the system no longer shows a rationale for either storage permission
    public final boolean isPermanentlyDenied() {
        boolean z = false;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048581, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        try {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, "android.permission.READ_EXTERNAL_STORAGE")) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
