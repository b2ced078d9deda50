/*
 * A function object that returns a UID string from BaiduIdentityManager each time it is invoked.
 */
package app.startup2

import com.baidu.searchbox.util.BaiduIdentityManager

/**
 * UID 供应逻辑。
 */
object UidSupplier : () -> String {

    override fun invoke(): String {
        return BaiduIdentityManager.getInstance().G()
    }
}
