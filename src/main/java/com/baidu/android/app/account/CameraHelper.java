/*
 * Opens the device's camera app for one photo through one shared instance; the result reaches the
 * activity's onActivityResult, and with no camera app a failure toast shows instead.
 */
package com.baidu.android.app.account;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.wantalk.dralatec.R;

/** Takes a photo with the device's camera app; the picture comes back to the activity under requestCode. */
public final class CameraHelper {
    /**
     * The holder's class initialisation builds the instance once, on first use of getInstance.
     */
    public static final class Holder {
        private static final CameraHelper INSTANCE = new CameraHelper();

        private Holder() {
        }

        public static CameraHelper getInstance() {
            return INSTANCE;
        }
    }

    private CameraHelper() {
    }

    public void takePhoto(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } catch (ActivityNotFoundException e) {
            UniversalToast.makeText(activity, R.string.account_upload_photo_failure).showToast();
        }
    }
}
