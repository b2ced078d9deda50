/*
 * Something that can be shown by calling show and hidden by calling hide.
 */
package video.overlay;

public interface Overlay {
   void show();

   void hide();
}
