package app.ui.gradient

import com.wantalk.dralatec.R

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.view.addViewSafely
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.widget.gradient.GradientRectView

/**
 * GradientPanel helps manage a background gradient and a plain rectangle view.
 */
class GradientPanel(val context: Context) {

    /**
     * Views are created on first access, not in the constructor; the factories read context
     * through this panel.
     */
    private val gradientView: Lazy<GradientRectView> =
        lazy(GradientViewFactory(owner = this@GradientPanel))
    private val plainView: Lazy<GradientRectView> =
        lazy(RectViewFactory(owner = this@GradientPanel))

    /**
     * Returns the plain rectangle view, initialized lazily.
     */
    val getPlainView: GradientRectView
        get() = plainView.value

    /**
     * Returns the gradient view, initialized lazily.
     */
    val getGradientView: GradientRectView
        get() = gradientView.value

    /**
     * At most one fade animator is tracked; a new fade cancels the previous one first.
     */
    private var animator: ValueAnimator? = null

    /**
     * Attach the gradient and plain rect views to the given [ConstraintLayout].
     *
     * @param parent The layout where these views will be added.
     */
    fun attachViews(parent: ConstraintLayout) {
        // Add the gradient view to the top of the root layout
        parent.addViewSafely(
            view = getGradientView,
            params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelOffset(R.dimen.constraint_gradient_max_height)
            ).apply {
                // Only the top edge is constrained; height comes from
                // constraint_gradient_max_height.
                topToTop = ConstraintSet.PARENT_ID
            }
        )

        // Add the plain rectangle view at the bottom
        parent.addViewSafely(
            view = getPlainView,
            params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                (DeviceUtils.ScreenInfo.getDisplayHeight(context.applicationContext) * 0.6f).toInt()
            ).apply {
                bottomToBottom = ConstraintSet.PARENT_ID
            }
        )
    }

    /**
     * Cancel and clear any ongoing fade animations.
     */
    private fun cancelAnimation() {
        // Listeners are removed before cancel so no further frame changes alpha after stopping.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
    }

    /**
     * Stop any ongoing state by canceling the animation.
     */
    fun stop() {
        cancelAnimation()
    }

    /**
     * Sets the background gradient color from a color string.
     * The new color is applied to the plain rectangle view.
     *
     * @param colorStr Hex or named color representation (e.g., "#FF0000").
     */
    fun setGradientColor(colorStr: String) {
        val color = try {
            // An empty or unparseable string falls back to transparent instead of throwing.
            if (colorStr.isNotEmpty()) Color.parseColor(colorStr) else Color.TRANSPARENT
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Color.TRANSPARENT
        }

        // Transparent at the top, reaching the full color 60% down and staying solid to the
        // bottom.
        getPlainView.setFields(
            intArrayOf(
                Color.TRANSPARENT,
                color,
                color
            ),
            floatArrayOf(
                0.0f,
                0.6f,
                1f
            )
        )
    }

    /**
     * Fades in the gradient and plain views over 100ms, or hides them at once.
     * @param toVisible true to fade in, false to set them invisible.
     */
    fun setFadeVisible(toVisible: Boolean) {
        if (toVisible) {
            cancelAnimation()
            // Each fade-in restarts from alpha 0, even if the views are already visible.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 100 // Animation duration in ms
                addUpdateListener { this@apply.animate(this@GradientPanel) }
            }
            animator?.start()
        } else {
            // Immediately set both views invisible
            cancelAnimation()
            getGradientView.setPaintAlpha(0f)
            // Hiding reads both lazy getters, so it creates the views if they were not built yet.
            getPlainView.setPaintAlpha(0f)
        }
    }

    /**
     * Called on each animation update to adjust view alpha.
     */
    private fun ValueAnimator.animate(panel: GradientPanel) {
        // as? yields null for a non-Float value, and that frame leaves alpha unchanged.
        val alpha = animatedValue as? Float
        alpha?.let {
            panel.getGradientView.setPaintAlpha(it)
            panel.getPlainView.setPaintAlpha(it)
        }
    }

    companion object
}
