/*
 * Function object that hands back whatever the page's createLayoutRegistry returns each time it is
 * invoked.
 */
package app.mine

import app.template.LayoutRegistry

class AdapterProvider(private val page: HomeDiscoveryPage) : () -> LayoutRegistry {

    override fun invoke(): LayoutRegistry = page.createLayoutRegistry()
}
