/*
 * Wraps a CharacterInfo as an ImListener and exposes it as itemModel.
 */
package item

import app.search5.CharacterInfo
import app.view3.ImListener

class ItemWrapper(val itemModel: CharacterInfo) : ImListener
