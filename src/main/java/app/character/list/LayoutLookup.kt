package app.character.list

import app.list.model.ItemModel

// Creates the item model registered for the given layout name, if any.
fun LayoutLookup(host: CharacterListFragment): (String) -> ItemModel? = host.run {
    { layout: String ->
        adapter3
            .getLayout(layout)
            ?.modelCreator
            ?.invoke() as? ItemModel
    }
}
