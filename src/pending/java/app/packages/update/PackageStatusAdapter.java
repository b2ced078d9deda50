/*
 * A PackageStatusListener that does nothing: onError has an empty body and the default onPrepare
 * and onResult are left unchanged.
 */
package app.packages.update;

import pms.PackageStatusReport;

public class PackageStatusAdapter implements PackageStatusListener {
    @Override
    public void onError(PackageStatusReport report) {
    }
}
