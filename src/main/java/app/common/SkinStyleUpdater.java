/*
 * Declares a callback that restyles its implementer for night or day.
 */
package app.common;

public interface SkinStyleUpdater {

    void updateSkinStyle(boolean isNight);

}
