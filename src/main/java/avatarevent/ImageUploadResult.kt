package avatarevent

/** Posted on the event bus when a portrait upload ends: state 0 is success; the animated portrait when there is one. */
class ImageUploadResult(val state: Int, val dynamicAvatar: String?)
