package wa0;

import app.sharing.DefaultImageHandler;
import app.sharing.ImageHandler;

/**
 * Supplies the share services' ImageHandler; ShareServices asks it on every call.
 */
public final class ImageHandlerFactory {

    private ImageHandlerFactory() {
    }

    public static ImageHandler get() {
        return new DefaultImageHandler();
    }
}
