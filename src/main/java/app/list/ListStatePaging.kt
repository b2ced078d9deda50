/*
 * Paging state singleton; unlike ListRefresh, it holds no flag to tell instances apart.
 */
package app.list

object ListStatePaging : ListStateBase()
