/*
 * Holds the values a StyleBuilder had when build() ran: each val reads its builder field once, so
 * later setter calls on that builder do not change this Style.
 */
package app.follow

class Style(builder: StyleBuilder) {
  val labels = builder.labels
  val flags = builder.flags
  val strokeWidth = builder.strokeWidth
  val padding = builder.padding
  val radii = builder.radii
  val normalColors = builder.normalColors
  val pressedColors = builder.pressedColors
  val disabledColors = builder.disabledColors
  val selectedColors = builder.selectedColors
  val iconSizes = builder.iconSizes
  val textSizes = builder.textSizes
  val followIcons = builder.followIcons
  val icon = builder.icon
}
