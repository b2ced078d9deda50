/*
 * Installs, mirrors, links and removes engine packages under the app's files directory, in one
 * directory per engine version under zeus/engines. install opens the zip and reads its "version"
 * entry for the engine version and the minimum SDK version, and refuses engines that need a newer
 * SDK. It then recreates the version directory and extracts each entry through unzipEngine,
 * copying libraries named in extraLibs a second time under mirror names. Last, it deletes the zip
 * and stores engine version → SDK version in the "zeus_installed_engines" preferences, which
 * uninstall later removes along with the directory. Failures go to notifyInstallFailed, which
 * informs the optional listener and the load statistics. Every path method builds on
 * zeusEnginesDir, so initFields must run first, and each method first offers the call to the Titan
 * hook $ic.
 */
package com.baidu.webkit.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.system.Os;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.webkit.sdk.BuildVersion;
import com.baidu.webkit.sdk.LoadErrorCode;
import com.baidu.webkit.sdk.Log;
import com.baidu.webkit.sdk.abtest.ABTestSDK;
import com.baidu.webkit.sdk.performance.ZeusPerformanceTiming;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import engineutil.FileUtils;
import engineutil.VersionFileReader;

public final class ZeusEngineInstaller {
    // Titan hotfix hook; when set, it may take over any method of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public IZeusEngineInstallListener installListener;
    public SharedPreferences installedEnginesPrefs;
    /**
     * Library file names that get a second, mirror-named copy; null when no names were given.
     */
    public Set<String> extraLibs;
    /**
     * Always ends with a separator, so callers append a version or file name directly.
     */
    public String zeusEnginesDir;

    public ZeusEngineInstaller(Context context) {
        initDefault(context);
    }

