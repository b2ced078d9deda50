/*
 * Connects a host web page's player commands to a lazily created VideoPlayer and sends player
 * events back through the callback. The host calls sendCommand with a named command, and most
 * names map to a playback method. setZeusVideoExt instead carries a JSON extension command, which
 * handleExtCommand parses, dispatches and answers through sendResult. The init extension command
 * should come before setDataSource, because it stores vid, syncProgress and the videoInfo JSON
 * that setDataSource merges into the source parameters. release drops the player and the
 * per-session state, so the next getPlayer call builds a fresh player.
 */
package app.lanvolia;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.unitedscheme.SchemeRouter;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;
import com.baidu.webkit.sdk.plugin.ZeusPluginFactory;

import base.BasePlugin;
import base.PlayerErrors;
import logging.Logger2;
import media.NaResponseBody;
import playerconfig.CyberSettings;
import player.Player;
import app.player.config.VideoSourceInfo;
import app.video.parse.VideoParamParser;
import player.command.OperationResultSender;
import player.command.PlayerExtCmd;
import video.player.VideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zeus plugin that drives an inline video player from commands sent by the web page.
 */
public class LanvoLiaPlugin extends BasePlugin implements ZeusPlugin {
    /**
     * Fills the parent in both directions; one static instance is shared by every plugin.
     */
    public static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Null until setCallback and cleared again by release, so every forward to the host checks it
     * first.
     */
    public Callback callback;
    public Context context;
    public ViewGroup containerView;
    public boolean controlsEnabled;
    public String extension;

    /**
     * Source of the host values Context, ContainerView, Controls, Extension, PageTitle and Proxy;
     * release sets it to null, after which the proxy steps in setDataSource and setUseFreeFlow are
     * skipped.
     */
    public ZeusPluginFactory.Invoker invoker;
    /**
     * True by default and after release; handleInit sets it true only when the init data's
     * ignore4gToast text is exactly "0".
     */
    public boolean ignore4gToast;
    public int maxVolume;
    public String pageTitle;
    public VideoPlayer player;
    /**
     * Milliseconds from the prepareTime stamp to the moment handleInit ran, e.g. prepareTime 1000
     * handled at 1500 gives 500.
     */
    public long prepareDelay;
    public long prepareTime;
    public Surface surface;
    /**
     * When false, buildRequestParams adds key 305 with "0"; when true that key is left out.
     */
    public boolean syncProgress;
    public String vid;
    public String videoInfoJson;
    /**
     * -1.0f marks an unknown volume, which makes applySystemVolume reply with a failure.
     */
    public float volume;


    /**
     * Defaults are set first, so a null invoker still leaves empty strings, volume -1 and controls
     * off. A missing invoker entry passed to String.valueOf becomes the text "null", so a missing
     * Controls entry parses to false.
     */
    public LanvoLiaPlugin(ZeusPluginFactory.Invoker invoker) {
        controlsEnabled = false;
        extension = "";
        pageTitle = "";
        volume = -1.0f;
        ignore4gToast = true;
        syncProgress = false;
        maxVolume = 0;

        this.invoker = invoker;

        if (invoker != null) {
            context = (Context) invoker.get("Context");

            containerView = (ViewGroup) invoker.get("ContainerView");

            controlsEnabled = Boolean.parseBoolean(String.valueOf(invoker.get("Controls")));

            extension = String.valueOf(invoker.get("Extension"));

            pageTitle = String.valueOf(invoker.get("PageTitle"));

            volume = NaResponseBody.getVolume(context);

            maxVolume = NaResponseBody.getMaxVolume(context);
        }

        videoInfoJson = null;
    }

    /**
     * Overridable hook, empty here; handleInit calls it with the raw init data before syncProgress
     * and videoInfo are read.
     */
    public void fillExtraParams(JSONObject params) {
    }

    public void fillVideoParams(JSONObject params) {
    }

    /**
     * Keys are integers. setDataSource adds this map after the videoInfo map, so these entries
     * replace any videoInfo entries with the same key. The extension is stored under both 5 and
     * 16.
     */
    public HashMap buildRequestParams(String videoUrl, String requestCookie) {
        HashMap request = new HashMap();

        request.put(0, videoUrl);

        request.put(5, extension);

        request.put(1, pageTitle);

        request.put(3, requestCookie);

        request.put(16, extension);

        if (syncProgress == false) {
            request.put(305, "0");
        }

        return request;
    }

