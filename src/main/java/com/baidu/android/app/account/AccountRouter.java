package com.baidu.android.app.account;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.unitedscheme.BaseRouter;

import appcontext.AppContextHolder;

/** The account pages' way out: scheme links through the app's router, and the picture crop screen. */
public final class AccountRouter {
    private static final AccountRouter INSTANCE = new AccountRouter();

    public static AccountRouter getInstance() {
        return INSTANCE;
    }

    /** Opens a scheme link, or a web address in the app's browser page. */
    public boolean openScheme(String scheme) {
        return !TextUtils.isEmpty(scheme) && BaseRouter.navigate(AppContextHolder.getAppContext(), scheme);
    }

    /** Hands a scheme link to the app's scheme dispatchers; false when none takes it. */
    public boolean invokeScheme(String scheme) {
        return BaseRouter.invokeScheme(AppContextHolder.getAppContext(), scheme);
    }

    /**
     * Asks the system's crop screen to crop the picture, square when asked and to the given output
     * size when one is given; its result comes back to the activity under requestCode.
     */
    public void startCropImage(Activity activity, int requestCode, Uri source, Uri output, String title,
                               boolean square, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.setClipData(ClipData.newRawUri(null, output));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            UniversalToast.makeText(activity, com.wantalk.dralatec.R.string.account_upload_photo_failure).showToast();
        }
    }
}
