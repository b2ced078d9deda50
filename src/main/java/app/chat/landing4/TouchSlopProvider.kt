/*
 * Returns the platform's scaled touch slop, in pixels, for the host's context.
 */
package app.chat.landing4

import android.view.ViewConfiguration

class TouchSlopProvider(
    private val host: IxvaTra,
) : () -> Int {

    override fun invoke(): Int {
        return ViewConfiguration.get(host.context).scaledTouchSlop
    }
}
