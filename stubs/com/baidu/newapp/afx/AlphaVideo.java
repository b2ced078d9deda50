/*
 * Stand-in for the alpha-channel video player view (afx), a renderer no registry serves: it draws no video. The
 * app's own controller (app.player.PlayerController, made by its ControllerFactory) decodes the source on the
 * platform MediaPlayer and reports to the view's listeners.
 */
package com.baidu.newapp.afx;

import android.content.Context;
import android.view.View;

import app.player.ControllerFactory;
import app.player.PlayerController;
import video.PlayerError;
import video.VideoEndListener;
import video.VideoErrorHandler;
import video.VideoSource;
import video.VideoStartListener;

public class AlphaVideo extends View implements PlayerController.EventReporter {

    private final PlayerController controller = new ControllerFactory().create();
    private VideoEndListener endedListener;
    private String source;
    private boolean keepLastFrame;
    private int renderMode;

    public AlphaVideo(Context context) {
        super(context);
        controller.setTextureView(this);
        controller.setEventReporter(this);
    }

    public void setLooping(boolean looping) {
        controller.setLooping(looping);
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
    }

    public void setOnVideoStartedListener(VideoStartListener listener) {
        controller.setVideoStartListener(listener);
    }

    public void setOnVideoEndedListener(VideoEndListener listener) {
        endedListener = listener;
    }

    public void setOnVideoErrorListener(VideoErrorHandler listener) {
        controller.setErrorHandler(listener);
    }

    /** The asset path of the video. */
    public void setSourceAssets(String assetPath) {
        source = assetPath;
    }

    /** The GL view's render mode: 1 draws every frame, 0 only on request. */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void play() {
        controller.play(getContext(), source == null ? "" : source);
    }

    public void stop() {
        controller.stop();
    }

    public void release() {
        controller.release();
        controller.setVideoStartListener(null);
        controller.setErrorHandler(null);
        endedListener = null;
    }

    @Override
    public void reportCompletion(VideoSource source) {
        if (endedListener != null) endedListener.onVideoEnded();
    }

    @Override
    public void reportError(PlayerError error) {
    }
}
