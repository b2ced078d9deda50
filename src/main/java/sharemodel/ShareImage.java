package sharemodel;

import android.graphics.Bitmap;

/**
 * The image of an image share. type says which field holds it: 0 path (a URL), 1 bytes, 2 bitmap;
 * -1 is no image.
 */
public class ShareImage {
    public int type = -1;
    public String path;
    public byte[] bytes;
    public Bitmap bitmap;
}
