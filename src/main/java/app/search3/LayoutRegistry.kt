/*
 * Stores item binders by layout id and keeps the ids in insertion order, so an index from
 * indexOfLayout maps back to its id through getLayoutId.
 */
package app.search3

import app.view3.ItemBinder
import app.view3.LayoutCollection

class LayoutRegistry : LayoutCollection {
    private val layoutIds = mutableListOf<String>()
    private val layoutsById = mutableMapOf<String, ItemBinder>()

    override fun getLayout(layout: String): ItemBinder? = layoutsById[layout]

    /**
     * Returns -1 for an id that was never added.
     */
    override fun indexOfLayout(layout: String): Int {
        return layoutIds.indexOf(layout)
    }

    override fun getLayoutId(index: Int): String {
        return layoutIds[index]
    }

    override fun addLayout(layout: String, layoutAdapter: ItemBinder) {
        layoutIds.add(layout)
        layoutsById[layout] = layoutAdapter
    }

    override fun containsLayout(layout: String): Boolean {
        return layoutIds.contains(layout)
    }
}
