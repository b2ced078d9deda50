package app.device

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import com.baidu.android.util.devices.RomUtils
import java.util.Locale

/**
 * 判断当前设备是否属于特定折叠屏机型（华为特殊机型、三星折叠屏或 OPPO PEUM00）。
 *
 * @return 属于上述机型返回 true。
 */
fun isFoldDevice(): Boolean {
    return (isHuaweiSpecialModel() || isSamsungFoldModel || isOppoPeum00)
}

/**
 * 判断当前设备是否属于大屏的特定折叠屏/平板机型。
 *
 * @param context 需要检测的上下文环境。
 * @return 属于上述机型且为大屏时返回 true。
 */
fun isTablet(context: Context): Boolean {
    // Each branch needs a large screen as well as a model match, unlike isFoldDevice, which checks
    // the model only.
    return (isSamsungFoldLarge(context) || isHuaweiTablet(context) || isOppoTablet(context))
}

/**
 * 判断是否为三星大折叠机型。
 *
 * @param context 需要检测的上下文环境。
 * @return 三星大折叠机型返回 true。
 */
fun isSamsungFoldLarge(context: Context): Boolean {
    return (isSamsungFoldModel && isLargeScreen(context))
}

/**
 * 判断是否为大屏设备。
 *
 * 通过屏幕布局配置判断大屏特征。
 *
 * @param context 需要检测的上下文环境。
 * @return 大屏设备返回 true。
 */
fun isLargeScreen(context: Context): Boolean {
    val configuration = context.resources.configuration
    // Only SIZE_LARGE passes. SIZE_XLARGE screens return false.
    return configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
}

/**
 * 判断是否为华为特殊机型。
 *
 * @return 华为特殊机型返回 true。
 */
fun isHuaweiSpecialModel(): Boolean {
    val manufacturer = RomUtils.getManufacturer()
    if (!"HUAWEI".equals(manufacturer, true)) {
        return false
    }
    val model = RomUtils.getDeviceModel()
    if (model.isNotEmpty()) {
        val modelList = "RLI-AN00,RLI-N29," +
            "TAH-AN00,TAH-N29," +
            "TAH-AN00m," +
            "RHA-AN00m"
        // This tests substring containment over the joined list. Any fragment such as "AN00" or
        // "N29" matches, and the emptiness check above stops "" from matching everything.
        if (modelList.lowercase(Locale.getDefault()).contains(model.lowercase(Locale.getDefault()))) {
            return true
        }
    }
    return false
}

/**
 * 判断是否为华为平板。
 *
 * @param context 需要检测的上下文环境。
 * @return 华为平板返回 true。
 */
fun isHuaweiTablet(context: Context): Boolean {
    return isHuaweiSpecialModel() && isLargeScreen(context)
}

/**
 * 判断是否为 OPPO 平板。
 *
 * @param context 需要检测的上下文环境。
 * @return OPPO 平板返回 true。
 */
fun isOppoTablet(context: Context): Boolean {
    return isOppoPeum00 && isLargeScreen(context)
}

/**
 * 判断是否为 OPPO PEUM00 机型。
 *
 * @return OPPO PEUM00 机型返回 true。
 */
val isOppoPeum00: Boolean
    get() {
        val manufacturer = RomUtils.getManufacturer()
        return (
            "OPPO".equals(manufacturer, true) &&
                "PEUM00".equals(RomUtils.getDeviceModel(), true)
            )
    }

/**
 * 判断是否为三星折叠屏机型。
 *
 * @return 三星折叠屏机型返回 true。
 */
val isSamsungFoldModel: Boolean
    get() {
        val model = RomUtils.getDeviceModel()
        val models = "SM-F9000,SM-F9260,SM-F9360"
        return if (TextUtils.isEmpty(model)) {
            false
        } else {
            // Containment is used here too, so a partial model such as "SM-F9" counts as a fold.
            // An empty model is excluded because every string contains "".
            models.lowercase(Locale.getDefault()).contains(model.lowercase(Locale.getDefault()))
        }
    }
