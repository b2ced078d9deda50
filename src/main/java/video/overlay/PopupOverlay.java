/*
 * Subtype of Overlay adding no members; it is what OverlayListener receives.
 */
package video.overlay;

public interface PopupOverlay extends Overlay {
}
