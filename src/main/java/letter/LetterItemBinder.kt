/*
 * Binds a chat session model to a LetterItemView and does nothing for any other model or view
 * type.
 */
package letter

import android.view.View
import app.chat.ChatSessionItem
import app.list.model.ItemBinder
import app.list.model.ItemModel
import com.baidu.wanhua.ui.LetterItemView

class LetterItemBinder : ItemBinder {

    override fun bind(view: View, model: ItemModel, position: Int) {
        if (model !is ChatSessionItem) {
            return
        }
        
        // The smart casts from both checks let bindItem take the typed view and model.
        if (view !is LetterItemView) {
            return
        }
        
        view.bindItem(model)
    }
}
