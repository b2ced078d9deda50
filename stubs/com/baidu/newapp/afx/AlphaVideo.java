/* Stand-in for the alpha-channel video player view (afx), a renderer no registry serves: it draws no video. */
package com.baidu.newapp.afx;

import android.content.Context;
import android.view.View;

import video.PlayerError;
import video.VideoEndListener;
import video.VideoErrorHandler;
import video.VideoStartListener;

/**
 * Plays nothing: play() reports the video as started and then ended, so callers run their start
 * and end steps in order. stop() and release() drop a pending report.
 */
public class AlphaVideo extends View {

    private VideoStartListener startedListener;
    private VideoEndListener endedListener;
    private VideoErrorHandler errorListener;
    private String source;
    private boolean looping;
    private boolean keepLastFrame;
    private int playId;

    public AlphaVideo(Context context) {
        super(context);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
    }

    public void setOnVideoStartedListener(VideoStartListener listener) {
        startedListener = listener;
    }

    public void setOnVideoEndedListener(VideoEndListener listener) {
        endedListener = listener;
    }

    public void setOnVideoErrorListener(VideoErrorHandler listener) {
        errorListener = listener;
    }

    /** The asset path of the video; without one, play() reports an error. */
    public void setSourceAssets(String assetPath) {
        source = assetPath;
    }

    public void play() {
        final int id = ++playId;
        post(() -> {
            if (id != playId) return;
            if (source == null || source.isEmpty()) {
                if (errorListener != null) errorListener.handleError(new PlayerError(-1, "no video source", null, "", "", "", ""));
                return;
            }
            if (startedListener != null) startedListener.onVideoStarted();
            if (!looping && endedListener != null) endedListener.onVideoEnded();
        });
    }

    public void stop() {
        playId++;
    }

    public void release() {
        playId++;
        startedListener = null;
        endedListener = null;
        errorListener = null;
    }
}
