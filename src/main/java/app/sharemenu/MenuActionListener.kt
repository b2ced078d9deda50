package app.sharemenu

/**
 * Told of each menu action (copy_link, report_feedback, delete_content, generate_pic) with its
 * text; returning false keeps the menu open.
 */
fun interface MenuActionListener {
    fun onAction(action: String, param: String?): Boolean
}
