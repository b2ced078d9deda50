/*
 * Bundles a view factory, a model factory and one item binder.
 */
package app.characterlist

import android.content.Context
import android.view.View
import app.list.model.ItemBinder

class TemplateDefinition(
    val viewCreator: (Context) -> View,
    val modelCreator: ()->Any,
    val dataBinder: ItemBinder
)
