package app.action

import android.content.Context
import android.os.Bundle
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import com.baidu.searchbox.discovery.picture.utils.PictureUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.wantalk.dralatec.R

/**
 * The long-image dialog that ShareBuilder fills: the page's picture (a base64 JPEG, else its URL)
 * fitted to the width the dialog has on the screen and scrolled when longer than the dialog, over a button that
 * saves it to the gallery.
 */
class ShareFragment : DialogFragment() {
    lateinit var rootContainerView: FrameLayout
    var imgLayer: View? = null
    private lateinit var imageView: SimpleDraweeView

    private val imageUri: String?
        get() = arguments?.getString("img_bitmap")?.takeIf { it.isNotEmpty() }
            ?.let { "data:image/jpeg;base64,$it" } ?: arguments?.getString("img_url")

    fun obtainContext(): Context = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootContainerView = FrameLayout(requireContext()).apply { id = R.id.rootContainerView }
        val layer = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        imgLayer = layer
        rootContainerView.addView(layer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The picture scrolls in the height the button leaves, so a long picture keeps the button on screen.
        val scroller = ScrollView(requireContext())
        layer.addView(scroller, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        imageView = SimpleDraweeView(requireContext()).apply { isClickable = true }
        // A scroll view measures its child without a height, so the picture's own height is kept by a frame between them.
        scroller.addView(FrameLayout(requireContext()).apply { addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) })
        layer.addView(Button(requireContext()).apply {
            setText(R.string.share_image_save)
            setOnClickListener { onActionTriggered() }
        })
        imageView.controller = Fresco.newDraweeControllerBuilder()
            .setUri(imageUri)
            .setControllerListener(ImageLoadListener(this))
            .build()
        return rootContainerView
    }

    /** The screen width less the dialog window's side insets, and the height that keeps the picture's proportions. */
    fun calculateDisplaySize(width: Int, height: Int): Size {
        val insets = dialog?.window?.decorView?.let { it.paddingLeft + it.paddingRight } ?: 0
        val displayWidth = resources.displayMetrics.widthPixels - insets
        return Size(displayWidth, if (width > 0) height * displayWidth / width else height)
    }

    fun applyDisplaySize(size: Size) {
        imageView.layoutParams = imageView.layoutParams.apply {
            width = size.width
            height = size.height
        }
    }

    fun onActionTriggered() {
        imageUri?.let { PictureUtils.downloadImage(requireContext(), it, false) }
        dismissAllowingStateLoss()
    }
}
