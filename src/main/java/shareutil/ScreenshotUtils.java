package shareutil;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.baidu.ubc.UBCManager;

import java.io.File;

import ui.ServiceLocator;

/** What the screenshot popup needs from the device: how to reach the screenshot, and the stats service. */
public final class ScreenshotUtils {
    private ScreenshotUtils() {
    }

    /** From Android 10 an app reads another app's pictures through their content address, not their file path. */
    public static boolean useSourceUri() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    public static UBCManager getUbcManager() {
        return ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
    }
}
