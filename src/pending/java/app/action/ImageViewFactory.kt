/*
 * Creates a clickable SimpleDraweeView in the fragment's context, excluded from the global color
 * filter, and returns it.
 */
package app.action

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView

class ImageViewFactory(private var fragment: ShareFragment) : () -> SimpleDraweeView {
    override fun invoke(): SimpleDraweeView {
        val view = SimpleDraweeView(fragment.obtainContext())
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        (fragment.imgLayer as? LinearLayout)?.addView(view, 0, params)
        view.isClickable = true
        view.hierarchy.setUseGlobalColorFilter(false)
        return view
    }
}
