/*
 * Keeps one mutable text string, empty at start, behind ImListener.
 */
package app.tts.state

import app.view3.ImListener

class TextStore : ImListener {

    var text: String = ""

}
