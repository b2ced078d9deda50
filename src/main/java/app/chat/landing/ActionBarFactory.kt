package app.chat.landing

import chat.landing.video.PlaybackView
import chat.landing.video.TheaterBgController
import chat.landing.video.VideoCoverView

/**
 * Provides the action bar (theater background or video cover view).
 */
class ActionBarFactory(
    private val owner: IxvaTraController
) : () -> PlaybackView {

    override fun invoke(): PlaybackView {
        // If character is online, use theater background controller
        val view: PlaybackView
        if (owner.isCharacterOnline()) {
            val theaterBg = TheaterBgController(owner.context)
            // When the background animation finishes, the panel's animating flag is cleared.
            theaterBg.animCallback = { owner.panel.setWelcomeWaiting(false) }
            view = theaterBg
        } else {
            // Offline characters get a static video cover with no animation callback attached.
            view = VideoCoverView(owner.context)
        }
        return view
    }
}
