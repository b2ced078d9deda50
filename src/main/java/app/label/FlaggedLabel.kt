/*
 * A label whose flag is always set, with optional text.
 */
package app.label

class FlaggedLabel(color:Int,text:String?=null) :Label(true,color,text)
