/*
 * Specializes the chat page host for the story theater. It loads the theater URL in a WebHostView
 * container and adds theater and story sections to the menu-click and welcome payloads. Prerender
 * scheduling is turned off.
 */
package app.chat.landing4

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.url.UrlProvider
import app.view2.BrowserContainer
import browser.sheet.WebHostView
import org.json.JSONObject
import ui.error.StatusController

class TheaterLanding(context: Context, fragmentManager: FragmentManager) : IxvaTra(context, fragmentManager) {
    override val url: String get() = UrlProvider.Holder.config().theaterUrl()

    override fun createContainer(): BrowserContainer {
        return WebHostView(context, PlayerOptions.createDefaults(), StatusController(context), containerClient)
    }

    override fun notifyClickMenu() {
        // characterJson returns a new object on every read, so adding keys here leaves the base
        // payload unchanged for other callers.
        val json = characterJson
        json.put("theater", JSONObject().also {
            it.put("theaterId", character?.mode)
            it.put("bgColor", character?.colour?.bgColor)
        })
        json.put("story", JSONObject().also {
            it.put("storyId", character?.level)
            it.put("detailStartColor", character?.colour?.detailStartColor)
            it.put("detailEndColor", character?.colour?.detailEndColor)
        })
        container.loadUrl("javascript:window.__naNotifyClickStoryTheaterMenu($json)")
    }

    override val welcomeData: JSONObject
        get() {
            // Extends the base welcome object in place and adds only a theater section. A null
            // mode or subName leaves that key out.
            return super.welcomeData.also {
                val theater = JSONObject()
                theater.put("theaterId", character?.mode)
                theater.put("systemContent", character?.subName)
                it.put("theater", theater)
            }
        }

    /**
     * Empty, so destroy neither prerenders nor releases resources for this page.
     */
    override fun scheduleOpenPage(immediately: Boolean) {
    }
}
