package app.characterlist

import android.view.View

/**
 * The bar over a character list: the tip view (opens search) and the action view (opens the sort
 * bubble).
 */
class ListToolbar(val tipView: View?, val actionView: View?)
