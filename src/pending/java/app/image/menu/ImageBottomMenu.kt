/*
 * Shows a bottom menu for an image and answers the menu framework's callbacks from the flags set
 * by configure. configure stores the tag, the text and five show flags. Only when the tag is
 * non-empty and the context is an Activity does it build an adapter for the image scene and show
 * the menu over the window's decor view. The framework then asks getMenuItems for the item list,
 * built from those flags, and createMenuItem, which stamps each item with the stored tag, so
 * configure's state must be in place before the presenter asks for items.
 */
package app.image.menu

import android.app.Activity
import android.content.Context
import android.view.View
import com.baidu.searchbox.bottomlistmenu.menufunc.BottomListMenuScene
import com.baidu.searchbox.bottomlistmenu.menufunc.BuildInBottomMenuEnum
import pk.BottomMenuPresenter
import pk.ChatFragment
import pk.MenuActionListener
import qk.BottomMenuItem
import qk.CommonMenuItem
import rk.MenuItemInfo
import sk.MenuAdapterFactory

class ImageBottomMenu(private val context: Context) : MenuActionListener() {

    /**
     * Kept when configure gets a null text, so getText never returns null.
     */
    private var text: String = ""
    private var sourceTag: String? = null
    private var showBarCode: Boolean = true
    private var showSaveImage: Boolean = true
    private var showSavePanDisk: Boolean = true
    private var showShareImage: Boolean = true
    private var showImageSearch: Boolean = true

    /**
     * 图片菜单
     */
    fun configure(
        tag: String?,
        text: String?,
        isShowBarCode: Boolean,
        isShowSaveImage: Boolean,
        isShowSavePanDisk: Boolean,
        isShowImageSearch: Boolean,
        isShowShareImage: Boolean,
    ) {
        this.sourceTag = tag
        this.showBarCode = isShowBarCode
        this.showSaveImage = isShowSaveImage
        this.showSavePanDisk = isShowSavePanDisk
        this.showImageSearch = isShowImageSearch
        this.showShareImage = isShowShareImage
        text?.let {
            this.text = it
        }
        // The flags and text are stored even when the menu is not shown.
        if (tag.isNullOrEmpty()) return
        // 图片菜单走这个
        if (context is Activity) {
            val sceneCallback = SceneCallback(this)
            val adapter = MenuAdapterFactory.instance.create(
                BottomListMenuScene.BOTTOM_MENU_IMAGE_SCENE, sceneCallback
            )
            val parentView = (context as Activity).window.decorView
            BottomMenuPresenter.show(this, parentView, null, adapter)
        }
    }


    override fun getExtContext(): Context = context

    override fun getDefaultType(): String = "picture"

    override fun getMenuItems(
        position: Int,
        scene: BottomListMenuScene,
    ): List<CommonMenuItem> {
        // Item order is fixed: bar code, save image, save to pan disk, share, image search, each
        // included only when its flag is set. For example, with only showSaveImage and
        // showShareImage true, the list has two items.
        val menuMenuList = mutableListOf<CommonMenuItem>()
        if (showBarCode) {
            // 查询下二维码的结果 是否要展示扫描二维码功能
            val chat: ChatFragment? = findChatInfo()
            val e = chat?.extras
            // The bar code item also needs the chat's extras to hold both the codeType and text
            // keys. A missing chat or missing extras skips it.
            if (e?.containsKey("codeType") == true && e.containsKey("text")) {
                val scanCodeMenuItem = BuildInBottomMenuEnum.BOTTOM_MENU_BAR_CODE.getCommonMenuItem(context)
                // Each added item is marked selected before it goes into the list.
                scanCodeMenuItem.selected = true
                menuMenuList.add(scanCodeMenuItem)
            }
        }

        if (showSaveImage) {
            val saveMenuItem = BuildInBottomMenuEnum.BOTTOM_MENU_SAVE_IMAGE.getCommonMenuItem(context)
            saveMenuItem.selected = true
            menuMenuList.add(saveMenuItem)
        }
        if (showSavePanDisk) {
            val saveToPanMenuItem = BuildInBottomMenuEnum.BOTTOM_MENU_SAVE_PAN_DISK.getCommonMenuItem(context)
            saveToPanMenuItem.selected = true
            menuMenuList.add(saveToPanMenuItem)
        }

        if (showShareImage) {
            val shareMenuItem = BuildInBottomMenuEnum.BOTTOM_MENU_SHARE_IMAGE.getCommonMenuItem(context)
            shareMenuItem.selected = true
            menuMenuList.add(shareMenuItem)
        }
        if (showImageSearch) {
            val imageSearchMenuItem = BuildInBottomMenuEnum.BOTTOM_MENU_IMAGE_SEARCH.getCommonMenuItem(context)
            imageSearchMenuItem.selected = true
            menuMenuList.add(imageSearchMenuItem)
        }

        return menuMenuList
    }

    override fun getItemList(position: Int): List<CommonMenuItem>? = null

    /**
     * 在 createMenuItem 方法里创建菜单项时， 传入参数.
     */
    override fun createMenuItem(itemEnum: BuildInBottomMenuEnum): MenuItemInfo {
        val item = MenuItemInfo()
        var tag: String? = sourceTag
        item.tag = tag
        return item
    }

    override fun onMenuItemClick(
        itemView: View?,
        menuItem: BottomMenuItem,
        isImageType: Boolean,
    ): Boolean {
        return false
    }

    override fun getItemTag(position: Int): String? {
        return null
    }

    override fun onMenuShow(anchor: View, isFromPressBtn: Boolean) {
    }


    /**
     * Returns the last non-null text passed to configure, or the empty string if none was given.
     */
    override fun getText(): String {
        return text
    }
}
