package playercore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.player.constants.PlayerStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.event2.PlayerEvent;
import app.eventhandler.PlayerEventHandler;
import app.player.LanvoLia;
import app.player.config.VideoSourceInfo;
import base.BasePlugin;
import kernel.KernelLayer;
import player.Player;

/**
 * A player over a kernel layer: its play state, position and volume, the handlers it sends its
 * events to and the listener it reports to. It decodes nothing itself: the kernel's decoder is the
 * player SDK's, so a prepared video stands at its position until it is moved.
 */
public abstract class PlayerBase extends Player implements LanvoLia {
    public KernelLayer kernelLayer;
    public VideoSourceInfo videoInfo;
    public String vid;
    private final List<PlayerEventHandler> plugins = new ArrayList<>();
    private BasePlugin listener;
    private PlayerStatus status = PlayerStatus.IDLE;
    private int position;
    private boolean mute;
    private float speed = 1.0f;
    private boolean foreground = true;

    public PlayerBase(Context context, KernelLayer kernelLayer) {
        this.kernelLayer = kernelLayer;
        if (context != null) {
            onAttachContext(context);
        }
    }

    public void onAttachContext(Context context) {
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    public void onReset() {
    }

    public void onRelease() {
    }

    /** Told of a change of the play state; state 1 is a pause from outside. */
    public void onStateChanged(int state) {
    }

    public boolean onError(int what, int extra, Object info) {
        status = PlayerStatus.ERROR;
        if (listener != null) {
            listener.onError(what, extra, String.valueOf(info));
        }
        return true;
    }

    public int getPlayerType() {
        return 0;
    }

    public Activity getActivity() {
        return null;
    }

    public boolean isPlayable() {
        return checkPlayable();
    }

    /** A video can play once it has a source with a URL. */
    public boolean checkPlayable() {
        return videoInfo != null && videoInfo.hasPlayableUrl();
    }

    public void addPlugin(PlayerEventHandler plugin) {
        plugins.add(plugin);
        plugin.attachPlayer(this);
    }

    /** Hands the event to every handler that takes its kind. */
    public void sendEvent(PlayerEvent event) {
        for (PlayerEventHandler plugin : new ArrayList<>(plugins)) {
            for (int type : plugin.getEventTypes()) {
                if (type == event.event) {
                    plugin.onEvent(event);
                    break;
                }
            }
        }
    }

    public void setPlayerListener(BasePlugin listener) {
        this.listener = listener;
    }

    public void setVideoSource(VideoSourceInfo info) {
        videoInfo = info;
        kernelLayer.setVideoSource(info);
        position = info == null ? 0 : info.startPosition;
        status = PlayerStatus.IDLE;
    }

    public String getSourceUrl() {
        return videoInfo == null ? "" : videoInfo.getDefaultUrl();
    }

    public void setOption(String key, String value) {
        kernelLayer.setOption(key, value);
    }

    public void setHttpHeaders(Map<String, String> headers) {
        kernelLayer.setHttpHeaders(headers);
    }

    /** A proxy of null or "" goes straight to the server. */
    public void setProxy(String proxy) {
        kernelLayer.setOption("http_proxy", TextUtils.isEmpty(proxy) ? "" : proxy);
    }

    /** Loads the source; without a playable one the listener is told of the error. */
    public void prepareAsync() {
        if (!isPlayable()) {
            onError(-1, 0, "no video source");
            return;
        }
        status = PlayerStatus.PREPARED;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void start() {
        if (status == PlayerStatus.IDLE || status == PlayerStatus.STOP || status == PlayerStatus.ERROR) {
            prepareAsync();
        }
        if (status == PlayerStatus.PREPARED || status == PlayerStatus.PAUSE || status == PlayerStatus.COMPLETE) {
            status = PlayerStatus.PLAYING;
        }
    }

    public void pause() {
        if (status == PlayerStatus.PLAYING) {
            status = PlayerStatus.PAUSE;
        }
    }

    @Override
    public void resume() {
        if (status == PlayerStatus.PAUSE) {
            status = PlayerStatus.PLAYING;
        }
    }

    public void pauseMedia() {
        pause();
    }

    /** Plays on only while the page is in the foreground. */
    public void resumeMedia() {
        if (foreground) {
            resume();
        }
    }

    public void pausePlayback(int reason) {
        pause();
    }

    public void resumePlayback() {
        resumeMedia();
    }

    /** A pause that came from outside the player. */
    public void handlePaused() {
        pausePlayback(0);
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void seekTo(int position) {
        this.position = Math.max(0, position);
        if (listener != null) {
            listener.onSeekComplete();
        }
    }

    /** Stops playback; the player can be started again from its source. */
    public void release() {
        onRelease();
        status = PlayerStatus.STOP;
        kernelLayer.setSurface(null);
    }

    /** The plain player is held by nobody else, so nothing keeps it from being released. */
    public boolean isReleaseBlocked() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return status == PlayerStatus.PAUSE;
    }

    public boolean isPlaying() {
        return status == PlayerStatus.PLAYING;
    }

    public boolean isStopped() {
        return status == PlayerStatus.STOP;
    }

    public boolean isComplete() {
        return status == PlayerStatus.COMPLETE;
    }

    public PlayerStatus getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return videoInfo == null ? 0 : videoInfo.durationMillis;
    }

    /** No frame is decoded, so the video has no size yet. */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** A muted player keeps its volume when the system volume moves. */
    @Override
    public boolean isVolumeChangeBlocked() {
        return mute;
    }

    @Override
    public boolean isVolumeChangeIgnored() {
        return !foreground;
    }
}
