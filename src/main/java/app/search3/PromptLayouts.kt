/*
 * Registers the prompt view factory with its binder under the "search_prompt" id.
 */
package app.search3

import app.view3.ItemBinder
import app.view3.LayoutCollection
import search.binder.PromptViewBinder

fun addPromptLayout(layouts: LayoutCollection) {
    layouts.addLayout("search_prompt", ItemBinder(PromptViewFactory, PromptViewBinder()))
}
