/*
 * Describes one preboot request by origin, video id, url, type and scene, alongside mutable
 * tracking state. Identity rests on the seven constructor values only; createdTime, status, extra
 * and stats stay out of equals and hashCode, so updating status keeps the object findable in hash
 * sets.
 */
package melvevia

import com.baidu.searchbox.player.preboot.env.PolicyScene
import com.baidu.searchbox.player.preboot.env.PrebootStatus
import com.baidu.searchbox.player.preboot.env.PrebootType
import stats.StatsHolder

class MelveviaInfo(
    val from: String,
    val page: String,
    val source: String,
    val vid: String?,
    val url: String,
    val type: PrebootType,
    val scene: PolicyScene
) {
    val createdTime = System.currentTimeMillis()
    var status: PrebootStatus = PrebootStatus.NONE
    var extra: String = ""
    /**
     * Kotlin's lazy defaults to synchronized initialization, so the StatsHolder is built once, on
     * the first getStats call.
     */
    private val statsLazy = lazy { StatsHolder() }
    fun getStats() = statsLazy.value
    override fun toString(): String {
        return "MelveviaInfo(from=$from, page=$page, source=$source, vid=$vid, url=$url, type=$type, scene=$scene)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelveviaInfo) return false

        if (from != other.from) return false
        if (page != other.page) return false
        if (source != other.source) return false
        if (vid != other.vid) return false
        if (url != other.url) return false
        if (type != other.type) return false
        if (scene != other.scene) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + source.hashCode()
        // A null vid contributes 0, so infos that both lack a vid hash alike.
        result = 31 * result + (vid?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + scene.hashCode()
        return result
    }

}
