/*
 * Contract that supplies raw ArrayList item and history lists plus an availability flag.
 */
package app.player.callback;

import java.util.ArrayList;

public interface PlaylistSource {
    ArrayList getItems();

    ArrayList getHistory();

    boolean isAvailable();
}
