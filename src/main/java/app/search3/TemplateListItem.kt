package app.search3

import app.view3.ImListener
import app.view3.LayoutModel

/**
 * TemplateList里的item的model,提供了布局id,和一个model Object
 */
open class TemplateListItem(layout: String, model: ImListener, extra: TemplateItemExtra?) : LayoutModel(layout, model)
