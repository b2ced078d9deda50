package imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Shows in an image view the picture that another view (an animated icon's view) holds. */
public class ImageLoaderHelper {
    public final Context context;

    public ImageLoaderHelper(Context context) {
        this.context = context;
    }

    public void load(ImageView target, View source) {
        if (target != null && source instanceof ImageView) {
            target.setImageDrawable(((ImageView) source).getDrawable());
        }
    }
}
