/*
 * Serializable album group record holding identity, display data, pin and hide flags, and its list
 * of UploadState entries.
 */
package app.gallery;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumGroup implements Serializable {
    /**
     * Also 2L in UploadState; changing it makes previously serialized instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = 2L;

    public String groupId;

    public String groupName;

    public int count;

    public String coverUrl;

    public long updateTime;

    public boolean pinned;

    public boolean hidden;

    public ArrayList<UploadState> entries;
}
