/*
 * Binds a row only when the model is a NotificationMessageItem and the view an IMMessageItemView;
 * any other pairing is silently skipped.
 */
package app.message.notice

import android.view.View
import app.list.model.ItemBinder
import app.list.model.ItemModel
import com.baidu.dralatec.message.ui.IMMessageItemView

class MessageItemBinder : ItemBinder {
    override fun bind(
        view: View,
        model: ItemModel,
        position: Int
    ) {
        if (model !is NotificationMessageItem) return
        if (view !is IMMessageItemView) return
        view.bindMessage(model)
    }
}
