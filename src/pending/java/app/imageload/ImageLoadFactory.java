/*
 * Extends the loader base so that each createLoadImage call returns a new adapter bound to this
 * factory.
 */
package app.imageload;

import com.baidu.nadcore.load.ILoadImage;

import loader.ImageLoadException;
import loader.ImageLoaderBase;

public class ImageLoadFactory extends ImageLoaderBase {

    @Override
    public ILoadImage createLoadImage() throws ImageLoadException {
        return new ImageLoadAdapter(this);
    }
}
