/* Stand-in for the CyberPlayer media SDK's kernel installer, which no registry serves. It has no native player kernel to install. */
package com.baidu.cyberplayer.sdk;

import com.baidu.cyberplayer.sdk.context.DuMediaContextDef;

public final class DuMediaInstall {
    private static volatile DuMediaContextDef mediaContext;

    private DuMediaInstall() {
    }

    /** Registers the host app's side of the player. */
    public static void setCyberMediaContext(DuMediaContextDef context) {
        mediaContext = context;
    }

    /** Whether a kernel of this type is loaded; the stand-in loads none. */
    public static boolean isCoreLoaded(int coreType) {
        return false;
    }

    /** Progress of a kernel install. */
    public interface InstallListener {
        void onInstallProgress(int type, int progress);

        void onInstallSuccess(int type, String message);

        void onInstallError(int type, int errorCode, String message);
    }
}
