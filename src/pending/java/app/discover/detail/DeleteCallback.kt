/*
 * Result callback that DeleteAction passes with each delete request; it holds the DetailMenu.
 */
package app.discover.detail

import vb.ResultCallback

class DeleteCallback(val menu: DetailMenu) : ResultCallback
