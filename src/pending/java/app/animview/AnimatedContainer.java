/*
 * Declares a container of BaseAnimatedElement objects that starts an animation within given bounds
 * using a ResourceManager, draws frames from a fraction and frame time, and can be paused, reset
 * or given another interpolator.
 */
package app.animview;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

import com.baidu.searchbox.ui.animview.base.BaseAnimatedElement;

public interface AnimatedContainer {
    void setInterpolator(Interpolator interpolator);

    void reset();

    void setPaused(boolean paused);

    void startAnimation(int left, int top, int right, int bottom, ResourceManager manager, Object... args);

    int getElementCount();

    int getLayerCount();

    int getWidth();

    int getHeight();

    BaseAnimatedElement getElement();

    void drawFrame(Canvas canvas, float fraction, long frameTime);

    void addElement(BaseAnimatedElement element);
}
