package app.packages.update;

import pms.InstallResult;
import pms.PackageRequest;
import pms.PackageStatusReport;

public interface PackageStatusListener {
    // Empty by default so implementations only override what they need.
    default void onPrepare(PackageRequest request) {
    }
    default void onResult(InstallResult result) {
    }
    /**
     * The only method implementations must provide.
     */
    void onError(PackageStatusReport error);
}
