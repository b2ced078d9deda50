/*
 * Serializable per-entry state kept in AlbumGroup.entries, combining display text, a path,
 * progress and retry counters, and several boolean flags.
 */
package app.gallery;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadState implements Serializable {
    public static final long serialVersionUID = 2L;

    public String label;

    public String title;

    public String summary;

    public String path;

    public int progress;

    public boolean ready;

    public boolean visible;

    public boolean enabled;

    public boolean selected;

    public boolean finished;

    public int totalCount;

    public int retryCount;

    public int index;

    public boolean dirty;

    /**
     * Raw list, so its element type is unchecked; its elements must also be Serializable for this
     * object to serialize.
     */
    public ArrayList items;

    public UploadState() {
        // Starts at -1 rather than the int default of 0.
        index = -1;
        dirty = false;
    }
}
