/*
 * Chainable setters store share options as strings in a Bundle under fixed keys; build attaches
 * that Bundle as the arguments of one ShareFragment.
 */
package app.action

import android.os.Bundle

class ShareBuilder {
    var args = Bundle()
    /**
     * Created with the builder, so repeated build calls return this same instance.
     */
    var fragment = ShareFragment()

    fun setImageBitmap(bitmap: String?): ShareBuilder {
        args.putString("img_bitmap", bitmap)
        return this
    }

    fun build(): ShareFragment {
        fragment.arguments = args
        return fragment
    }

    fun setImageUrl(imgUrl: String?): ShareBuilder {
        args.putString("img_url", imgUrl)
        return this
    }

    fun setShareExt(ext: String?): ShareBuilder {
        args.putString("share_ext", ext)
        return this
    }

    fun setSource(source: String?): ShareBuilder {
        args.putString("source", source)
        return this
    }
}