    /**
     * Re-reads the system volume when a context exists and writes the same value back. It then
     * replaces the command's data with {"volume": value} and replies ok. With no context and the
     * constructor's -1, it replies fail.
     */
    public final void applySystemVolume(PlayerExtCmd command) {
        if (context != null) {
            volume = NaResponseBody.getVolume(context);
        }

        if (volume != -1.0f) {
            NaResponseBody.setVolume(context, volume);

            try {
                JSONObject volumeInfo = new JSONObject();

                volumeInfo.put("volume", volume);

                command.data = volumeInfo;

                sendResult(command.toJson(0, "ok"));
            }
            catch (Exception ex) {
                sendResult(command.toJson(-1, "fail"));
            }

        }
        else {
            sendResult(command.toJson(-1, "fail"));
        }
    }

    public final void applyFixedVolume(double value) {
        // Scales the requested value by the volume scale and rounds, e.g. scale 15 and value 0.5
        // give 7.5, which Math.round turns into 8.
        int gear = (int) Math.round(NaResponseBody.getVolumeScale(context) * value);

        Logger2.log("BdLanvoLiaPlugin", "fixedVolume: " + gear);

        getPlayer().isMute();
    }

    /**
     * Uses the container's context when there is one, otherwise builds the player with a null
     * context.
     */
    public VideoPlayer createPlayer() {
        if (containerView != null && containerView.getContext() != null) {
            return new VideoPlayer(containerView.getContext());
        }
        else {
            return new VideoPlayer(null);
        }
    }

    /**
     * A null list or an index past the end gives "" rather than throwing, so optional trailing
     * arguments can be left off.
     */
    public final String getArg(int position, ArrayList args) {
        if (args != null && position < args.size()) {
            return (String) args.get(position);
        }
        else {
            return "";
        }
    }

    public int getCurrentPosition() {
        return getPlayer().getPosition();
    }

    public int getDuration() {
        return getPlayer().getDuration();
    }

    /**
     * The player is assigned before reportVideoInfo runs; that method calls getPlayer again, which
     * now returns the stored player instead of recursing. Creation also registers this plugin as
     * the listener.
     */
    public VideoPlayer getPlayer() {
        // Lazy
        if (player == null) {
            player = createPlayer();
            player.setPlayerListener(this);
            reportVideoInfo(new JSONObject());
        }

        return player;
    }

    public int getVideoHeight() {
        return getPlayer().getVideoHeight();
    }

    public int getVideoWidth() {
        return getPlayer().getVideoWidth();
    }

    /**
     * Unknown actions are ignored, and volumeChanged is accepted without a reply. A malformed JSON
     * string produces no reply at all; its stack trace is printed only in debug builds.
     */
    public void handleExtCommand(String json) {
        try {
            // Unpack command from json
            PlayerExtCmd command = parseCommand(json);

            // Log
            Logger2.log("BdLanvoLiaPlugin", "inline player ext cmd: " + (command.action) +
                    " data: " + (command.data));

            switch (command.action) {
                case "setMute":
                    handleSetMute(command);
                    break;

                case "closeFloatingScreen":
                    handleCloseFloating(command);
                    break;

                case "hasFloatingPlayer":
                    handleHasFloating(command);
                    break;

                // Leaving the floating screen goes through handleScheme, which also releases the
                // player.
                case "exitFloatingScreen":
                    handleScheme(command);
                    break;

                case "enterFloatingScreen":
                    handleEnterFloating(command);
                    break;

                case "volumeChanged":
                    break;

                case "getSysVolume":
                    applySystemVolume(command);
                    break;

                case "init":
                    handleInit(command);
                    break;

            }
        }
        catch (JSONException exception) {
            if (CyberSettings.isDebug()) {
                exception.printStackTrace();
            }
        }
    }

    public final void handleCloseFloating(PlayerExtCmd command) {
    }

    public final void handleEnterFloating(PlayerExtCmd command) {
    }

    /**
     * Replies ok with value 0 in the command's data.
     */
    public final void handleHasFloating(PlayerExtCmd command) {
        JSONObject data = new JSONObject();

        try {
            data.put("value", 0);
        }
        catch (Exception e) {
            sendResult(command.toJson(-1, "fail"));
        }

        command.data = data;
        sendResult(command.toJson(0, "ok"));
    }

