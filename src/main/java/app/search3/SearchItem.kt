/*
 * Search-result list item holding tab id and query, a replaceable corner style, and a bounds Rect
 * that doubles as padding.
 */
package app.search3

import android.graphics.Rect
import app.roundcorner.CornerModel
import app.roundcorner.CornerStyleZero
import app.roundcorner.ExposableModel
import app.view3.ImListener

class SearchItem(
  layout: String,
  model: ImListener,
  var tabId: String,
  var query: String
) : TemplateListItem(layout, model, null), BaseLayoutModel, ExposableModel {

  private var cornerModel: CornerModel = CornerStyleZero
  /**
   * Every side is -1 until setBounds runs.
   */
  private var bounds: Rect = Rect(-1, -1, -1, -1)

  override fun getModel() : CornerModel {
    return cornerModel
  }

  override fun setModel(model: CornerModel) {
    cornerModel = model
  }

  override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
    // Copies into the same Rect, so earlier getBounds results see new values.
    this.bounds.set(
      Rect(left, top, right, bottom)
    )
  }
  
  override fun padding(): Rect = getBounds()

  override fun getBounds(): Rect {
    return bounds
  }
}
