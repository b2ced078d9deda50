/*
 * Abstract supertype of the search box events, each also a ClientDelegate.
 */
package app.search

import app.category.ClientDelegate

abstract class BaseEvent : ClientDelegate
