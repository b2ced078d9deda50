package locationsource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.location.activity.LocationEmptyActivity;
import com.baidu.searchbox.permission.DangerousPermissionManager;
import com.baidu.searchbox.permission.DangerousPermissionUtils;
import com.baidu.ubc.UBCManager;
import com.wantalk.dralatec.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

import app.privacy.PrivacyManager;
import location.PermissionResultCallback;
import ui.ServiceLocator;

/**
 * The app's location sources: which callers may ask for the location permission (and whether a
 * coarse grant is enough for them), the screens that ask, whether location may be used at all,
 * and the location events, reported to the statistics service under "location".
 */
public final class LocationSourceRegistry {
    /** The permission screen's own source; a coarse grant is enough for it. */
    private static final Map<String, Boolean> SOURCES = Collections.singletonMap("default", true);
    private static final LocationSourceRegistry INSTANCE = new LocationSourceRegistry();

    public static LocationSourceRegistry getInstance() {
        return INSTANCE;
    }

    public static LocationSourceRegistry getStateChecker() {
        return INSTANCE;
    }

    public static LocationSourceRegistry getDialogHandler() {
        return INSTANCE;
    }

    /** Location stays off until the user agrees to the privacy policy. */
    public boolean isDisabled() {
        return !PrivacyManager.isAgreed();
    }

    public boolean isAllowed() {
        return !isDisabled() && SearchBoxLocationManager.isCoarseLocationPermissionGranted();
    }

    public boolean isSourceRegistered(String source) {
        return source != null && SOURCES.containsKey(source);
    }

    public boolean allowsPartialGrant(String source) {
        return source != null && Boolean.TRUE.equals(SOURCES.get(source));
    }

    /** Asks for the permission on the empty screen, which answers the manager's held callback. */
    public void showDialog(Context context, String source, PermissionResultCallback callback) {
        Intent intent = new Intent(context, LocationEmptyActivity.class)
                .putExtra("from", "from_normal")
                .putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Refused for good: offers the app's settings page, then runs onDone either way. */
    public void showPermissionGuideDialog(Activity activity, String source, Runnable onDone) {
        DangerousPermissionUtils.requestGrantPermissionsDialog(source,
                activity.getString(R.string.location_permission_guide),
                new DangerousPermissionManager.RequestGrantPermissionCallBack() {
                    @Override
                    public void isGranted() {
                        onDone.run();
                    }

                    @Override
                    public void isClosed() {
                        onDone.run();
                    }
                });
    }

    /** Tells the user, before the permission prompt, that the device's location switch is off. */
    public void checkLocationSwitch(Activity activity) {
        if (!SearchBoxLocationManager.isLocationEnabled()) {
            UniversalToast.makeText(activity, R.string.location_switch_off).showToast();
        }
    }

    public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            report("permission", permissions[i], grantResults[i] == 0 ? "granted" : "denied", null);
        }
    }

    /** The app configures no IP-location service, so IP lookups answer null. */
    public String getIpLocationUrl() {
        return null;
    }

    public void reportEvent(String source, String type, String value, String ext) {
        report(source, type, value, ext);
    }

    public void reportEvent(String eventId, String type, String ext) {
        report(eventId, type, null, ext);
    }

    public void recordEvent(String eventId, String taskId, String type, String locState) {
        report(eventId, type, taskId, locState);
    }

    public void recordResult(String state, String value) {
        report("location_result", state, value, null);
    }

    private static void report(String from, String type, String value, String ext) {
        UBCManager ubc = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        if (ubc == null) {
            return;
        }
        try {
            ubc.onEvent("location", new JSONObject().put("from", from).put("type", type)
                    .putOpt("value", value).putOpt("ext", ext));
        } catch (JSONException ignored) {
        }
    }
}
