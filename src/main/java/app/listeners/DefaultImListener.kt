package app.listeners

import app.view3.ImListener

/** The model of a row that shows fixed content and carries no data of its own, such as a search prompt. */
open class DefaultImListener : ImListener
