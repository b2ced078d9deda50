/*
 * Decodes image bytes into a bitmap sampled down for the screen and rotated by a given angle.
 * calculateInSampleSize picks a downsampling factor from a shortest-side target and a pixel
 * budget, and calculatePowerOfTwoSampleSize rounds it up. decodeRotatedBitmap applies that factor
 * between a bounds-only pass and a real decode, then uses rotateBitmap, recycling the unrotated
 * copy when a new bitmap was made.
 */
package app.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.baidu.searchbox.qrcode.ui.FragmentView;

public final class BitmapUtils {

    public static boolean debug = FragmentView.DEBUG & true;

    /**
     * Passing -1 for minLength or maxPix disables that limit; the length factor keeps the shorter
     * side at least minLength, e.g. 4000x3000 with minLength 720 gives min(5, 4) = 4, and a budget
     * of 1048576 gives ceil(sqrt(11.44)) = 4, so 4 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minLength, int maxPix) {
        int length = -1;
        double pixels = (double) options.outWidth * options.outHeight;
        int max = 1;
        if (maxPix != -1) {
            max = (int) Math.ceil(Math.sqrt(pixels / maxPix));
        }

        if (minLength != -1) {
            length = (int) Math.min(Math.floor((double) options.outWidth / minLength),
                    Math.floor((double) options.outHeight / minLength));
        }

        // When the pixel budget needs more reduction than the length limit, the budget wins; with
        // minLength -1, length stays -1 and this branch returns max.
        if (length < max) {
            return max;
        }

        if ((maxPix == -1) && (minLength == -1)) {
            return 1;
        } else if (minLength == -1) {
            return max;
        } else {
            return length;
        }
    }

    public static int calculatePowerOfTwoSampleSize(BitmapFactory.Options options, int minLength, int maxPix) {
        int inSampleSize = calculateInSampleSize(options, minLength, maxPix);
        int roundedSize = 1;
        // Factors up to 8 round up to the next power of two (3 becomes 4, 5 becomes 8); larger
        // ones round up to a multiple of 8, so 9 becomes 16 and 17 becomes 24.
        if (inSampleSize <= 8) {
            roundedSize = 1;
            while (roundedSize < inSampleSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = 8 * ((inSampleSize + 7) / 8);
        }
        return roundedSize;
    }

    public static Bitmap decodeRotatedBitmap(Context context, byte[] data, float angle) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decode a bitmap from the byte array and rotate it.
        try {
            int screenSize = Math.min(ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context));

            // The bounds-only pass fills outWidth and outHeight without allocating pixels, which
            // the sample-size calculation reads.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculatePowerOfTwoSampleSize(options, screenSize, 1024 * 1024);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            Bitmap rotatedBitmap = rotateBitmap(angle, bitmap);
            // rotateBitmap hands back the same object for a zero angle, so the source is recycled
            // only when a rotated copy exists.
            if (rotatedBitmap != bitmap) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            return rotatedBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            if (bitmap != null) {
                bitmap.recycle();
            }
            // The retry at least doubles the previous factor and caps pixels at a quarter of the
            // source: for 4000x3000 the budget gives 2, the earlier 4 doubled gives 8, and 8 is
            // used. A second OutOfMemoryError propagates to the caller.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = Math.max(calculatePowerOfTwoSampleSize(options, -1,
                    (options.outWidth * options.outHeight) / 4), options.inSampleSize * 2);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            Bitmap rotatedBitmap = rotateBitmap(angle, bitmap);
            if (rotatedBitmap != bitmap) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            return rotatedBitmap;
        }
    }

    public static Bitmap rotateBitmap(float angle, Bitmap bitmap) {
        Bitmap result;
        final Matrix matrix = new Matrix();
        // A zero angle or a null bitmap returns the input unchanged; the final true enables
        // filtering while rotating.
        if (angle != 0 && bitmap != null) {
            matrix.setRotate(angle);
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true);
        } else {
            result = bitmap;
        }
        return result;
    }
}
