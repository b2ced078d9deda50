/*
 * Final class whose only member is a public no-argument constructor.
 */
package video.util;

public final class VideoDefaults {

    public VideoDefaults() {
    }
}
