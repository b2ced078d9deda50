/*
 * Implements every PackageInstallListener callback with an empty body. A subclass can override
 * only the events it needs, and the rest are ignored.
 */
package app.packages.update;

import com.baidu.searchbox.pms.bean.PackageInfo;

import java.util.List;

import pms.InstallResult;

public class PackageUpdateAdapter implements PackageInstallListener {

    @Override
    public void onInstallStart(PackageInfo packageInfo, InstallResult result) {

    }

    /**
     * Install progress and total arrive as longs and are dropped here.
     */
    @Override
    public void onInstallProgress(PackageInfo packageInfo, long progress, long total) {

    }

    @Override
    public void onInstallSuccess(PackageInfo packageInfo) {

    }

    @Override
    public void onInstallFailed(PackageInfo packageInfo, InstallResult result) {

    }

    @Override
    public void onUninstall(PackageInfo packageInfo) {

    }

    @Override
    public void onUpdate(PackageInfo packageInfo) {

    }

    /**
     * All three list changes are ignored.
     */
    @Override
    public void onPackagesChanged(List packageInfoList, List newPackageList, List removedPackageList) {

    }

    /**
     * Download progress is ignored, like install progress.
     */
    @Override
    public void onDownloadProgress(PackageInfo packageInfo, long progress, long total) {

    }
}