    /**
     * Timing and videoInfo are cleared first, so an init whose data lacks videoInfo does not reuse
     * the previous session's JSON.
     */
    public final void handleInit(PlayerExtCmd command) {
        try {
            // Params reset
            prepareTime = 0;
            prepareDelay = 0;
            videoInfoJson = null;

            // Data null check
            if (command.data == null) {
                sendResult(command.toJson(-1, "fail"));
                return;
            }

            // Data unpack
            JSONObject videoInfo = command.data.optJSONObject("videoInfo");
            vid = command.data.optString("vid");
            // A missing key reads as "", so ignore4gToast becomes false unless the page sends "0".
            ignore4gToast = TextUtils.equals(command.data.optString("ignore4gToast"), "0");

            // Params filling
            fillVideoParams(command.data);
            fillExtraParams(command.data);

            // Sync progress flag
            syncProgress = TextUtils.equals(command.data.optString("syncProgress"), "1");

            if (videoInfo != null) {
                // The defaults are filled in only when the page left from or page empty or
                // missing, so values sent by the page win.
                if (TextUtils.isEmpty(videoInfo.optString("from"))) {
                    videoInfo.putOpt("from", "slrInvokePlayer");
                }

                if (TextUtils.isEmpty(videoInfo.optString("page"))) {
                    videoInfo.putOpt("page", "slrPage");
                }

                JSONObject extLog = videoInfo.optJSONObject("ext_log");
                if (extLog != null) {
                    prepareTime = extLog.optLong("prepareInvokePlayerTime");
                }

                videoInfoJson = videoInfo.toString();
            }

            // Without ext_log, prepareTime stays 0 and this delay equals the current epoch time in
            // milliseconds.
            prepareDelay = System.currentTimeMillis() - prepareTime;

            if (TextUtils.equals(command.data.optString("getSysVolume"), "1")) {
                // The nested command keeps the init id and name, so the host gets a getSysVolume
                // reply for the same id before the init ok.
                applySystemVolume(new PlayerExtCmd(command.id, command.name, "getSysVolume", null));
            }

            sendResult(command.toJson(0, "ok"));
        }
        catch (Exception e) {
            sendResult(command.toJson(-1, "fail"));
        }
    }

    /**
     * The player is released whether or not data is present. Only a thrown exception produces a
     * reply.
     */
    public final void handleScheme(PlayerExtCmd command) {
        handleCloseFloating(command);

        try {
            // Unpack params
            if (command.data != null) {
                String scheme = command.data.optString("scheme");
                SchemeRouter.a(context, scheme);
            }

            // Release the player
            release();
        }
        catch (Exception e) {
            sendResult(command.toJson(-1, "fail"));
        }
    }

    /**
     * Only "1" mutes; any other text unmutes. The reply reads isMute back, so it reports the
     * player's state after the change together with the current system volume.
     */
    public void handleSetMute(PlayerExtCmd command) {
        try {
            if (command.data != null) {
                String mute = command.data.optString("muted");

                // Apply mute state
                getPlayer().setMute(TextUtils.equals("1", mute));

                // Data pack
                JSONObject volume = new JSONObject();
                volume.put("muted", (getPlayer().isMute() ? 1 : 0));
                volume.put("volume", NaResponseBody.getVolume(context));

                command.data = volume;

                // Send
                sendResult(command.toJson(0, "ok"));
            }
            else {
                sendResult(command.toJson(-1, "fail"));
            }
        }
        catch (Exception e) {
            sendResult(command.toJson(-1, "fail"));
        }
    }

    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    /**
     * The onPaused event is sent after the pause call, and only when a callback is set.
     */
    public void pausePlayback() {
        getPlayer().pause();

        if (callback != null) {
            callback.onCallback(this, "onPaused", null);
        }
    }

    /**
     * Returns 1 without waiting for preparation; completion arrives later through onPrepared.
     */
    public int prepareAsync() {
        VideoPlayer player = getPlayer();

        player.prepareAsync();
        return 1;
    }

    /**
     * When the player blocks release, nothing is changed, including the callback. Otherwise the
     * player field is nulled so the next getPlayer builds a new one. vid, prepareTime and
     * prepareDelay keep their values.
     */
    public void release() {
        if (getPlayer().isReleaseBlocked()) {
            return;
        }

        getPlayer().release();

        this.callback = null;
        this.invoker = null;
        this.player = null;
        this.ignore4gToast = true;
        this.syncProgress = false;
        this.videoInfoJson = null;
        this.surface = null;
    }

    /**
     * A null detail is ignored. source-url is added only when the player has a non-empty source
     * URL, and the report reaches the host only through a set callback.
     */
    public final void reportVideoInfo(JSONObject detail) {
        if (detail != null) {
            try {
                String soure = getPlayer().getSourceUrl();
                if (TextUtils.isEmpty(soure) == false) {
                    detail.put("source-url", soure);
                }

                if (callback != null) {
                    callback.onCallback(this, "onReportVideoInfo", detail.toString());
                }
            }
            catch (JSONException e) {
                Logger2.log("BdLanvoLiaPlugin", e.getMessage());
            }
        }
    }

