package kernel;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import app.player.config.VideoSourceInfo;
import playerconfig.PlayerConfig;

/**
 * The player's kernel: what it is to decode (the source, its options and request headers) and where
 * it draws. The video decoder itself belongs to the player SDK, which is not part of the build.
 */
public class KernelLayer {
    public final PlayerConfig config;
    private final Map<String, String> options = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private VideoSourceInfo videoSource;
    private Surface surface;

    public KernelLayer(PlayerConfig config) {
        this.config = config;
    }

    public void setVideoSource(VideoSourceInfo source) {
        videoSource = source;
    }

    public VideoSourceInfo getVideoSource() {
        return videoSource;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setOption(String key, String value) {
        options.put(key, value);
    }

    public String getOption(String key) {
        return options.get(key);
    }

    public void setHttpHeaders(Map<String, String> requestHeaders) {
        headers.clear();
        if (requestHeaders != null) {
            headers.putAll(requestHeaders);
        }
    }
}
