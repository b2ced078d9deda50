/*
 * Receives the PopupOverlay when it is shown and when it is hidden.
 */
package video.overlay;

public interface OverlayListener {
   void onOverlayShown(PopupOverlay overlay);

   void onOverlayHidden(PopupOverlay overlay);
}
