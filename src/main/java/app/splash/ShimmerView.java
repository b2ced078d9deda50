/*
 * TextView that draws a moving highlight over its text. The first non-zero size installs a
 * horizontal gradient shader, and each onDraw then shifts that shader and schedules another redraw
 * 40 ms later.
 */
package app.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 带流光渐变效果的文字控件
 */
public class ShimmerView extends TextView {

    public LinearGradient gradient;
    public int gradientWidth = 0;
    public Matrix shaderMatrix;
    public int translateX = 0;
    public int step = 0;
    public SplashManager manager;

    public ShimmerView(SplashManager m, Context context) {
        super(context);

        manager = m;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Speed divisor: at density 2, step is 10, so a 500 px wide view moves its gradient 50 px
        // per frame.
        step = (int) (5 * dm.density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shaderMatrix != null) {

            // With width 500 and step 10, the offset grows by 50 per frame. Once it passes 1000 it
            // resets to -500, which puts the band back left of the text so the sweep restarts.
            translateX += gradientWidth / step;

            if (translateX > gradientWidth * 2) {
                translateX = -gradientWidth;
            }

            shaderMatrix.setTranslate(translateX, 0);
            gradient.setLocalMatrix(shaderMatrix);
            postInvalidateDelayed(40);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Setup runs only once. If the measured width is still 0, gradientWidth stays 0, no shader
        // is made, and a later size change tries again.
        if (gradientWidth == 0) {
            gradientWidth = getMeasuredWidth();
            if (gradientWidth > 0) {
                gradient = new LinearGradient(-gradientWidth,
                        0,
                        0,
                        0,
                        new int[]{0x60000000, 0xFF000000, 0x60000000},
                        new float[]{0, 0.5f, 1},
                        Shader.TileMode.CLAMP);
                getPaint().setShader(gradient);
                shaderMatrix = new Matrix();
            }
        }
    }

}
