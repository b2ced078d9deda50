/*
 * A callable with the same shape as the holder-based action, but it invokes upload on the
 * UploadService given to the constructor instead of looking one up.
 */
package app.characterlist

import app.bot.BotCard
import app.list.model.LayoutItemModel as ItemModel2
import com.baidu.dralatec.list.template.EditableCharacterView
import upload.service.UploadService

class RouteWithServiceAction(val routeService:UploadService, val view: EditableCharacterView, val data: BotCard, val model: ItemModel2) : () -> Unit {

    fun routeOpen() {
        routeService.upload(view.context, data, model.id);
    }

    override fun invoke() {
        this.routeOpen();
    }
}
