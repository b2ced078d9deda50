package imagescale

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ScalingUtils

/**
 * Scales the image uniformly by the larger of the two scale factors. When the vertical factor is the larger one,
 * the image is centered horizontally within the parent; otherwise it is aligned to the parent's left edge.
 */
class FitCenterTransform : ScalingUtils.AbstractScaleType() {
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
    // Uniform scale by the larger factor, so the image covers the parent on both axes.
    val scale = viewPortWidth.coerceAtLeast(viewPortHeight)

    val scaledWidth = imageWidth * scale
    // Example: parent width 100, left 0, image width 50, scale 3 gives 150 wide and transX -25, so
    // the overflow is split evenly.
    val transX = if (viewPortHeight > viewPortWidth) (parentRect.width() - scaledWidth) * 0.5f + parentRect.left else parentRect.left.toFloat()
    val transY = 0f
    outTransform.setScale(scale, scale)
    // Snaps the horizontal offset to a whole pixel.
    outTransform.postTranslate((transX + 0.5f).toInt().toFloat(), transY)
  }

  companion object {
    val Default = FitCenterTransform()
  }
}
