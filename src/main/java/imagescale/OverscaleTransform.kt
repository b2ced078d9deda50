package imagescale

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ScalingUtils

/**
 * Enlarges the image to 1.2 times the horizontal scale factor and shifts it up and to the left.
 */
class OverscaleTransform : ScalingUtils.AbstractScaleType() {
    override fun getTransformImpl(
        outTransform: Matrix,
        parentRect: Rect,
        imageWidth: Int,
        imageHeight: Int,
        focusX: Float,
        focusY: Float,
        viewPortWidth: Float,
        viewPortHeight: Float
    ) {
        // The horizontal factor drives both axes, so the aspect ratio is kept.
        val scale = 1.2f * viewPortWidth

        outTransform.setScale(scale, scale)
        val transX = -parentRect.width() * 0.1f
        val transY = -parentRect.height() * 0.07f
        // Applied after scaling, so offsets stay in parent pixels: a 1000x500 parent shifts by
        // -100, -35.
        outTransform.postTranslate(transX, transY)
    }

    companion object {
        val Default = OverscaleTransform()
    }
}
