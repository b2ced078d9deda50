package app.media.kernel

/** Names the decoder a [app.media.player.Player] plays with. */
class KernelLayer(val kernelType: String)
