package app.ui.gradient

import com.baidu.newapp.widget.gradient.GradientRectView

/**
 * Creates the plain GradientRectView placed at the bottom of [GradientPanel].
 */
internal class RectViewFactory(private val owner: GradientPanel) : () -> GradientRectView {

    override fun invoke(): GradientRectView {
        // Builds a new view on every call; GradientPanel's lazy makes sure it is invoked only
        // once.
        return GradientRectView(owner.context)
    }
}
