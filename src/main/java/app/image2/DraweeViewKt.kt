/*
 * Adds an extension that points a Fresco drawee view at an image URI string, passing in the
 * current controller as the old one; null input leaves the view untouched.
 */
package app.image2

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

fun SimpleDraweeView.loadImage(uri: String?) {
    if (uri == null) {
        return
    }
    // Errors while parsing or building are discarded, so the previous controller stays in place.
    runCatching {
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(uri))
            .build()
        controller = Fresco.newDraweeControllerBuilder()
            .setOldController(controller)
            .setImageRequest(request)
            .build()
    }
}
