/*
 * Holds the share source, page and extra JSON stats, with value equality over those three fields,
 * so two models compare and hash alike when each field matches.
 */
package app.share

import org.json.JSONObject

/**
 * 分享统计数据
 *
 * @param source 分享来源
 * @param page   分享页面
 */
class ShareStatModel(
       var source: String?,
       var page: String?,
       var statExt: JSONObject?
){
       override fun equals(other: Any?): Boolean {
              if (this === other) return true
              if (other !is ShareStatModel) return false
              if (source != other.source) return false
              if (page != other.page) return false
              if (statExt != other.statExt) return false
              return true
       }
       /**
        * Mixes the three field hashes with multiplier 31, counting null as 0, so that equal models
        * get equal hashes.
        */
       override fun hashCode(): Int {
              var result = source?.hashCode() ?: 0
              result = 31 * result + (page?.hashCode() ?: 0)
              result = 31 * result + (statExt?.hashCode() ?: 0)
              return result
       }
       override fun toString(): String {
              return "ShareStatModel(source=$source, page=$page, statExt=$statExt)"
       }
}
