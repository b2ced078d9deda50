/*
 * Builds the top gradient view for GradientPanel, which passes this factory to lazy, so it runs
 * only on the first read of getGradientView and uses the panel's context.
 */
package app.ui.gradient

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.baidu.newapp.widget.gradient.GradientRectView

/**
 * Creates the GradientRectView with a predefined gradient effect.
 */
internal class GradientViewFactory(private val owner: GradientPanel) : () -> GradientRectView {

    override fun invoke(): GradientRectView {
        return GradientRectView(owner.context).apply {
            // Set a default top gradient appearance
            val color = context.resources.getColor(com.wantalk.dralatec.R.color.gradient_sample)
            // Three colour stops: the sample colour at alpha 127 at the top, alpha 76 at 70% of
            // the height, then transparent at the bottom.
            setFields(
                intArrayOf(
                    ColorUtils.setAlphaComponent(color, 127),
                    ColorUtils.setAlphaComponent(color, 76),
                    Color.TRANSPARENT,
                ),
                floatArrayOf(
                    0.0f,
                    0.7f,
                    1f
                )
            )
        }
    }
}
