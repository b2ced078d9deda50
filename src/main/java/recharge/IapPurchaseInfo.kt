/*
 * Holds the details of one in-app purchase in mutable fields and turns them into a string-keyed
 * map for passing elsewhere.
 */
package recharge

class IapPurchaseInfo {
    /// 总金额
    var totalAmount: Long = 0
    /// 购买数量
    var count: Long = 0
    /// 商品ID
    var productId: Long = 0
    /// 商品名称
    var productName: String = ""
    /// 苹果定义的ID
    var iapBundledId: String = ""
    /// 来源
    var source: String = ""


    /**
     * Each call builds a new map whose keys are the property names exactly.
     */
    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["totalAmount"] = totalAmount
        map["count"] = count
        map["productId"] = productId
        map["productName"] = productName
        map["iapBundledId"] = iapBundledId
        map["source"] = source
        return map
    }

}
