/*
 * Abstract base for the search actions, typing each as a ClientDelegate for callers expecting that
 * interface.
 */
package app.search2

import app.category.ClientDelegate

abstract class SearchAction : ClientDelegate
