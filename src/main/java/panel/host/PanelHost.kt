/*
 * Implements TheaterPageHost with no behaviour: the header is an empty plain View, createPage
 * returns null, and the load, show and listener methods do nothing.
 */
package panel.host

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.theater.TheaterPageHost
import app.theater.TheaterPageView
import kotlin.jvm.functions.Function3

class PanelHost : TheaterPageHost {
    override fun createHeaderView(context: Context): View {
        return View(context)
    }

    override fun loadTheaterListPage(context: Context, params: Map<String, *>?) {
    }

    override fun showTheater(fragmentManager: FragmentManager, characterId: String, page: String?, source: String?) {
    }

    /**
     * Returning null means this host supplies no theater page.
     */
    override fun createPage(context: Context): TheaterPageView? {
        return null
    }

    override fun setSelectionListener(characterId: Int, theaterId: Int, listener: ((Boolean, Int?, String?) -> Unit)?) {
    }
}
