package image

import com.facebook.drawee.view.SimpleDraweeView

/**
 * Binds a row's icon picture by its address.
 */
object ImageBinder {
    @JvmStatic
    fun loadImage(view: SimpleDraweeView, url: String?) {
        view.setImageURI(if (url.isNullOrEmpty()) null else url)
    }
}
