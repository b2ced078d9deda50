package app.tts.state

import app.view3.ImListener

class TextStore : ImListener {

    /**
     * Starts empty; setText replaces the whole value.
     */
    private var text: String = ""

    fun setText(text: String) {
        this.text = text
    }

}
