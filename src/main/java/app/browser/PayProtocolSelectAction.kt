/*
 * When invoked, sends the pay-protocol-select message through the container with no payload.
 */
package app.browser

/**
 * 发送支付协议选择事件
 */
internal class PayProtocolSelectAction(private val controller: BrowserContainerImpl) : () -> Unit {
    override fun invoke() {
        controller.sendMessage("com.baidu.newapp.na.pay_protocol_select", null)
    }
}
