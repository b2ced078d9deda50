/*
 * Turns a menu JSON object into an immutable WHMenuData: the top-level type and
 * isHost/isMaskHidden flags, source and page taken from ext.ubc, the rest of ext kept as ubcExt,
 * and itemList mapped to ActionBase entries. parseMenuData reads the fields, then hands itemList
 * to parseItemList, which routes each item on its own type string to one small builder per action.
 * The menu-level type is passed down so that delete_content items carry it. Missing sections fall
 * back to empty objects or lists rather than failing.
 */
package app.browser.menu

import app.action.ActionBase
import app.action.CopyLinkShare
import app.action.DefaultAction
import app.action.DeleteContent
import app.action.DownloadPicture
import app.action.FallbackAction
import app.action.ReportFeedback
import app.action.WxFriendShare
import app.action.WxTimelineShare
import org.json.JSONArray
import org.json.JSONObject

/**
 * Menu Data Model
 */
data class WHMenuData(
    val type: String? = null,
    val source: String? = null,
    val page: String? = null,
    val isHostUser: Boolean = false,
    val isMaskHidden: Boolean = false,
    val dynamicMenus: List<ActionBase> = mutableListOf(),
    val ubcExt: JSONObject = JSONObject()
) {

    /**
     * Parser for WHMenuData
     * Encapsulates all parsing logic in the companion object
     */
    companion object MenuDataParser {
        
        /**
         * Parse complete menu data from JSONObject
         * 
         * @param jsonObj The complete menu JSONObject
         * @return Parsed WHMenuData object
         */
        fun parseMenuData(jsonObj: JSONObject): WHMenuData {
            // Extract top-level fields
            val type = jsonObj.optString("type")
            
            // Parse ext object (optional)
            val ext = jsonObj.optJSONObject("ext") ?: JSONObject()
            // ubc is read before the removals below, so its source and page stay reachable even
            // though the key is then dropped from ext.
            val ubc = ext.optJSONObject("ubc") ?: JSONObject()
            
            // Remove source, page and ubc from ext
            ext.remove("source")
            // ext is returned as ubcExt, so these keys are removed to leave only the extra fields;
            // when ext exists, this changes the object nested in the passed-in jsonObj in place.
            ext.remove("page")
            ext.remove("ubc")
            
            // Extract source and page from ubc
            val source = ubc.optString("source")
            // optString returns an empty string for an absent key, so source and page are never
            // null here.
            val page = ubc.optString("page")
            
            // Extract boolean flags
            val isHostUser = jsonObj.optInt("isHost") == 1
            // Only a value of exactly 1 sets a flag; a missing key reads as 0, so both
            // {"isHost":2} and no isHost give false.
            val isMaskHidden = jsonObj.optInt("isMaskHidden") == 1
            
            // Parse dynamic menus (optional)
            val dynamicMenus = parseDynamicMenus(jsonObj, type)
            
            // Build result
            return WHMenuData(
                type = type,
                source = source,
                page = page,
                isHostUser = isHostUser,
                isMaskHidden = isMaskHidden,
                dynamicMenus = dynamicMenus,
                ubcExt = ext
            )
        }
        
        private fun parseDynamicMenus(jsonObj: JSONObject, type: String?): MutableList<ActionBase> {
            // A missing itemList yields an empty list rather than an error.
            val itemListJsonArray = jsonObj.optJSONArray("itemList") ?: return mutableListOf()
            return parseItemList(itemListJsonArray, type)
        }

        private fun parseItemList(jsonArray: JSONArray, type: String?): MutableList<ActionBase> {
            val actions = mutableListOf<ActionBase>()
            
            for (i in 0 until jsonArray.length()) {
                val itemObj = jsonArray.optJSONObject(i)
                // Each item is routed on its own type field. Unknown types map to null and are
                // skipped, while known ones keep array order, duplicates included. delete_content
                // ignores the item and uses the menu-level type instead.
                val action = when (itemObj.optString("type")) {
                    "wx_friend" -> parseWxFriend(itemObj)
                    "wx_timeline" -> parseWxTimeline(itemObj)
                    "download_picture" -> parseDownloadPicture(itemObj)
                    "report_feedback" -> parseReportFeedback(itemObj)
                    "copy_link" -> parseCopyLink(itemObj)
                    "delete_content" -> createDeleteContent(type)
                    "edit" -> createEditItem()
                    "generate_pic" -> parseGeneratePic(itemObj)
                    else -> null
                }
                
                if (action != null) {
                    actions.add(action)
                }
            }
            
            return actions
        }

        private fun parseWxFriend(itemObj: JSONObject?): WxFriendShare {
            return WxFriendShare(
                link = itemObj?.optString("link").orEmpty(),
                cover = itemObj?.optString("cover").orEmpty(),
                title = itemObj?.optString("title").orEmpty(),
                brief = itemObj?.optString("brief").orEmpty()
            )
        }

        private fun parseWxTimeline(itemObj: JSONObject?): WxTimelineShare {
            return WxTimelineShare(
                link = itemObj?.optString("link").orEmpty(),
                cover = itemObj?.optString("cover").orEmpty(),
                title = itemObj?.optString("title").orEmpty(),
                brief = itemObj?.optString("brief").orEmpty()
            )
        }

        private fun parseReportFeedback(itemObj: JSONObject?): ReportFeedback {
            return ReportFeedback(
                deleteNid = itemObj?.optString("deleteNid").orEmpty()
            )
        }

        /**
         * totalChunks falls back to 0 when the key is absent or not numeric.
         */
        private fun parseDownloadPicture(itemObj: JSONObject?): DownloadPicture {
            return DownloadPicture(
                key = itemObj?.optString("key").orEmpty(),
                totalChunks = itemObj?.optInt("totalChunks") ?: 0
            )
        }

        private fun parseCopyLink(itemObj: JSONObject?): CopyLinkShare {
            return CopyLinkShare(
                copyShare = itemObj?.optString("copyShare").orEmpty()
            )
        }

        /**
         * generate_pic and edit items ignore their fields and map to the shared FallbackAction and
         * DefaultAction objects.
         */
        private fun parseGeneratePic(itemObj: JSONObject?): FallbackAction {
            return FallbackAction
        }

        private fun createEditItem(): DefaultAction {
            return DefaultAction
        }

        private fun createDeleteContent(type: String?): DeleteContent {
            return DeleteContent(type.orEmpty())
        }

    }
}
