/*
 * Hooks two reporter callbacks into the IxvaTra host: becoming visible notifies its bridge, and
 * any reported event, even a null one, schedules a page open with false.
 */
package app.chat.landing4

import app.view2.NoOpBrowserStatsReporter

class DismissableMenu(
    private val host: IxvaTra,
) : NoOpBrowserStatsReporter() {

    override fun reportVisibility(visible: Boolean) {
        super.reportVisibility(visible)

        if (visible) {
            host.bridge.notifyChatLongShow()
        }
    }

    override fun reportEvent(event: String?) {
        super.reportEvent(event)
        host.scheduleOpenPage(false)
    }
}