    public static void writeStreamToFile(InputStream is, String fileName) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65538, null, is, fileName) != null) {
            return;
        }
        // try-with-resources closes the output on every exit, including the return inside the
        // loop; the input stream stays open and the caller closes it.
        try (FileOutputStream fileOutputStream = new FileOutputStream(new File(fileName))) {
            byte[] buffer = new byte[1024000];
            while (true) {
                int len = is.read(buffer, 0, 1024000);
                // read returns -1 at end of stream, which ends the copy.
                if (len <= 0) {
                    return;
                }
                fileOutputStream.write(buffer, 0, len);
            }
        }
    }

    private static void checkEntryInside(String directory, String filePath) throws IOException {
        // Canonical paths resolve ".." segments and links, so an entry name such as "../x"
        // resolves outside the directory and fails the prefix test.
        String basePath = new File(directory).getCanonicalPath();
        String targetPath = new File(filePath).getCanonicalPath();
        // The trailing separator stops a sibling such as "engines10" from matching a base of
        // "engines1".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.startsWith(prefix)) {
            throw new IOException("zip entry outside install dir: " + filePath);
        }
    }

    /**
     * Compares dotted numbers part by part, a missing part counting as 0, so "11.24" is newer than
     * "11.23.26.13" and "11.23" equals "11.23.0".
     */
    private static boolean isNewerVersion(String version, String other) {
        String[] parts = version.trim().split("\\.");
        String[] otherParts = other.trim().split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            long part = i < parts.length ? Long.parseLong(parts[i]) : 0;
            long otherPart = i < otherParts.length ? Long.parseLong(otherParts[i]) : 0;
            if (part != otherPart) {
                return part > otherPart;
            }
        }
        // Equal versions give false, so an engine whose minimum SDK equals the running SDK is
        // accepted.
        return false;
    }

    public static void deleteFile(String fullPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65539, null, fullPath) != null) {
            return;
        }
        // Null or empty paths are ignored without running rm.
        if (TextUtils.isEmpty(fullPath)) {
            return;
        }
        try {
            Runtime.getRuntime().exec(new String[]{"rm", fullPath}).waitFor();
        } catch (Exception e) {
            Log.e("ZeusEngineInstaller", "zeus file unlink " + fullPath + " failed.");
        }
    }

    // Inserts "-mirror" before the first dot of the file name.
    public static String toMirrorName(String fileName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65540, null, fileName);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Example: "libzeusv8.so" becomes "libzeusv8-mirror.so", "a.b.c" becomes "a-mirror.b.c",
        // and a name with no dot, "abc", becomes "abc-mirror".
        int pos = fileName.indexOf(46);
        String prefix = pos == -1 ? fileName : fileName.substring(0, pos);
        String suffix = pos == -1 ? "" : fileName.substring(pos);
        return prefix + "-mirror" + suffix;
    }

    private void initFields(Context context, String[] copyLibs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[2];
            initContext.initArgs = initArgs;
            initArgs[0] = context;
            initArgs[1] = copyLibs;
            // As in the constructor, the hook may replace initialisation; when it sets bit 1 of
            // the flag, it runs the body itself and the default field setup below is skipped.
            interceptable.invokeUnInit(65537, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65537, initContext);
                return;
            }
        }
        this.zeusEnginesDir = context.getFilesDir().getAbsolutePath();
        // Example: a files dir of /data/x/files gives /data/x/files/zeus/engines/.
        this.zeusEnginesDir = this.zeusEnginesDir + File.separator + "zeus" + File.separator + "engines" + File.separator;
        // A null or empty list leaves extraLibs null, which copyLibs and unzipEngine treat as "no
        // mirrors".
        if (copyLibs != null && copyLibs.length != 0) {
            this.extraLibs = new HashSet<>(Arrays.asList(copyLibs));
        }
        // Mode 0 is private; keys are engine versions and values are the SDK version that
        // installed them.
        this.installedEnginesPrefs = context.getSharedPreferences("zeus_installed_engines", 0);
    }

    private void initDefault(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[]{context};
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                Object[] callArgs = initContext.callArgs;
                // Here the hook supplies the arguments for initFields through callArgs instead of
                // the constructor's own.
                initFields((Context) callArgs[0], (String[]) callArgs[1]);
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        // With the external linker experiment on, the list is empty and no library is mirrored;
        // otherwise only libzeusv8.so is.
        initFields(context, ABTestSDK.isSwanZeusV8LinkerExternalEnabled() ? new String[0] : new String[]{"libzeusv8.so"});
    }

    public ZeusEngineInstaller(Context context, String[] copyLibs) {
        initFields(context, copyLibs);
    }

    public final void notifyInstallFailed(Version v, int errorCode, String errorMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLIL(1048576, this, v, errorCode, errorMsg) != null) {
            return;
        }
        if (this.installListener != null) {
            // The listener is told first, before the statistics are updated.
            this.installListener.onInstallFailed(v, errorCode, errorMsg);
        }
        // Error codes are negative, so they map above 2000; for example -3 is recorded as 2003 and
        // -12 as 2012.
        LoadErrorCode.getInstance().addDownloadInfo(2000 - errorCode);
        ZeusPerformanceTiming.setDownloadFailDetail(errorMsg);
        ZeusPerformanceTiming.setZeusDownloadInfo(LoadErrorCode.getInstance().getDownloadInfo());
        ZeusPerformanceTiming.recordDownloadInitStatistics();
    }

    public final void copyLibs(String libsDirPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, libsDirPath) != null) {
            return;
        }
        if (TextUtils.isEmpty(libsDirPath)) {
            return;
        }
        // Without extra libraries there is nothing to mirror, so the method returns before
        // touching the directory.
        if (this.extraLibs == null || this.extraLibs.isEmpty()) {
            Log.i("ZeusEngineInstaller", "mCopyLibs is empty, stop copying");
            return;
        }
        try {
            for (String lib : this.extraLibs) {
                // Each copy lands beside its source under the mirror name from toMirrorName.
                FileUtils.copyFile(libsDirPath + File.separator + lib, libsDirPath + File.separator + toMirrorName(lib));
            }
        } catch (Exception e) {
            Log.e("ZeusEngineInstaller", "copy libs failed: " + e.getMessage());
        }
    }

    public final void unzipEngine(String zipPath, String directory) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048578, this, zipPath, directory) != null) {
            return;
        }
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String name = entry.getName();
                    // The directory must end with a separator, since the entry name is appended
                    // directly.
                    String filePath = directory + name;
                    // Each target path is checked before any bytes are written to it.
                    checkEntryInside(directory, filePath);
                    InputStream is = zipFile.getInputStream(entry);
                    writeStreamToFile(is, filePath);
                    is.close();
                    // A library listed in extraLibs is read a second time through a fresh stream,
                    // because the first stream was already consumed.
                    if (this.extraLibs != null && this.extraLibs.contains(entry.getName())) {
                        String mirrorPath = directory + toMirrorName(entry.getName());
                        checkEntryInside(directory, mirrorPath);
                        InputStream is2 = zipFile.getInputStream(entry);
                        writeStreamToFile(is2, mirrorPath);
                        is2.close();
                    }
                }
            } finally {
                zipFile.close();
            }
        } catch (Exception e) {
            // Any failure, including a failed path check, reaches the caller as an IOException;
            // extraction stops at that entry and files already written stay on disk.
            throw new IOException(e);
        }
    }

    public final String getDex2OatOptmizationFile(String libPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048579, this, libPath);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.zeusEnginesDir + libPath + File.separator + "libcom.baidu.zeus.so";
    }

    public final String getInstalledSdkVersion(String zeusVersion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048580, this, zeusVersion);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Null when this version has no record, for example when it was never installed here or
        // has been uninstalled.
        return this.installedEnginesPrefs.getString(zeusVersion, null);
    }

    public final String getZeusEnginesDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048581, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.zeusEnginesDir;
    }

    public final String install(String zipPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048582, this, zipPath);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String installDir;
        Log.i("ZeusEngineInstaller", "[sdk-zeus] begin to install zeus: " + zipPath);
        // An empty path returns null without a failure notice; every later failure notifies before
        // returning null.
        if (TextUtils.isEmpty(zipPath)) {
            return null;
        }
        File zipFile = new File(zipPath);
        if (!zipFile.exists() || !zipFile.isFile()) {
            notifyInstallFailed(null, -3, "update zip package not exists: " + zipPath);
            return null;
        }
        Version packageVersion;
        Version minSdkVersion;
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            ZipEntry versionFileEntry = zip.getEntry("version");
            if (versionFileEntry == null) {
                notifyInstallFailed(null, -7, "no version file in zip package: " + zipPath);
                return null;
            }
            InputStream versionStream = zip.getInputStream(versionFileEntry);
            VersionFileReader vd = new VersionFileReader();
            vd.read(versionStream);
            // Both versions must be present; either missing yields code -9.
            minSdkVersion = vd.minSdkVersion;
            packageVersion = vd.zeusVersion;
            if (packageVersion == null || minSdkVersion == null) {
                notifyInstallFailed(null, -9, "could not read zeus version: " + zipPath);
                return null;
            }
            Log.i("ZeusEngineInstaller", "[sdk-zeus] read version info from {%s}: {zeus_version: %s, min_sdk_version: %s}", zipPath, packageVersion, minSdkVersion);
            // An engine that needs a newer SDK than the running one is refused before anything is
            // written to disk.
            if (isNewerVersion(minSdkVersion.raw(), BuildVersion.sdkVersion())) {
                notifyInstallFailed(packageVersion, -10, "sdk version " + BuildVersion.sdkVersion() + " is older than min_sdk_version " + minSdkVersion);
                return null;
            }
        } catch (ZipException e6) {
            notifyInstallFailed(null, -2, "bad zip file: " + e6.getMessage());
            return null;
        } catch (IOException e7) {
            notifyInstallFailed(null, -4, "io error: " + e7.getMessage());
            return null;
        } catch (SecurityException e8) {
            notifyInstallFailed(null, -5, "security error: " + e8.getMessage());
            return null;
        } catch (IllegalStateException e9) {
            notifyInstallFailed(null, -6, "illegal state: " + e9.getMessage());
            return null;
        } catch (InvalidZeusVersionException e10) {
            notifyInstallFailed(null, -8, "invalid version: " + e10.getMessage());
            return null;
        } finally {
            // Runs on every exit of the try block, including the early returns, so the zip is
            // always closed; a failed close is only logged.
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e11) {
                    Log.w("ZeusEngineInstaller", "[sdk-zeus] error occurred when closing zip: " + e11.getMessage());
                }
            }
        }
        // Example: version 11.23.0 gives <engines dir>/11.23.0/.
        installDir = this.zeusEnginesDir + String.valueOf(packageVersion) + File.separator;
        File newJarDir = new File(installDir);
        try {
            deleteFile(installDir + File.separator + "libcombaiduzeusso");
            // Any earlier install of the same version is removed first, so mkdirs returning false
            // means the directory could not be created.
            FileUtils.delete(newJarDir);
            if (!newJarDir.mkdirs()) {
                notifyInstallFailed(packageVersion, -11, "create install dir failed: " + installDir);
                return null;
            }
        } catch (Exception e4) {
            notifyInstallFailed(packageVersion, -11, "create install dir (" + installDir + ") failed: " + e4.getMessage());
            return null;
        }
        try {
            unzipEngine(zipPath, installDir);
        } catch (Exception e5) {
            deleteFile(installDir + File.separator + "libcombaiduzeusso");
            // A failed extraction removes the partly filled directory, so no half-installed
            // version is left.
            FileUtils.delete(new File(installDir));
            notifyInstallFailed(packageVersion, -12, "[sdk-zeus] error occurred when unzipping engine: " + e5.getMessage());
            return null;
        }
        // The package zip is deleted only after a successful extraction.
        FileUtils.delete(new File(zipPath));
        // The record is keyed by raw(), which uninstall and getInstalledSdkVersion expect as their
        // version key.
        this.installedEnginesPrefs.edit().putString(packageVersion.raw(), BuildVersion.sdkVersion()).apply();
        if (this.installListener != null) {
            this.installListener.onInstallSucceed(packageVersion);
        }
        Log.i("ZeusEngineInstaller", "[sdk-zeus] engine v%s has been installed at %s.", packageVersion, installDir);
        // Returns a directory ending with a separator, or null on any failure.
        return installDir;
    }

    public final boolean makeSoftLinkForBuildInZeusApk(String apkPathForZeusLibrary, String libPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048583, this, apkPathForZeusLibrary, libPath);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String zeusLibPathDir = this.zeusEnginesDir + libPath + File.separator;
        File zeusLibDir = new File(zeusLibPathDir);
        // mkdirs is only tried when the directory is missing, so an existing directory passes.
        if (!zeusLibDir.exists() && !zeusLibDir.mkdirs()) {
            return false;
        }
        String softLinkPath = zeusLibPathDir + "libcom.baidu.zeus.so";
        try {
            File file = new File(softLinkPath);
            // exists() follows links, so an existing file or a working link leaves it untouched
            // and returns false; a link whose target is gone reads as absent and is removed by rm
            // before the new link is made.
            if (file.exists()) {
                return false;
            }
            deleteFile(softLinkPath);
            Log.i("ZeusEngineInstaller", "make lib zeus soft link! old path=" + apkPathForZeusLibrary + ", new path=" + softLinkPath);
            // The link points at the library path inside the given APK path, so no bytes are
            // copied.
            Os.symlink(apkPathForZeusLibrary, softLinkPath);
            return true;
        } catch (Exception softLinkException) {
            // Any failure while linking, for example when the link already exists, returns false.
            return false;
        }
    }

    public final void setInstallListener(IZeusEngineInstallListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048584, this, listener) != null) {
            return;
        }
        // Only one listener is kept; a new call replaces it, and null stops notices.
        this.installListener = listener;
    }

    public final boolean uninstall(String removeDir, String zeusVersion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(1048585, this, removeDir, zeusVersion);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        deleteFile(removeDir + File.separator + "libcom.baidu.zeus.so");
        deleteFile(removeDir + File.separator + "libcombaiduzeusso");
        // The result reflects only the directory deletion; the preference entry is removed even
        // when that fails.
        boolean result = FileUtils.delete(new File(removeDir));
        this.installedEnginesPrefs.edit().remove(zeusVersion).apply();
        return result;
    }
}
