/*
 * Binds one BotCard into an EditableCharacterView for the character list. When the card cannot
 * chat, it shows review tips in place of the score. The edit button and the row click are routed
 * to actions, and the edit label text is supplied. isAvailable and schemeVisibility return fixed
 * values, false and View.VISIBLE, for every input.
 */
package app.characterlist

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import com.baidu.dralatec.list.template.EditableCharacterView
import app.list.model.LayoutItemModel as ItemModel2
import app.bot.BotCard
import upload.service.UploadServiceHolder

class CharacterViewBinder : CharacterItemBinder() {
    override fun isAvailable(): Boolean {
        return false
    }

    override fun bindIntercept(
        view: EditableCharacterView,
        data: BotCard
    ) {
        // Tips come only from cards with canChat false: status -1 gives the waiting-for-checking
        // string, statuses 2 to 5 give rejectReason (which may itself be null), and any other
        // status gives no tip.
        val statusTips = when {
            !data.canChat -> {
                when (data.status) {
                    -1 -> view.resources.getString(R.string.abs_waiting_for_checking)
                    2,
                    3,
                    4,
                    5 -> data.rejectReason
                    else -> null
                }
            }
            else -> null
        }
        view.setStatusTips(statusTips)
        // Tips and score are exclusive: a null or blank tip shows data.score, and any visible tip
        // clears the number.
        if (statusTips.isNullOrBlank())
            view.setChatNum(data.score)
        else {
            view.setChatNum(null)
        }
    }

    override fun bindEditButton(
        view: EditableCharacterView,
        model: ItemModel2,
        data: BotCard
    ) {
        view.setOnClickEditBtnListener(RouteDefaultAction(view, data, model))
    }

    override fun bindClick(view: EditableCharacterView, model: ItemModel2, data: BotCard) {
        // Unlike the edit button, the row click action also receives the upload service held by
        // UploadServiceHolder.
        view.itemClickListener =
            RouteWithServiceAction(
                UploadServiceHolder.instance.service,
                view,
                data,
                model
            )
    }

    override fun resolveEditText(context: Context): String {
        return context.getString(R.string.select_character_text)
    }

    override fun schemeVisibility(scheme: String): Int {
        return View.VISIBLE
    }

}
