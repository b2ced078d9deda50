/*
 * Memberless abstract base that ListRefreshState and each singleton object here extend.
 */
package app.state

abstract class BaseModel
