/*
 * Holds a replaceable TheaterInfo in a type that also serves as an ImListener.
 */
package app.item

import app.search5.TheaterInfo
import app.view3.ImListener

class ItemWrapper(var itemModel: TheaterInfo) : ImListener
