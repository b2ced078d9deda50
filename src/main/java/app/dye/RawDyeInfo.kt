package app.dye

/**
 * 染色编码
 */
data class RawDyeInfo(val bizName: String, val nodeName: String, val rawDyeString: String)
