/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk): where an installed patch's file lies. */
package com.baidu.titan.sdk.pm;

import java.io.File;

public final class PatchInstallInfo {
    private final File patchDir;

    public PatchInstallInfo(File patchDir) {
        this.patchDir = patchDir;
    }

    public File getPatchFile() {
        return new File(patchDir, "patch.apk");
    }
}
