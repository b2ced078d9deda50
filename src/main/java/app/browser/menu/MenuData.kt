package app.browser.menu

/** The page menu's data, as the menu dialog and its item handlers name it. */
typealias MenuData = WHMenuData
