/*
 * Loads a package's version name and code, install and update times, and a digest of each signing
 * certificate through the package manager. toString formats all of them on one line.
 */
package app.signature;

import security.SignatureDigest;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Arrays;

public final class AppSignatureInfo {

    public AppSignatureInfo(Context context, String packageName) {
        this.packageName = packageName;
        try {
            // 64 = PackageManager.GET_SIGNATURES
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
            this.firstInstallTime = packageInfo.firstInstallTime;
            this.lastUpdateTime = packageInfo.lastUpdateTime;
            // Sized to the signature count, one hash per certificate in the same order.
            this.signatureHashes = new String[packageInfo.signatures.length];

            for(int i = 0; i < this.signatureHashes.length; ++i) {
                this.signatureHashes[i] = SignatureDigest.hash(packageInfo.signatures[i].toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "SappInfo{pkg=\'" + this.packageName + '\'' + ", sigs=" + Arrays.toString(this.signatureHashes) + ", vc=" + this.versionCode + ", va=" + this.versionName + ", installts=" + this.firstInstallTime + ", lstupdatets=" + this.lastUpdateTime + '}';
    }

    public long firstInstallTime;
    public long lastUpdateTime;
    public int versionCode;
    public String packageName;
    public String[] signatureHashes;
    public String versionName;

}
