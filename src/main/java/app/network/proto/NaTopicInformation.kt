/*
 * Holds five nullable strings that describe a topic; the fields are mutable, and equality and
 * copying come from the data class.
 */
package app.network.proto

data class NaTopicInformation(
    var groupCardParam: String?,
    var publishScheme: String?,
    var lid: String?,
    var sids: String?,
    var response: String?) {

}
