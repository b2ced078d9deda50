/* Stand-in for the CyberPlayer media SDK's entry class, which no registry serves: it has no native player kernel. */
package com.baidu.cyberplayer.sdk;

public final class DuMedia {
    private DuMedia() {
    }

    /** The version of the loaded player kernel; with none loaded, the empty string. */
    public static String getCoreVersion() {
        return "";
    }
}
