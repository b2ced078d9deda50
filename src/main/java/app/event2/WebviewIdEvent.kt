package app.event2

/**
 * Posted on the app's event bus when a web page names the web view that takes the audio input.
 */
data class WebviewIdEvent(val webviewId: String)
