/* Stand-in for the location SDK's client (no registry serves the SDK): it locates through the platform's location
 * service (android.location), adds the address from the platform's Geocoder when asked, and reports each fix in the
 * coordinate type that its option names, converting between wgs84, gcj02, bd09ll and bd09 itself. */
package client;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final double EARTH_RADIUS = 6378137.0;
    private static final double KRASOVSKY_A = 6378245.0;
    private static final double KRASOVSKY_EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** The last fix reported, or null. */
    public volatile BDLocation lastLocation;
    /** Between start() and stop(). */
    public volatile boolean started;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LocationClientListener> listeners = new CopyOnWriteArrayList<>();
    private volatile LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(LocationClientListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** 1 in the foreground, 2 in the background: the platform locates the same way in both. */
    public void setProcessState(int state) {
    }

    public void start() {
        started = true;
        handler.post(() -> {
            for (LocationClientListener listener : listeners) {
                listener.onInitSucess();
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** 0 when a fix is being taken (the listeners hear it), 1 before start(). */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(this::locate);
        return 0;
    }

    private void locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        List<String> providers = new ArrayList<>();
        if (manager != null && option.c && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (!permitted || providers.isEmpty()) {
            report(failure(62));
            return;
        }
        Location best = null;
        for (String provider : providers) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (best == null || known.getTime() > best.getTime())) {
                best = known;
            }
        }
        if (best != null) {
            report(toFix(best));
            return;
        }
        manager.getCurrentLocation(providers.get(0), null, context.getMainExecutor(),
                fix -> report(fix == null ? failure(63) : toFix(fix)));
    }

    private static BDLocation failure(int code) {
        BDLocation location = new BDLocation();
        location.a = code;
        location.time = System.currentTimeMillis();
        return location;
    }

    private BDLocation toFix(Location fix) {
        BDLocation location = new BDLocation();
        location.a = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 61 : 161;
        location.c = fix.getLatitude();
        location.d = fix.getLongitude();
        location.coorType = "wgs84";
        location.radius = fix.getAccuracy();
        location.time = System.currentTimeMillis();
        if ("all".equals(option.addrType) && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    location.addressStr = address.getAddressLine(0);
                    location.country = address.getCountryName();
                    location.countryCode = address.getCountryCode();
                    location.province = address.getAdminArea();
                    location.city = address.getLocality();
                    location.district = address.getSubLocality();
                    location.street = address.getThoroughfare();
                    location.streetNo = address.getSubThoroughfare();
                }
            } catch (Exception e) {
                // no address: the fix goes out without it
            }
        }
        String wanted = option.coorType;
        if ("gcj02".equals(wanted)) {
            return convertCoorType(location, "gps2gcj");
        }
        if ("bd09ll".equals(wanted) || "bd09".equals(wanted)) {
            return convertCoorType(convertCoorType(location, "gps2gcj"), wanted);
        }
        return location;
    }

    private void report(BDLocation location) {
        lastLocation = location;
        for (LocationClientListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * A copy of location with its coordinates converted: gps2gcj (wgs84 to gcj02), gcj2wgs, bd09ll and bd09 (gcj02
     * to Baidu's longitude/latitude, or to its Mercator metres), bd09ll2gcj and bd092gcj (back to gcj02). An
     * unknown mode leaves the coordinates as they are.
     */
    public static BDLocation convertCoorType(BDLocation location, String mode) {
        BDLocation out = location.copy();
        double lat = location.c;
        double lng = location.d;
        double[] result;
        switch (mode == null ? "" : mode) {
            case "gps2gcj":
                result = wgsToGcj(lat, lng);
                out.coorType = "gcj02";
                break;
            case "gcj2wgs":
                double[] shifted = wgsToGcj(lat, lng);
                result = new double[] {2 * lat - shifted[0], 2 * lng - shifted[1]};
                out.coorType = "wgs84";
                break;
            case "bd09ll":
                result = gcjToBd(lat, lng);
                out.coorType = "bd09ll";
                break;
            case "bd09":
                double[] bd = gcjToBd(lat, lng);
                result = new double[] {
                        EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(bd[0]) / 2)),
                        EARTH_RADIUS * Math.toRadians(bd[1])};
                out.coorType = "bd09";
                break;
            case "bd09ll2gcj":
                result = bdToGcj(lat, lng);
                out.coorType = "gcj02";
                break;
            case "bd092gcj":
                result = bdToGcj(Math.toDegrees(2 * Math.atan(Math.exp(lat / EARTH_RADIUS)) - Math.PI / 2),
                        Math.toDegrees(lng / EARTH_RADIUS));
                out.coorType = "gcj02";
                break;
            default:
                return out;
        }
        out.c = result[0];
        out.d = result[1];
        return out;
    }

    private static double[] wgsToGcj(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[] {lat, lng};
        }
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(lat);
        double magic = 1 - KRASOVSKY_EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((KRASOVSKY_A * (1 - KRASOVSKY_EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (KRASOVSKY_A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[] {lat + dLat, lng + dLng};
    }

    private static double[] gcjToBd(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[] {z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] bdToGcj(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[] {z * Math.sin(theta), z * Math.cos(theta)};
    }
}
