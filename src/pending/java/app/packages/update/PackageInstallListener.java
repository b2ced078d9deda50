/*
 * Callback contract for the package lifecycle: install start, progress, success or failure,
 * uninstall, update, download progress and batch list changes. Both progress callbacks carry a
 * current size and a maximum size as longs.
 */
package app.packages.update;

import com.baidu.searchbox.pms.bean.PackageInfo;

import java.util.List;

import pms.InstallResult;

public interface PackageInstallListener {
    void onInstallStart(PackageInfo info, InstallResult result);

    void onInstallProgress(PackageInfo parseResult, long size, long maxSize);

    void onInstallSuccess(PackageInfo packageInfo);

    void onInstallFailed(PackageInfo parseResult, InstallResult result);

    void onUninstall(PackageInfo packageInfo);

    void onUpdate(PackageInfo parseResult);

    /**
     * Receives the full list together with the new and removed lists, all as raw List types.
     */
    void onPackagesChanged(List packageList, List newPackageList, List removedPackageList);

    void onDownloadProgress(PackageInfo parseResult, long size, long maxSize);
}
