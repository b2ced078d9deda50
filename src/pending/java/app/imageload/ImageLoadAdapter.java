/*
 * Implements the load-image interface while keeping a reference to the factory that created it.
 */
package app.imageload;

import com.baidu.nadcore.load.ILoadImage;

public class ImageLoadAdapter implements ILoadImage {
    public ImageLoadFactory owner;

    public ImageLoadAdapter(ImageLoadFactory owner) {
        this.owner = owner;
    }
}
