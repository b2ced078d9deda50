/*
 * Handles the camera choice in the fragment's picker. It closes the chooser, then opens the camera
 * right away if both storage-write and camera permissions are granted, or otherwise requests both
 * together. Its request code, 10057, differs from the storage-only request's 10056 in
 * StoragePermissionClickListener, so the two requests can be told apart.
 */
package com.baidu.searchbox.record.ui;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CameraPermissionClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public RecordEditFragment activity;

    public CameraPermissionClickListener(RecordEditFragment activity) {
        // A Titan patch may take over the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.$ic != null) {
            Interceptable interceptable = this.$ic;
            // A non-null interceptor result skips closing the chooser as well as the permission
            // check.
            if (interceptable.invokeL(1048576, this, v) != null) {
                return;
            }
        }
        // Done before the check so the chooser is gone whether the camera opens or a permission
        // dialog appears.
        this.activity.dismissChooser();
        // Both permissions must be granted; if only one is, the request below still lists both.
        if (this.activity.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") && this.activity.hasPermission("android.permission.CAMERA")) {
            this.activity.openCamera();
            return;
        }
        // For example, with storage granted but camera denied, this asks for both and sends
        // request code 10057 rather than opening the camera.
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        this.activity.requestPermissions(permissions, 10057);
    }
}
