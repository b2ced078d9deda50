/*
 * Extension functions on LayoutCollection, each registering one search layout name with an
 * ItemBinder that pairs a view factory with its binder; callers pick which layouts to enable by
 * calling the matching function.
 */
package app.search3

import app.view3.ItemBinder
import app.view3.LayoutCollection
import search.binder.AuthorViewBinder
import search.binder.CharacterViewBinder
import search.binder.EmptyViewBinder
import search.binder.FooterViewBinder
import search.binder.TheaterViewBinder
import search.binder.TitleViewBinder

fun LayoutCollection.registerAuthorView() {
  register(
    "search_author", ItemBinder(AuthorViewFactory, AuthorViewBinder())
  )
}

fun LayoutCollection.registerCharacterView() {
  register(
    "search_character", ItemBinder(CharacterViewFactory, CharacterViewBinder())
  )
}

fun LayoutCollection.registerDividerView() {
  // Dividers pair with EmptyViewBinder rather than a dedicated binder.
  register(
    "search_divider", ItemBinder(DividerViewFactory, EmptyViewBinder())
  )
}

/**
 * Only registration taking an argument: clickListener goes to FooterViewBinder.
 */
fun LayoutCollection.registerFooterView(clickListener: (String) -> Unit) {
  register(
    "search_footer", ItemBinder(FooterViewFactory, FooterViewBinder(clickListener))
  )
}

fun LayoutCollection.registerTheaterItemView() {
  register(
    "search_theater", ItemBinder(TheaterItemViewFactory, TheaterViewBinder())
  )
}


fun LayoutCollection.registerTitleView() {
  register(
    "search_title", ItemBinder(TitleViewFactory, TitleViewBinder())
  )
}
