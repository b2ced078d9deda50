/*
 * A label whose flag is always cleared; its text is passed explicitly and may be null.
 */
package app.label

class PlainLabel(color:Int,text:String?):Label(false, color, text)
