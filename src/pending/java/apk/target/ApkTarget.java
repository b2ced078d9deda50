/*
 * Parses a plugin APK file through the platform PackageManager into component maps, package
 * identity and a cached PackageInfo, which callers query through ApkTargetInfo. The constructor
 * runs loadApkInfo, which parses with a fixed flag set and passes the result to applyPackageInfo.
 * That method fills the fields and points the source path, native library path and data directory
 * at plugin locations. loadPackageInfo reparses only when asked for flags beyond those already
 * loaded, and the value given to setDataDir is carried across every such reparse.
 */
package apk.target;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.megapp.install.ApkInstaller;
import com.baidu.megapp.pm.MAPackageInfo;
import com.baidu.megapp.pm.MAPackageManager;
import com.baidu.megapp.util.MegUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApkTarget implements ApkTargetInfo {

    public Context context;
    public File apkFile;
    public String className;
    public String packageName;
    public String activityName;
    /*
     * key,activity name, value, ActivityInfo object.
     */
    public HashMap activities;
    public HashMap services;
    public List providers;
    public PermissionInfo[] permissions;
    public Bundle metaData;
    /**
     * Flags the cached packageInfo was parsed with; loadPackageInfo widens it by OR after each
     * successful reparse.
     */
    public int flagsMask;

    public PackageInfo packageInfo;
    public String versionName;
    public int versionCode;
    public String dataDir;
    /**
     * Stays true unless the first parse yields no PackageInfo or no applicationInfo.
     */
    public boolean initOk;

    public ApkTarget(Context context, File apkFile) {
        activities = new HashMap();
        services = new HashMap();
        providers = new ArrayList();
        initOk = true;
        this.context = context;
        this.apkFile = apkFile;
        loadApkInfo();
    }

    @Override
    public void setDataDir(String dir) {
        this.dataDir = dir;
        // The guard lets this run before any successful parse; the stored dataDir is also written
        // back by every later non-first applyPackageInfo.
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            packageInfo.applicationInfo.dataDir = dir;
        }
    }

    @Override
    public int getTheme() {
        // Uses the first declared activity's name, recorded by applyPackageInfo.
        return getThemeResource(activityName);
    }

    @Override
    public String getActivityName() {
        return activityName;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public ServiceInfo getService(String name) {
        if (name == null) {
            return null;
        }
        return (ServiceInfo) services.get(name);
    }

    @Override
    public PackageInfo loadPackageInfo(int flags) {
        // Reparses only when flags asks for bits missing from flagsMask. For example, with the
        // initial mask 20621 and flags GET_SIGNATURES 64, the OR is 20685 > 20621, so the archive
        // is parsed again with 20685. With flags GET_ACTIVITIES 1, the OR stays 20621, and the
        // cached value is returned unchanged.
        if (((flagsMask ^ flags) > 0) && ((flagsMask | flags) > flagsMask)) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), flags | flagsMask);
            if (pi != null) {
                // The mask widens only on a successful apply, so a failed parse leaves the earlier
                // packageInfo in place and a later call tries again.
                if (applyPackageInfo(pi, false)) {
                    flagsMask |= flags;
                }
            }

        }

        return packageInfo;
    }

    /**
     * Reads the exported string stored for this package in the plugin package manager, splits it
     * on '|' and trims each part, so "a | b" gives [a, b]; returns null, not an empty list, when
     * that string is null or empty.
     */
    @Override
    public List getExportedAbilities() {
        List<String> list = new ArrayList<String>();
        MAPackageInfo packageInfo = MAPackageManager.getInstance(context).getPackageInfo(getPackageName());
        if (TextUtils.isEmpty(packageInfo.exportedPkg)) {
            return null;
        }
        String[] split = packageInfo.exportedPkg.split("\\|");
        for (String s : split) {
            if (MegUtils.isDebug()) {
                Log.d("ApkTargetMapping", "getExportedAbility: s = " + s.trim());
            }
            list.add(s.trim());
        }
        return list;
    }

    @Override
    public Bundle getMetaData() {
        return metaData;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public List getProviders() {
        return providers;
    }

    /**
     * Falls back to the platform default theme when name is null, no parsed activity has that
     * name, or the activity's resolved theme is 0.
     */
    @Override
    public int getThemeResource(String name) {
        if (name == null) {
            return android.R.style.Theme;
        }
        ActivityInfo info = (ActivityInfo) activities.get(name);
        if (info != null && info.getThemeResource() != 0)
            return info.getThemeResource();
        return android.R.style.Theme;
    }

    @Override
    public boolean initSuccess() {
        return initOk;
    }

    @Override
    public ActivityInfo getActivity(String name) {
        if (name == null) {
            return null;
        }
        return (ActivityInfo) activities.get(name);
    }

    /**
     * Copies parsed data into this object and returns false when pi or its applicationInfo is
     * null; isFirstLoad decides whether the data directory is read from pi or written into it.
     */
    public final boolean applyPackageInfo(PackageInfo pi, boolean isFirstLoad) {
        if (pi == null)
            return false;

        // Set before the applicationInfo check, so packageName changes even when the method then
        // returns false.
        this.packageName = pi.packageName;

        if (pi.applicationInfo == null) {
            return false;
        }

        this.className = pi.applicationInfo.className;
        ActivityInfo[] activityInfos = pi.activities;
        if (activityInfos != null) {
            // The first declared activity becomes the default activity, and its meta-data, not the
            // application's, is what getMetaData returns.
            if (activityInfos.length > 0) {
                ActivityInfo info = activityInfos[0];
                if (info != null) {
                    activityName = info.name;
                    metaData = info.metaData;
                }
            }

            // Entries are keyed by class name and only added or overwritten, never removed, so a
            // reparse keeps components from earlier parses.
            for (ActivityInfo item : activityInfos) {
                if (item != null) {
                    activities.put(item.name, item);
                }
            }
        }

        ServiceInfo[] serviceInfos = pi.services;
        if (serviceInfos != null) {
            for (ServiceInfo item : serviceInfos) {
                if (item != null) {
                    services.put(item.name, item);
                }
            }
        }

        ProviderInfo[] providerInfos = pi.providers;
        if (providerInfos != null) {
            // Unlike activities and services, providers are replaced as a whole whenever the new
            // parse supplies them.
            providers.clear();
            for (ProviderInfo item : providerInfos) {
                providers.add(item);
            }
        }

        permissions = pi.permissions;
        versionCode = pi.versionCode;
        versionName = pi.versionName;

        packageInfo = pi;
        packageInfo.applicationInfo = pi.applicationInfo;

        // Points the source path at the APK file itself and native libraries at a lib folder under
        // a per-package directory inside the root path from ApkInstaller.
        packageInfo.applicationInfo.publicSourceDir = apkFile.getAbsolutePath();
        File rootFile = new File(ApkInstaller.getMegappRootPath(context), packageName);
        File libDir = new File(rootFile, "lib");
        packageInfo.applicationInfo.nativeLibraryDir = libDir.getAbsolutePath();

        // On the first load the parsed data directory is kept; on reloads the stored one, possibly
        // changed through setDataDir, overwrites the freshly parsed value.
        if (isFirstLoad) {
            dataDir = packageInfo.applicationInfo.dataDir;
        } else {
            packageInfo.applicationInfo.dataDir = dataDir;
        }

        return true;
    }

    public final void loadApkInfo() {
        // This set is the baseline that loadPackageInfo compares requested flags against.
        flagsMask = PackageManager.GET_ACTIVITIES |
                PackageManager.GET_SERVICES| PackageManager.GET_PROVIDERS |
                PackageManager.GET_META_DATA | PackageManager.GET_PERMISSIONS |
                PackageManager.GET_CONFIGURATIONS;

        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), flagsMask);
        // On failure the maps and list stay empty and initSuccess reports false.
        if (!applyPackageInfo(pi, true)) {
            initOk = false;
            return;
        }
    }

}
