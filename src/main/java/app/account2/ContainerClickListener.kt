package app.account2

/**
 * The "login_init" task that initLoginAsync posts: brings up the IM SDK for the signed-in account.
 */
class ContainerClickListener : Runnable {
    override fun run() {
        AccountUtils.init()
    }
}
