/*
 * Each ItemHolder lookup runs the creator of obj's template from the page registry, giving null
 * when no template matches.
 */
package app.mine

import app.template.ItemHolder

class ListPresenterFactory(private val page: HomeDiscoveryPage) : () -> ItemHolder {

    override fun invoke(): ItemHolder = ItemHolder { obj ->
        page.templateRegistry().find(obj)?.creator?.invoke()
    }
}
