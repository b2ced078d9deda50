/*
 * Plain mutable holder for a ranked model's identifiers, image URL and local file.
 */
package app.gallery;

import java.io.File;

public class ModelItem {
    public int rank;
    public String name;
    public String modelId;
    public String imageUrl;
    public String serverId;
    public File file;

    @Override
    public String toString() {
        // Leaves out rank and file.
        return "name:" + name + " model_id:" + modelId + " image_url:" + imageUrl + " serverId: " + serverId;
    }
}
