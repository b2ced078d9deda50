package ui.error

/**
 * Marks a host (the Context a StatusController is made with) whose error view follows the
 * CommonStatusView.Config it was given: tips colour and text, no icon.
 */
interface ContainerClickListener
