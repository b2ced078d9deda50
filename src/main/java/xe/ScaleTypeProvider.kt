package xe

import com.facebook.drawee.drawable.ScalingUtils

/**
 * The scale type of list posters: filled and cropped from the centre.
 */
class ScaleTypeProvider {
    companion object {
        fun scaleType(): ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER_CROP
    }
}
