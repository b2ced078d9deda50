/*
 * Asks the system for runtime permissions on behalf of a pending web permission request, then
 * grants or denies that request and closes. onStart requests the permissions listed in the
 * "Resources" extra. The result callback looks up the request by the "PermissionRequest" extra id
 * through the WebView provider.
 */
package com.baidu.webkit.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import m90.MenuActionListener;

public class PermissionActivity extends Activity {

    public final static int REQUEST_CAMERA_RECORD_CODE = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch mode returned before super.onCreate is handed back afterwards, so the two
        // listener calls must bracket it.
        int lancherMode = MenuActionListener.beforeOnCreate(this);
        super.onCreate(savedInstanceState);
        MenuActionListener.afterOnCreate(this, lancherMode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String requestId = getIntent().getStringExtra("PermissionRequest");
        PermissionRequest request = WebViewFactory.getProvider().getPermissionRequest(requestId);

        if (request != null && requestCode == REQUEST_CAMERA_RECORD_CODE) {
            List<String> authorized = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    authorized.add(permissions[i]);
                }
            }

            // Grants only when every requested permission was granted; a single refusal, or an
            // empty result array, denies the whole request.
            if (authorized.size() > 0 && authorized.size() == permissions.length){
                request.grant(authorized.toArray(new String[authorized.size()]));
            }else{
                request.deny();
            }
            // The activity finishes in both branches, even when no matching request is found.
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        String permissions[] = getIntent().getStringArrayExtra("Resources");

        if (permissions != null && permissions.length > 0) {
            requestPermissions(permissions, REQUEST_CAMERA_RECORD_CODE);
        }
    }
}
