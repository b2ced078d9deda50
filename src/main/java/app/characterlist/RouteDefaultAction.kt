/*
 * A callable that, when invoked, passes the card and model id to the upload service from
 * UploadServiceHolder, using the view's context, wherever a () -> Unit is expected.
 */
package app.characterlist

import app.bot.BotCard
import app.list.model.LayoutItemModel as ItemModel2
import com.baidu.dralatec.list.template.EditableCharacterView
import upload.service.UploadServiceHolder

class RouteDefaultAction(val view: EditableCharacterView, val data: BotCard, val model: ItemModel2) : () -> Unit {

    fun routeDefault() {
        UploadServiceHolder.getInstance().upload(view.context, data, model.id);
    }

    override fun invoke() {
        this.routeDefault()
    }
}
