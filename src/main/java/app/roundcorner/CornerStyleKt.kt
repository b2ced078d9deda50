/*
 * Extension that reads a CornerModel's integer style code by delegating to style().
 */
package app.roundcorner

fun CornerModel.styleOf(): Int = style()
