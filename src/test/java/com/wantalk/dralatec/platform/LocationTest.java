/*
 * Checks the location service in three ways. First, a full request from a launched app: permission
 * screen, grant, and a device fix delivered to a registered listener in bd09 coordinates. Second,
 * a permanent refusal that leaves the permission screen open and answers the caller with null.
 * Third, the standalone permission screen accepting a partial grant. The permission screens ask
 * with request code 100, and the tests answer by calling onRequestPermissionsResult directly.
 */
package com.wantalk.dralatec.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.searchbox.location.BoxLocationManager;
import com.baidu.searchbox.location.LocationInfo;
import com.baidu.searchbox.location.RequestConfig;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.location.activity.LocationEmptyActivity;
import com.baidu.searchbox.location.activity.LocationPermissionActivity;
import com.baidu.wanhua.splash.SplashActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.config.ConfigStore;
import stubserver.ApiServer;
import ui.ServiceLocator;

/** The location service: a request with the permission screen, and the device's fix reaching the listeners. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void grantedRequestBringsTheDeviceFixToTheListeners() throws Exception {
        ApiServer api = TestServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The app is started through its launch intent and past its agreement dialog before
            // the location service is fetched.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            LocationManager device = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
            // The network provider is enabled and a fix simulated before the request, so a device
            // location is already there to be read.
            shadowOf(device).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(39.9087);
            fix.setLongitude(116.3975);
            fix.setTime(System.currentTimeMillis());
            shadowOf(device).simulateLocation(fix);

            BoxLocationManager locations = ServiceLocator.getService(BoxLocationManager.SERVICE_REFERENCE);
            List<LocationInfo> heard = new ArrayList<>();
            // Collects each delivered location. Any service error fails the test at once.
            locations.addLocationListener(new BoxLocationManager.LocationListener() {
                @Override
                public void onReceiveLocation(LocationInfo info) {
                    heard.add(info);
                }

                @Override
                public void onServiceError(int errorCode) {
                    // Throwing inside the callback turns a service error into a test failure.
                    throw new AssertionError("error " + errorCode);
                }
            });
            RequestConfig config = new RequestConfig();
            config.needPermission = true;
            config.sourceName = "default";
            // needPermission asks the service to go through the permission screen, since the app
            // holds no location permission yet.
            locations.requestLocation(splash, config);

            Intent ask = shadowOf(splash).getNextStartedActivity();
            // The request may start other activities too, so intents are skipped until the one for
            // the empty location screen.
            while (ask != null && !LocationEmptyActivity.class.getName().equals(ask.getComponent().getClassName())) {
                ask = shadowOf(splash).getNextStartedActivity();
            }
            LocationEmptyActivity screen = Robolectric.buildActivity(LocationEmptyActivity.class, ask).setup().get();
            assertEquals(100, shadowOf(screen).getLastRequestedPermission().requestCode);
            // The shadow grant makes later permission checks pass. The result callback alone does
            // not change what the app sees.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Both entries are 0, which is PERMISSION_GRANTED.
            screen.onRequestPermissionsResult(100, shadowOf(screen).getLastRequestedPermission().requestedPermissions, new int[] {0, 0});
            assertTrue(screen.isFinishing());
            // Three seconds of main-looper time let delayed location delivery run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            assertEquals(1, heard.size());
            LocationInfo got = heard.get(0);
            assertEquals("bd09", got.coorType);
            // Converting the bd09 result back to wgs84 must return the simulated fix within 1e-4
            // degrees, so the conversion round-trips.
            LocationInfo back = locations.convertLocationCoorType(got, "wgs84");
            assertEquals(39.9087, back.latitude, 1e-4);
            assertEquals(116.3975, back.longitude, 1e-4);
        } finally {
            api.stop();
        }
    }

    /** Refused for good: the empty screen stays to offer the app's settings, and the caller hears no location. */
    @Test
    public void refusalForGoodOffersTheSettingsAndAnswersNothing() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts at "none", so a null at the end shows the callback ran with null rather than
        // never ran.
        AtomicReference<Object> answer = new AtomicReference<>("none");
        RequestConfig config = new RequestConfig();
        config.needPermission = true;
        config.sourceName = "default";
        SearchBoxLocationManager.getInstance(page).getLocationInfo(page, config, answer::set);
        LocationEmptyActivity screen = Robolectric.buildActivity(LocationEmptyActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();

        // -1 is PERMISSION_DENIED for both permissions, with no shadow grant.
        screen.onRequestPermissionsResult(100, shadowOf(screen).getLastRequestedPermission().requestedPermissions,
                new int[] {-1, -1});
        // After a permanent refusal the screen stays open to show its settings dialog.
        assertFalse(screen.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Leaving through the dialog's negative button answers the caller with null and finishes
        // the screen.
        assertNull(answer.get());
        assertTrue(screen.isFinishing());
    }

    /** The permission screen on its own: a coarse grant is enough where the caller allows it. */
    @Test
    public void permissionScreenAnswersItsCaller() {
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // The callback is a static field read by the screen, so it must be set before the screen
        // is built.
        LocationPermissionActivity.callback = new LocationPermissionActivity.PermissionCallback() {
            @Override
            public boolean allowsPartialGrant() {
                // Returning true lets a grant of only some permissions count as success.
                return true;
            }

            @Override
            public void onPermissionResult(boolean granted) {
                answer.set(granted);
            }
        };
        LocationPermissionActivity screen = Robolectric.buildActivity(LocationPermissionActivity.class).setup().get();
        // The first permission is denied and the second granted, which counts as granted because
        // partial grants are allowed.
        screen.onRequestPermissionsResult(100, shadowOf(screen).getLastRequestedPermission().requestedPermissions, new int[] {-1, 0});

        assertEquals(Boolean.TRUE, answer.get());
        assertTrue(screen.isFinishing());
        // A successful grant also sets this flag in ConfigStore.
        assertTrue(ConfigStore.getInstance().getBoolean("location_has_open_request_permission_success", false));
    }
}
