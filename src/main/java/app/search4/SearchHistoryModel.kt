package app.search4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

/**
 * The composite key allows one row per keyword per user. The same keyword under another account is
 * a separate row.
 */
@Entity(
    tableName = "waibao_search_history",
    primaryKeys = ["content", "uk"]
)
data class SearchHistoryModel(

    /** bd账号userkey */
    @ColumnInfo(name = "uk", index = true)
    @JvmField var uk: String = "",
    /** 保存时间戳 */
    @ColumnInfo(name = "time_stamp")
    @JvmField var timeStamp: Long = System.currentTimeMillis(),
    /** 搜索关键词 */
    @ColumnInfo(name = "content")
    @JvmField var content: String = "",
){
  /**
   * count is not stored in the table.
   */
  @Ignore
  @JvmField var count: Int = 0

}
