package app.display;

import android.graphics.Rect;
import android.util.Log;

import com.baidu.searchbox.qrcode.ui.FragmentView;

/**
 * 图像像素转换
 */
public final class PixelUtils {


    /**
     * Using Luma specification to compute Brightness from RGB. Y = 0.3*R + 0.59*G + 0.11*B
     */
    public static byte[] toGrayscale(final int[] rgbPixels, final int width, final int height) {
        // rgbPixels needs at least width*height values, row-major, and alpha is ignored. Example:
        // 0xFFFF0000 gives 0.3*255 = 76.
        final byte[] grayPixels = new byte[width * height];
        for (int h = 0; h < height; h++) {
            for (int w = 0; w < width; w++) {
                int idx = h * width + w;
                final int rgbPixel = rgbPixels[idx];
                final int r = (rgbPixel & 0x00FF0000) >> 16;
                final int g = (rgbPixel & 0x0000FF00) >> 8;
                final int b = (rgbPixel & 0x000000FF);
                int v = (int) (0.3 * r + 0.59 * g + 0.11 * b);
                // Values above 127 become negative as signed bytes. Read them back with & 0xFF.
                grayPixels[idx] = (byte) v;
            }
        }

        return grayPixels;
    }

    /**
     * Crop YUV420SP perspective Gray pixel array.
     *
     * @param grayPixels Gray pixels from YUV420SP image.
     * @param width      YUV420SP image width.
     * @param height     YUV420SP image height.
     * @param frameRect  Crop rectangular
     * @param rgbPixels  Cropped output pixels
     */
    public static void cropGrayPixels(final byte[] grayPixels, final int width, final int height,
                               final Rect frameRect, final byte[] rgbPixels) {
        long start = System.currentTimeMillis();

        // frameRect must lie inside the source image. This is the source index of its top-left
        // pixel.
        final int offset = frameRect.top * width + frameRect.left;
        final int frameWidth = frameRect.width();
        final int frameHeight = frameRect.height();
        int idx = offset;
        for (int h = 0; h < frameHeight; h++) {
            int p = h * frameWidth;
            for (int w = 0; w < frameWidth; w++) {
                // The cast keeps only the low byte, so each output byte equals the source gray
                // value. Output rows are packed at frameWidth, so rgbPixels needs
                // frameWidth*frameHeight bytes.
                rgbPixels[p + w] = (byte) (0xFF000000 | (0x00010101 * (0x000000FF & grayPixels[idx + w])));
            }

            // Advance by the full source width to reach the next row of the frame.
            idx += width;
        }
        long end = System.currentTimeMillis();

        if (debug) {
            Log.e("PixelUtils", "cropPixels4():gray YUV420SP cost " + (end - start) + " ms.");
        }
    }

    public static boolean debug = (FragmentView.DEBUG & true);

}
