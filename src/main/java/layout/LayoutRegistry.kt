/*
 * Holds named layout definitions: a list keeps names in registration order for index lookups, and
 * a map resolves a name to its definition.
 */
package layout

import app.characterlist.TemplateDefinition
import app.characterlist.TplRegister

/**
 * default simple implementation for [TplRegister].
 */
class LayoutRegistry : TplRegister {

    private val layoutNames = mutableListOf<String>()
    private val layoutsByName = mutableMapOf<String, TemplateDefinition>()

    override fun getLayout(layout: String): TemplateDefinition? {
        return layoutsByName[layout]
    }

    /**
     * Returns -1 for a name that was never registered.
     */
    override fun indexOfLayout(layout: String): Int {
        return layoutNames.indexOf(layout)
    }

    fun registerLayout(layout: String, layoutAdapter: TemplateDefinition) {
        // Registering a name twice appends it again, so indexOf finds the first position while the
        // map keeps the latest definition.
        layoutNames += layout
        layoutsByName[layout] = layoutAdapter
    }

    override fun layoutNameAt(index: Int): String {
        // Throws IndexOutOfBoundsException for an index outside the registered range.
        return layoutNames[index]
    }
}
