package jc0

import android.view.View
import app.list.model.ItemBinder
import app.list.model.ItemModel

/**
 * A list binder whose binding step is named bindData.
 */
interface ItemDataBinder : ItemBinder {
    fun bindData(view: View, model: ItemModel, position: Int)

    override fun bind(view: View, model: ItemModel, position: Int) = bindData(view, model, position)

    override fun bindItem(view: View, model: ItemModel, position: Int) = bindData(view, model, position)
}
