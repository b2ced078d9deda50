package re

import com.facebook.drawee.view.SimpleDraweeView

/**
 * Loads a picture by its address into a Fresco view.
 */
object ImageLoader {
    /** A null or empty address clears the picture. */
    @JvmStatic
    fun loadImage(view: SimpleDraweeView, url: String?) {
        view.setImageURI(if (url.isNullOrEmpty()) null else url)
    }
}
