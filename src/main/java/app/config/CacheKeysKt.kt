package app.config

/** 构建数据缓存键 */
fun buildDataKey(module: String, subKey: String?): String =
    if (subKey == null) "${module}_DATA" else "${module}_${subKey}_DATA"

/** 构建云控配置键 */
fun buildCloudConfigKey(module: String, subKey: String?): String =
    if (subKey == null) "CLOUD_CONFIG_$module" else "CLOUD_CONFIG_${module}_$subKey"
