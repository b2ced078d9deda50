/*
 * Turns double taps and confirmed single taps on a zoomable Drawee image into zoom steps and tap
 * callbacks, reading every scale level, view and listener from the Attacher it was given. A double
 * tap cycles the scale from below medium to medium, then to maximum, then back to minimum,
 * animating around the tap point. A single tap goes to the view tap listener with coordinates
 * relative to the displayed image when it lands inside that image, and otherwise to the outside
 * listener. Each callback first offers the event to the installed interceptor.
 */
package zoom;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.facebook.drawee.view.DraweeView;

import photoview.Attacher;

public class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public Attacher attacher;

    public PhotoGestureListener(Attacher attacher) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{attacher};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, ev);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // With no attacher, the double tap is reported as not handled.
        if (attacher == null) {
            return false;
        }

        // Any exception thrown by the attacher is swallowed, and the tap still counts as handled.
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // Example: with minimum 1, medium 1.75 and maximum 3, a scale of 1.2 goes to 1.75, a
            // scale of 1.75 or 2.5 goes to 3, and a scale of 3 goes back to 1.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if ((scale >= attacher.getMediumScale()) && (scale < attacher.getMaximumScale())) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048577, this, e);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning false leaves the events that follow a double tap unconsumed by this listener.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048578, this, e);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (attacher == null) {
            return false;
        }

        DraweeView imageView = attacher.getDraweeView();
        if (null == imageView) {
            return false; // No view attached, nothing to handle
        }

        if (null != attacher.getViewTapListener()) {
            RectF displayRect = attacher.getDisplayRect();
            if (null != displayRect) {
                float x = e.getX(), y = e.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // The tap is turned into a fraction of the displayed image; for example, a
                    // rect spanning x 100 to 300 and a tap at x 150 gives (150 - 100) / 200 =
                    // 0.25.
                    float xResult = (x - displayRect.left) / displayRect.width();
                    float yResult = (y - displayRect.top) / displayRect.height();

                    attacher.getViewTapListener().onViewTap(imageView, xResult, yResult);
                    return true;
                }
            }
        }
        // Reached when no view tap listener is set, when there is no display rect, or when the tap
        // missed it; the coordinates passed here are not normalized.
        if (null != attacher.getOutsidePhotoTapListener()) {
            attacher.getOutsidePhotoTapListener().onOutsideTap(imageView, e.getX(), e.getY());
            return true;
        }

        return false;
    }
}
