package app.theater4

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import app.theater.TheaterPageHost
import app.theater.TheaterPageView
import app.theater5.TheaterRequest
import com.baidu.dralatec.theater_core.list.TheaterManagerActivity
import com.baidu.dralatec.theater_core.widget.TheaterEnterAnimView
import com.baidu.wanhua.theater_core.widget.TheaterChatTopbarMenuView
import panel.host.PanelHost
import theater.model.TheaterDeleteRequest

/**
 * The theater module's page host: opens the my-theaters page and the theater list sheet, makes
 * the theater enter page and the chat top bar's theater menu, and deletes a theater. Members with
 * no theater page of their own keep PanelHost's behaviour.
 */
class TheaterHost : TheaterPageHost by PanelHost() {

    /** params may hold "type" and "theaterId"; each absent one stays -1 in the page. */
    override fun loadTheaterListPage(context: Context, params: Map<String, *>?) {
        val intent = Intent(context, TheaterManagerActivity::class.java)
        (params?.get("type") as? Int)?.let { intent.putExtra("type", it) }
        (params?.get("theaterId") as? Int)?.let { intent.putExtra("theaterId", it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun showTheater(fragmentManager: FragmentManager, characterId: String, page: String?, source: String?) {
        TheaterListSheet(characterId, page, source).show(fragmentManager, "theater_list_sheet")
    }

    override fun createPage(context: Context): TheaterPageView = TheaterEnterAnimView(context)

    fun createMenuView(context: Context): View = TheaterChatTopbarMenuView(context)

    /** Deletes the character's theater; the callback gets success, then the error code and text. */
    override fun setSelectionListener(characterId: Int, theaterId: Int, listener: ((Boolean, Int?, String?) -> Unit)?) {
        TheaterRequest.delete(TheaterDeleteRequest(characterId, theaterId), {
            listener?.invoke(true, null, null)
        }, { error ->
            listener?.invoke(false, error.value, error.label)
        })
    }
}
