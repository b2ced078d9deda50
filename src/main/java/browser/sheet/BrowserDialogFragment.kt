/*
 * Shows a web page in a bottom-sheet dialog whose height is a set fraction of the screen. The URL
 * and ratio are kept in the fragment arguments, read back through getters, and copied into a
 * BrowserSheetContent child fragment placed inside a FrameLayout built in onCreateView. onStart
 * sizes the dialog window and pins it to the bottom, and a one-shot layout listener expands the
 * sheet with the collapsed state skipped. The child's close callback dismisses the dialog.
 */
package browser.sheet

import com.wantalk.dralatec.R

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BrowserDialogFragment() : BottomSheetDialogFragment() {

    /** Kept in the arguments, so a sheet the system re-creates after rotation gets them back. */
    constructor(url: String, heightRatio: Float) : this() {
        arguments = Bundle().apply {
            putString("url", url)
            putFloat("heightRatio", heightRatio)
        }
    }

    /**
     * requireArguments throws if no arguments were set, and a missing key yields the empty string.
     */
    private val url: String get() = requireArguments().getString("url", "")
    /**
     * getFloat returns 0f when the key is absent, which would give the window and web view a
     * height of 0.
     */
    private val heightRatio: Float get() = requireArguments().getFloat("heightRatio")

    companion object {
        // The fixed tag lets the FragmentManager find the shown sheet by name.
        fun showDialog(fm: FragmentManager, url: String, heightRation: Float) {
            val fragment = BrowserDialogFragment(url, heightRation)
            fragment.show(fm, "browser_dialog")
        }
    }

    private val extras = mutableMapOf<String, Any>()
    private var container: FrameLayout? = null
    /**
     * Created once per dialog instance; dismissAllowingStateLoss lets the close request dismiss
     * the sheet even after state has been saved, where a plain dismiss would throw.
     */
    val sheetContent: BrowserSheetContent by lazy {
        BrowserSheetContent().apply {
            closeCallback = {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The parent is the sheet frame that wraps this view; making it transparent leaves only the
     * container's own drawable visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The frame is only built when a context is available; without one, container keeps its
        // earlier value and that is returned.
        context?.let {
            this.container = FrameLayout(it).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                // This id must match the one passed to replace() in addContentFragment.
                id = R.id.fragment_content
                background = ContextCompat.getDrawable(context, R.drawable.bg_home_input_border) as? GradientDrawable
            }
        }

        // Runs after the frame has its id, so the child fragment has a target view when the
        // transaction executes.
        addContentFragment()

        return this.container
    }

    override fun onStart() {
        super.onStart()

        val screenHeight = resources.displayMetrics.heightPixels
        val attributes = dialog?.window?.attributes?.apply {
            // For example, a 2000 px tall screen with ratio 0.6 gives a 1200 px window.
            height = (screenHeight * heightRatio).toInt()
            gravity = Gravity.BOTTOM
        }
        // Assigning the attributes back is what applies the changed height and gravity to the
        // window.
        dialog?.window?.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(ExpandOnLayoutListener(view))
    }

    private class ExpandOnLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removes itself first so the expansion runs on the first layout pass only; runCatching
         * swallows the exception thrown when the parent is not a FrameLayout or has no
         * BottomSheetBehavior.
         */
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            runCatching {
                val parent = view.parent
                BottomSheetBehavior.from(parent as FrameLayout).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
    }

    /**
     * The child reads url and heightRatio in its onCreateView, so they are set before the commit;
     * commit is asynchronous and the child's views are created later.
     */
    fun addContentFragment() {
        sheetContent.apply {
            this.url = this@BrowserDialogFragment.url
            this.heightRatio = this@BrowserDialogFragment.heightRatio
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Replace, not add: after a re-creation the restored content, which has no URL or close
        // callback, is dropped instead of staying under the new one.
        fragmentTransaction.replace(R.id.fragment_content, sheetContent)
        fragmentTransaction.commit()
    }

    fun clearExtras() {
        extras.clear()
    }

    /**
     * Drops any stored extras together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearExtras()
    }
}
