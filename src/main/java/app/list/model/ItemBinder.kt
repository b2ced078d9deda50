package app.list.model

import android.view.View

/**
 * Fills a list item's view from its model. Binders override bind or bindItem; the other hands on
 * to it.
 */
interface ItemBinder {

    fun bind(view: View, model: ItemModel, position: Int) {
        bindItem(view, model, position)
    }

    fun bindItem(view: View, model: ItemModel, position: Int) {
        bind(view, model, position)
    }
}
