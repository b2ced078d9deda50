/*
 * Resolves a color resource, using a skinned variant whose name has a vip_ prefix when that skin
 * type is enabled or force is set. The vipEnabled and model4Enabled flags control VIP and MODEL_4
 * lookups, and any other type keeps its own entry name unless forced. If the variant is missing or
 * cannot be read, the base color is returned.
 */
package app.common

import androidx.core.content.res.ResourcesCompat
import appcontext.AppContextHolder
import com.baidu.newapp.base.skin.SkinChangeType

object SkinColorResolver {

    @JvmField var vipEnabled = false
    @JvmField var model4Enabled = false

    @JvmStatic
    fun getSkinColor(resId: Int, type: SkinChangeType, force: Boolean = false): Int {
        val resources = AppContextHolder.getApplication().resources

        // A disabled skin returns the base color before any name lookup is done.
        if (type == SkinChangeType.VIP && !vipEnabled && !force) {
            return ResourcesCompat.getColor(resources, resId, null)
        }
        if (type == SkinChangeType.MODEL_4 && !model4Enabled && !force) {
            return ResourcesCompat.getColor(resources, resId, null)
        }

        val packageName = resources.getResourcePackageName(resId)
        val typeName = resources.getResourceTypeName(resId)
        val entryName = resources.getResourceEntryName(resId)

        // The skinned variant of a color is a resource of the same type whose name carries the "vip_" prefix.
        var targetEntry = entryName
        if (force) {
            targetEntry = "vip_$entryName"
        } else if (type == SkinChangeType.VIP && vipEnabled) {
            targetEntry = "vip_$entryName"
        } else if (type == SkinChangeType.MODEL_4 && model4Enabled) {
            targetEntry = "vip_$entryName"
        }

        val realResId = resources.getIdentifier(targetEntry, typeName, packageName)

        // getIdentifier returns 0 when no resource has that name, for example an entry text_main
        // with no vip_text_main.
        if (realResId == 0) {
            return ResourcesCompat.getColor(resources, resId, null)
        }

        // A variant that resolves by name can still fail to load, so the base color is the
        // fallback.
        return try {
            ResourcesCompat.getColor(resources, realResId, null)
        } catch (e: Exception) {
            ResourcesCompat.getColor(resources, resId, null)
        }
    }
}
