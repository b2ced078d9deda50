package error

/** A screen that hosts a web page and handles the page's failures itself (the character detail page). */
interface ErrorHandler
