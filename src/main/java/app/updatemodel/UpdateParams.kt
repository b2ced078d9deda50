/*
 * Mutable name and version holder that also implements ImListener.
 */
package app.updatemodel

import app.view3.ImListener

class UpdateParams : ImListener {

    var name = ""

    var version = ""
}
