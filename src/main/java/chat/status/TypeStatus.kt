/*
 * Holds a type and a status, and isEnabled is true only when status is "1".
 */
package chat.status

class TypeStatus(val type:String, val status:String) {
    fun isEnabled():Boolean {
        return status == "1";
    }
}
