/*
 * Extends the base player so it pauses when hidden, and resumes and asks for saved history when
 * shown. It also keeps a start position and duration for each source. History moves as events:
 * sendLoadHistoryEvent asks plugins for the saved record, and applyHistory copies the current
 * position into the source info through restorePosition, then sends a save event. The host context
 * is kept to resolve an Activity, and a volume plugin is added when a context is attached.
 */
package video.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Surface;

import app.event2.PlayerEvent;
import app.lanvolia.VolumeEventHandler;
import app.player.config.VideoSourceInfo;
import kernel.KernelLayer;
import playerconfig.PlayerConfig;
import playercore.PlayerBase;

/**
 * VideoPlayer handle the video playing logic.
 */
public class VideoPlayer extends PlayerBase {

    public Context hostContext;

    public VideoPlayer(Context context){
        super(context, new KernelLayer(new PlayerConfig()));
        hostContext = context;
    }

    /**
     * Stores the start position and the duration on the given source info.
     * @param info the video source info, may be null
     * @param startPosition the start position
     * @param durationMillis the duration
     */
    public static void setPlaybackState(VideoSourceInfo info, int startPosition, int durationMillis) {
        // Null info is ignored, so callers can pass a source that is not loaded without checking
        // it first.
        if (info != null) {
            info.startPosition = startPosition;
            info.durationMillis = durationMillis;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // The base handler runs first; visibility then drives playback, and history is loaded only
        // when shouldLoadHistory allows it.
        if (isVisible) {
            resumePlayback();
            if (shouldLoadHistory()) {
                sendLoadHistoryEvent();
            }
        } else {
            pausePlayback(0);
        }
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public boolean isPlayable() {
        return checkPlayable();
    }

    @Override
    public void onStateChanged(int state) {
        // Only state 1 is handled, and only while the player is not stopped; every other state is
        // ignored.
        if (state == 1 && !isStopped()) {
            handlePaused();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public boolean onError(int what, int extra, Object info) {
        return super.onError(what, extra, info);
    }

    @Override
    public void onAttachContext(Context context) {
        super.onAttachContext(context);
        initPlayerView(context);
    }

    /**
     * Whether the playback history is used; subclasses may return false.
     */
    public boolean isHistoryEnabled() {
        return true;
    }

    /**
     * Returns true when the saved position does not have to be restored.
     */
    public final boolean isSeekNeeded(VideoSourceInfo info) {
        // A true result ends the history step in applyHistory. For example, with history enabled,
        // a stored start of 5000 and a current position of 8000, it returns false, so the new
        // position is recorded.
        return !isHistoryEnabled() || info == null || getPosition() <= 0 || info.startPosition == getPosition();
    }

    /**
     * Whether the playback history is loaded when the player becomes visible.
     */
    public boolean shouldLoadHistory() {
        return true;
    }

    @Override
    public int getPlayerType() {
        return 1003;
    }

    public void initPlayerView(Context context) {
        addPlugin(new VolumeEventHandler(context));
    }

    public void restoreHistory() {
        applyHistory(true, videoInfo);
    }

    public void applyHistory(boolean sendSaveHistoryAfterLoad, VideoSourceInfo sourceInfo) {
        if (!isSeekNeeded(sourceInfo)) {
            restorePosition(sourceInfo);
            sendSaveHistoryEvent(sendSaveHistoryAfterLoad, sourceInfo);
        }
    }

    public void sendLoadHistoryEvent() {
        VideoSourceInfo videoSource = videoInfo;
        if (videoSource != null) {
            PlayerEvent event = new PlayerEvent();
            event.action = "plugin_event_load_player_history";
            event.putExtra(1, videoSource);
            sendEvent(event);
        }
    }

    public final void sendSaveHistoryEvent(boolean sendSaveHistoryAfterLoad, VideoSourceInfo sourceInfo) {
        if (sourceInfo == null) return;
        PlayerEvent event = new PlayerEvent();
        event.action = "plugin_event_save_player_history";
        // The extra key is 1 when a save should follow the load and 0 otherwise, with the source
        // info as the value.
        event.putExtra(sendSaveHistoryAfterLoad ? 1 : 0, sourceInfo);
        sendEvent(event);
    }

    public void setSurface(Surface surface) {
        KernelLayer kernel = kernelLayer;
        // With no kernel layer, the surface is dropped without effect.
        if (kernel != null) kernel.setSurface(surface);
    }

    @Override
    public Activity getActivity() {
        // An Activity, or a ContextWrapper whose direct base is an Activity, yields one; deeper
        // wrapping returns null.
        if (hostContext instanceof Activity) {
            return (Activity) hostContext;
        } else if (hostContext instanceof ContextWrapper && ((ContextWrapper) hostContext).getBaseContext() instanceof Activity) {
            return (Activity) ((ContextWrapper) hostContext).getBaseContext();
        } else {
            return null;
        }
    }

    public void restorePosition(VideoSourceInfo sourceInfo) {
        if (sourceInfo == null) return;
        int position = getPosition();
        // A finished video, or one positioned exactly at its duration, stores 0 so the next play
        // starts from the beginning; for example, position 60000 of 60000 is saved as 0.
        if (isComplete() || position == getDuration()) {
            position = 0;
        }
        setPlaybackState(sourceInfo, position, getDuration());
    }
}
