/*
 * Each invoke returns a new Runnable that, when run, shows a fixed resource toast in the manager's
 * context. showErrorToast only delegates to showErrorToastNow.
 */
package chat.landing.edit

import chat.toast.showToast

internal class ToastRunnableProvider(
    private val controller: LandingEditManager
) : () -> Runnable {

    /**
     * toast提示
     */
    private fun provideToastRunnable(): Runnable = Runnable { showErrorToast(controller) }

    override fun invoke(): Runnable = provideToastRunnable()

    companion object {
        /**
         * 执行
         */
        @JvmStatic
        fun showErrorToast(controller: LandingEditManager) = showErrorToastNow(controller)

        /**
         * 错误提示
         */
        @JvmStatic
        fun showErrorToastNow(controller: LandingEditManager) {
            showToast(controller.context, 2131559160)
        }
    }
}
