/*
 * Builds and drives a share panel: construction creates a SharePanelView and wires its click and
 * close handlers. getView fills the panel with the items given to setItems, or with a default set
 * chosen by shareScene, and showPanel makes it visible and enables clicks. A click reports the
 * operation and locks the panel. It then defers to loginGate, waits for downloader to deliver
 * content, or goes straight to performAction, which sends the item id and the current materiel to
 * a DefaultProvider method with statCallback. Each item's getLayoutRes value is its id. Clicks are
 * turned back on here by showPanel, setClickable, dispatchError, or a download that returns null.
 */
package app.callback2

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.share.DefaultProvider
import app.share.ResultCallback
import app.share.ShareContent
import app.share.ShareStatModel
import app.share.stat.OperateStat
import com.baidu.newapp.share.widget.SharePanelView
import logging.Logger2

class SharePanelController(
    private val context: Context,
    private val shareScene: Int,
    private val shareStatModel: ShareStatModel,
    private val downloadRequired: Boolean = false,
) {

    // Ids of value items count down from -2
    private var nextItemId = -2

    /**
     * Each click checks this gate with the item id; when it reports that id as occupied,
     * setOccupied is called and no share runs.
     */
    var loginGate: SlotStore? = null

    var onCloseCallback: (() -> Unit)? = null

    @JvmField
    var items: ArrayList<PanelItem> = ArrayList()

    /**
     * This is created during construction, before the fields below it are set up; that works
     * because the handlers read loginGate, downloader, materiel and statCallback only when a click
     * happens.
     */
    private var panelView: SharePanelView = createPanel()

    /**
     * This is the content handed to DefaultProvider, set by setMateriel or by a download result;
     * while it is null, performAction does nothing for items 0 to 3.
     */
    private var materiel: ShareContent? = null

    var downloader: PageCallbackRegistry? = null

    var resultListener: ResultCallback? = null

    private val statCallback: ResultCallback = CacheListenerAdapter(this)


    fun setMateriel(materiel: ShareContent) {
        this.materiel = materiel
    }

    /**
     * Maps a fixed id to its icon, title and channel value; for example, createItem(3) gives the
     * copy-link item with value copy_link and layout id 3, while any id outside 0 to 3 gives an
     * EmptyShareItem with id -1.
     */
    fun createItem(itemId: Int): PanelItem {
        return when (itemId) {
            0 -> {
                createResourceItem(
                    itemId,
                    R.drawable.sharec_wxfriend_selector,
                    R.string.share_2wechat_friend,
                    "wechat_friend"
                )
            }
            1 -> {
                createResourceItem(
                    itemId,
                    R.drawable.sharec_wxcircle_selector,
                    R.string.share2_wechat_moment,
                    "wechat_moment"
                )
            }
            2 -> {
                createResourceItem(
                    itemId,
                    R.drawable.sharec_local_selector,
                    R.string.share2_save_to_local,
                    "save_image"
                )
            }
            3 -> {
                createResourceItem(
                    itemId,
                    R.drawable.sharec_copy_selector,
                    R.string.share2_copy_link,
                    "copy_link"
                )
            }
            else -> {
                createEmptyItem()
            }
        }
    }

    private fun createResourceItem(itemId: Int, icon: Int, titleId: Int, shareChannel: String):
            PanelItem {
        val drawable = ContextCompat.getDrawable(context, icon)
        val resources = context.resources
        val title = resources.getString(titleId)
        return ResourceShareItem(itemId, shareChannel, drawable, title)
    }

    /**
     * getLayoutRes returns the item id rather than a layout, and the panel click handler passes it
     * to performAction as the action key.
     */
    class ResourceShareItem(
        val itemId: Int, value: String?, icon: Drawable?, title: String?
    ) : PanelItem(icon, title, value) {
        override fun getLayoutRes(): Int {
            return itemId
        }
    }

    /**
     * Scene 0 gives only the copy-link item, scene 1 gives wechat friend, moment and save image,
     * and any other scene gives an empty list.
     */
    private fun createItems(scene: Int): ArrayList<PanelItem> {
        when (scene) {
            0 -> {
                return arrayListOf(createItem(3))
            }
            1 -> {
                return arrayListOf(createItem(0), createItem(1), createItem(2))
            }
            else -> {
                return ArrayList()
            }
        }
    }

    fun createValueItem(icon: Drawable, title: String, value: String): PanelItem {
        return ValueShareItem(this, icon, title, value)
    }

    class ValueShareItem(
        container: SharePanelController, icon: Drawable?, title: String?, value: String?
    ) : PanelItem(icon, title, value) {

        /**
         * The id is taken when the item is built and the counter then drops by one, so ids follow
         * the order in which items are created.
         */
        private val itemId = container.nextItemId--

        override fun getLayoutRes(): Int {
            return itemId
        }
    }

    private fun createEmptyItem(): EmptyShareItem {
        return EmptyShareItem()
    }

    class EmptyShareItem : PanelItem(null, "", "") {

        private val itemId = -1

        override fun getLayoutRes(): Int {
            return itemId
        }
    }

    private fun createPanel(): SharePanelView {
        val panelView = SharePanelView(context)
        // model.value is the channel string sent to OperateStat, for example wechat_moment.
        panelView.setPanelClickListener { model ->
            OperateStat.reportOperate(
                shareStatModel.source, shareStatModel.page, model.value, shareStatModel.statExt
            )
            // The panel is locked so that further taps are ignored until something turns clicks
            // back on.
            panelView.setClickAble(false)
            if (true == loginGate?.isOccupied(model.getLayoutRes())) {
                loginGate?.setOccupied(model.getLayoutRes())
            } else {
                // Fetch the materiel for the item first, then share it
                if (downloadRequired) {
                    // The downloader callback is keyed by the item id; a null result unlocks the
                    // panel without sharing, and any other result replaces materiel before the
                    // action runs.
                    downloader?.addCallback(model.getLayoutRes()) { content ->
                        if (null == content) {
                            panelView.setClickAble(true)
                        } else {
                            materiel = content
                            performAction(model.getLayoutRes())
                        }
                    }
                } else {
                    performAction(model.getLayoutRes())
                }
            }
        }
        panelView.setPanelCloseEvent {
            hidePanel()
            onCloseCallback?.invoke()
        }
        return panelView
    }

    fun getView(): View {
        // Default items are built fresh on each call and not stored in items, so setItems must
        // come before getView for custom items to show.
        val items = if (this.items.isEmpty()) createItems(shareScene) else this.items
        panelView.setShareItems(items)
        // The panel starts hidden, and showPanel makes it visible.
        panelView.visibility = View.GONE
        return panelView
    }

    fun hidePanel() {
        panelView.visibility = View.GONE
    }


    /**
     * Items 0 and 1 choose a provider method by materiel.type, 1 or 0; any other type or a null
     * materiel does nothing, and an id outside 0 to 3 is only logged.
     */
    fun performAction(itemId: Int) {
        when (itemId) {
            2 -> {
                materiel?.let {
                    DefaultProvider.getDefault().openQuinary(
                        context, shareStatModel.source, it, statCallback
                    )
                }
            }
            3 -> {
                materiel?.let {
                    DefaultProvider.getDefault().openTertiary(
                        context, shareStatModel.source, it, statCallback
                    )
                }
            }
            0 -> {
                materiel?.let {
                    when (it.type) {
                        1 -> {
                            DefaultProvider.getDefault().openQuaternary(
                                context, shareStatModel.source, it, statCallback
                            )
                        }
                        0 -> {
                            DefaultProvider.getDefault().openSecondary(
                                context, shareStatModel.source, it, statCallback
                            )
                        }
                    }
                }
            }
            1 -> {
                materiel?.let {
                    when (it.type) {
                        1 -> {
                            DefaultProvider.getDefault().openSenary(
                                context, shareStatModel.source, it, statCallback
                            )
                        }
                        0 -> {
                            DefaultProvider.getDefault().openPrimary(
                                context, shareStatModel.source, it, statCallback
                            )
                        }
                    }
                }
            }
            else -> {
                Logger2.log("ShareContainer", "invalid item id")
            }
        }
    }

    fun setClickable(clickable: Boolean) {
        panelView.setClickAble(clickable)
    }

    fun showPanel() {
        panelView.setClickAble(true)
        panelView.visibility = View.VISIBLE
        OperateStat.reportShow(
            shareStatModel.source, shareStatModel.page, shareStatModel.statExt
        )
    }

    fun setItems(items: ArrayList<PanelItem>) {
        this.items = items
    }

    companion object {
        @JvmStatic
        fun dispatchError(controller: SharePanelController, success: Boolean, errorCode: String?) {
            controller.panelView.setClickAble(true)
            controller.resultListener?.onResult(success, errorCode)
        }
    }
}
