package common

import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/** Shows the image as a cover with rounded corners of the given radius in pixels. */
fun SimpleDraweeView.setImageCover(radius: Int) {
    hierarchy.roundingParams = RoundingParams.fromCornersRadius(radius.toFloat())
}