    public void resumePlayback() {
        getPlayer().resumeMedia();
    }

    public void seekTo(int position) {
        getPlayer().seekTo(position);
    }

    public void sendResult(String result) {
        OperationResultSender.sendResult(context, result);
    }

    /**
     * A null command or an empty what is ignored. Query commands write their answer into
     * command.ret for the host to read after the call returns.
     */
    @Override
    public void sendCommand(Command command) {
        if (command == null || TextUtils.isEmpty(command.what)) {
            return;
        }

        // Data source arguments carry cookies, keep them out of the log
        Object loggedValue = "setDataSource".equals(command.what) ? "[hidden]" : command.obj;
        Logger2.log("BdLanvoLiaPlugin", "inline player cmd: " + (command.what) + " value: " + loggedValue);

        String what = command.what;
        switch (what) {
            case "setUseFreeFlow" :
                // Only arg1 equal to 1 turns free flow on; any other value turns it off.
                boolean useFreeFlow = (command.arg1 == 1 ? true : false);
                setUseFreeFlow(useFreeFlow);
                break;

            case "setZeusVideoExt":
                Object obj = command.obj;
                if (obj instanceof String) {
                    handleExtCommand((String) obj);
                }
                break;

            case "start":
                startPlayback();
                break;

            case "pause":
                pausePlayback();
                break;

            case "resumeMedia":
                resumePlayback();
                break;

            case "seekTo":
                seekTo(command.arg1);
                break;

            case "isPlaying":
                command.ret = (isPlaying() ? 1 : 0);
                break;

            case "getCurrentPosition":
                command.ret = getCurrentPosition();
                break;

            case "getDuration":
                command.ret = getDuration();
                break;

            case "setVolume":
                Object volume = command.obj;
                // Only a Double is accepted; other number types are ignored without a reply.
                if (volume instanceof Double) {
                    setVolume((Double) volume);
                }
                break;

            case "getVideoWidth":
                command.ret = getVideoWidth();
                break;

            case "getVideoHeight":
                command.ret = getVideoHeight();
                break;

            case "goForeground":
                setForeground(true);
                break;

            case "goBackground":
                setForeground(false);
                break;

            case "release":
                release();
                break;

            case "setSurface":
                // The cast throws ClassCastException if obj is not a Surface; a null obj passes
                // through.
                setSurface((Surface) command.obj);
                break;

            case "prepareAsync":
                command.ret = prepareAsync();
                break;

            case "setRate":
                Object rate = command.obj;
                if (rate instanceof Double) {
                    float speed = ((Double) rate).floatValue();
                    getPlayer().setSpeed(speed);
                }
                break;
            case "setDataSource":
                // Any non-zero arg1 asks for the source URLs to be kept out of request logs
                // through a header.
                boolean hideUrls = (command.arg1 != 0);
                command.ret = setDataSource((ArrayList) command.obj, hideUrls);
                break;

            case "pauseMedia":
                getPlayer().pauseMedia();
                break;

        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The arguments are positional: 0 is the URL, 1 the cookie and 2 the user agent. An empty URL
     * returns 0 before any player option is touched. The videoInfo map is merged first and the
     * built parameters second, so on a clash the latter win. A null parse result also returns 0.
     */
    public int setDataSource(ArrayList params, boolean hideUrls) {
        String videoUrl = getArg(0, params);
        if (TextUtils.isEmpty(videoUrl)) {
            return 0;
        }

        String cookie = getArg(1, params);

        ZeusPluginFactory.Invoker currentInvoker = invoker;

        if (currentInvoker != null) {
            String proxy = (String) currentInvoker.get("Proxy");

            if (TextUtils.isEmpty(proxy) == false) {
                // A proxy from the host also sets need-t5-auth to true; without one, both options
                // are reset so a previous proxy does not carry over.
                getPlayer().setOption("http_proxy", proxy);
                getPlayer().setOption("need-t5-auth", "true");
            }
            else {
                getPlayer().setOption("http_proxy", "");
                getPlayer().setOption("need-t5-auth", "false");
            }
        }

        HashMap requestHeaders = new HashMap();

        if (TextUtils.isEmpty(cookie) == false) {
            requestHeaders.put("Cookie", cookie);
        }

        if (hideUrls) {
            requestHeaders.put("x-hide-urls-from-log", "true");
        }

        String userAgent = getArg(2, params);

        if (TextUtils.isEmpty(userAgent) == false) {
            requestHeaders.put("User-Agent", userAgent);
        }

        HashMap requestParams = new HashMap();

        if (TextUtils.isEmpty(videoInfoJson) == false) {
            requestParams.putAll(VideoParamParser.toParamMap(videoInfoJson));
        }

        requestParams.putAll(buildRequestParams(videoUrl, cookie));

        VideoSourceInfo sourceInfo = VideoParamParser.parseParams(requestParams);

        if (sourceInfo == null) {
            return 0;
        }

        // The raw URL is kept as the fallback even when the parsed source picked a different one.
        sourceInfo.setFallbackUrl(videoUrl);

        if (TextUtils.isEmpty(vid) == false) {
            sourceInfo.setSourceId(vid);
            VideoPlayer videoPlayer = getPlayer();
            videoPlayer.vid = vid;
        }

        // Overridable hook, empty here, called with the parsed source before it is handed to the
        // player.
        onDataSourceReady(sourceInfo);

        setDataSourceInternal(sourceInfo);

        VideoPlayer player = getPlayer();
        // The headers are set after the video source, on the same player instance.
        player.setHttpHeaders(requestHeaders);

        return 1;
    }

    public void onDataSourceReady(VideoSourceInfo sourceInfo) {
    }

    /**
     * Going to the foreground reports onPlayed and then resumes. Going to the background pauses
     * without any callback.
     */
    public void setForeground(boolean value) {
        if (value) {
            getPlayer().setForeground(true);
            if (callback != null) {
                callback.onCallback(this, "onPlayed", null);
            }

            getPlayer().resumeMedia();
        }
        else {
            getPlayer().setForeground(false);

            getPlayer().pauseMedia();
        }
    }

    public void setDataSourceInternal(VideoSourceInfo sourceInfo) {
        getPlayer().setVideoSource(sourceInfo);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        getPlayer().setSurface(surface);
    }

    /**
     * Turning free flow on takes the proxy from the invoker and does nothing once release has
     * cleared the invoker. Turning it off passes null as the proxy.
     */
    public void setUseFreeFlow(boolean useFreeFlow) {
        if (useFreeFlow) {
            if (invoker != null) {
                String proxy = (String) invoker.get("Proxy");

                getPlayer().setProxy(proxy);
            }
        }
        else {
            getPlayer().setProxy(null);
        }
    }

    public void setVolume(double volume) {
        Logger2.log("BdLanvoLiaPlugin", "setVolume: " + volume);

        // Volume requests are acted on only while the player status counts as active; otherwise
        // they are only logged.
        boolean active = PlayerStatus.isActiveStatus(getPlayer().getStatus());
        if (active) {
            applyFixedVolume(volume);
        }
    }

    public void startPlayback() {
        Player videoPlayer = getPlayer();

        // A paused player resumes from its position, and any other state goes through start.
        // onPlayed is sent in both cases.
        if (videoPlayer.isPaused()) {
            videoPlayer.resume();
        }
        else {
            videoPlayer.start();
        }

        if (callback != null) {
            callback.onCallback(this, "onPlayed", null);
        }
    }


    @Override
    public void onError(final int errorType, final int errorCode, String msg) {
        // Returning early also skips reportVideoInfo, which could not reach the host without a
        // callback. The error code goes into the report detail, and the error type is sent with
        // onError.
        if (callback == null) {
            return;
        }

        reportVideoInfo(PlayerErrors.create("player_error_type", String.valueOf(errorCode)));

        callback.onCallback(this, "onError", errorType);
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onPrepared() {
        if (callback != null) {
            callback.onCallback(this, "onPrepared", null);
        }
    }

    @Override
    public void onSeekComplete() {
        if (callback != null) {
            callback.onCallback(this, "onSeekComplete", null);
        }
    }

    @Override
    public void onEnded(int endAction) {
        if (callback != null) {
            callback.onCallback(this, "onEnded", null);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Width and height are not passed on; the host reads them back with getVideoWidth and
        // getVideoHeight.
        if (callback != null) {
            callback.onCallback(this, "onVideoSizeChanged", null);
        }
    }

    /**
     * Missing id, name or action become "", and data is null when absent or not an object. Text
     * that is not a JSON object throws JSONException, which handleExtCommand catches.
     */
    public final PlayerExtCmd parseCommand(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);

        String id = obj.optString("id");
        String name = obj.optString("name");
        String action = obj.optString("action");
        JSONObject data = obj.optJSONObject("data");

        return new PlayerExtCmd(id, name, action, data);
    }
}
