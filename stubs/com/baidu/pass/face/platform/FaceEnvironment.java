/* Stand-in for the face-liveness SDK's settings, which no registry serves: it ships no prompt sounds. */
package com.baidu.pass.face.platform;

public final class FaceEnvironment {
    /** Least time between two prompts for the same state, in milliseconds. */
    public static final long TIME_TIPS_REPEAT = 3000L;

    private FaceEnvironment() {
    }

    /** The raw sound resource prompting for a state; 0 when there is none. */
    public static int getSoundId(FaceStatusNewEnum status) {
        return 0;
    }
}
