package app.roundcorner

/**
 * A corner style, known by its code (see CornerStyle).
 */
interface CornerModel {
    fun style(): Int
}
