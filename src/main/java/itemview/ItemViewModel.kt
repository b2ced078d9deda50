/*
 * Wraps an AuthorInfo item so it can be passed where an ImListener is expected.
 */
package itemview

import app.search5.AuthorInfo
import app.view3.ImListener

class ItemViewModel(val itemModel: AuthorInfo) : ImListener
