/*
 * Returns a new FileChooserClient built from the container's context and the container on every
 * call.
 */
package app.browser

/**
 * 懒创建：`FileChooserClient(context, controller)`
 */
internal class ViewStateFactory(private val controller: BrowserContainerImpl) : () -> FileChooserClient {
    override fun invoke(): FileChooserClient = FileChooserClient(controller.context, controller)
}
