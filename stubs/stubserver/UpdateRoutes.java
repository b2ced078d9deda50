// Stands in for the app's API server: app updates (the releases it holds, newest last).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateRoutes {
    /** One published version of a package. */
    public static final class Release {
        public String packageName = "";
        public long versionCode;
        public String versionName = "";
        public String changelog = "";
        public boolean force;
        /** The package file that the release's download serves. */
        public byte[] apk = new byte[0];
    }

    private final ApiServer api;
    private final List<Release> all = new ArrayList<>();

    UpdateRoutes(ApiServer api) {
        this.api = api;
        api.route("/api/us/update/check", this::check);
    }

    public synchronized Release publish(Release r) {
        all.add(r);
        return r;
    }

    /** The package file named name-versionName.apk, or null. */
    synchronized byte[] file(String fileName) {
        for (Release r : all) {
            if ((r.packageName + "-" + r.versionName + ".apk").equals(fileName)) return r.apk;
        }
        return null;
    }

    /** GET {name, versionCode}: the newest release of that package above the caller's version, else updateFlag 0. */
    private synchronized Object check(JSONObject p) throws JSONException {
        String name = p.optString("name");
        long current = p.optLong("versionCode");
        Release newest = null;
        for (Release r : all) {
            if (r.packageName.equals(name) && r.versionCode > current && (newest == null || r.versionCode > newest.versionCode)) {
                newest = r;
            }
        }
        if (newest == null) return new JSONObject().put("updateFlag", "0");
        String file = name + "-" + newest.versionName + ".apk";
        return new JSONObject().put("updateFlag", "1").put("forceFlag", newest.force ? "1" : "0")
            .put("versionCode", String.valueOf(newest.versionCode)).put("versionName", newest.versionName)
            .put("changelog", newest.changelog).put("size", String.valueOf(newest.apk.length))
            .put("downloadUrl", api.baseUrl() + "/static/" + file).put("fileName", file);
    }
}
