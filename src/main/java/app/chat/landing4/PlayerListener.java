/*
 * Callbacks a player view exposes: a caller sets titles, cover and video URLs, referrer and
 * fullscreen, starts play, reports tips, errors or status, and forwards touch events.
 */
package app.chat.landing4;

import android.view.MotionEvent;

public interface PlayerListener {
   void setTitle(String title);

   void setSubtitle(String subtitle);

   void setCoverUrl(String url);

   void setVideoUrl(String url);

   void setReferrer(String referrer);

   void setFullscreen(boolean fullscreen);

   void play();

   void showTip(String tip);

   void showError(String message);

   void hideLoading();

   void setStatus(String status);

   boolean onTouchEvent(MotionEvent event);
}
