package app.web.scroll

// Companion of BrowserNestedScrollHost; it declares no members.
class Companion
