/*
 * Action carrying one deleteNid string, with value equality and copy from the data class.
 */
package app.action

data class ReportFeedback(val deleteNid: String): ActionBase()
