/*
 * Stateless ItemBase subclass that sits outside the sealed PullBase group.
 */
package app.list.event

class PullDefault : ItemBase()
