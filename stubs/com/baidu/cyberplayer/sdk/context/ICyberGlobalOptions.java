/* Stand-in for the CyberPlayer media SDK's global options (com.baidu.cyberplayer.sdk.context), which no registry serves. */
package com.baidu.cyberplayer.sdk.context;

/** What the host app tells the player about itself. */
public interface ICyberGlobalOptions {
    String getClientId();

    String getDownloadCoreServer();

    int getPcdnType();

    int getCrashPadInstallType();

    String getAllSid();
}
