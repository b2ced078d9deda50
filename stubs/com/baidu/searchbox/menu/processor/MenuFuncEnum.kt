// Stand-in for the menu framework's table of built-in menu functions: each function id with the processor that runs it.
package com.baidu.searchbox.menu.processor

import app.menu.BarcodeProcessor
import app.menu.CopyTextProcessor
import app.menu.ImageDownloadProcessor
import app.menu.ImageSearchProcessor
import app.menu.WebSearchProcessor
import app.menu.YunImageSaveProcessor
import menu.MenuProcessor

enum class MenuFuncEnum(val id: Int, val processor: MenuProcessor?) {
    COPY(1, CopyTextProcessor()),
    WEB_SEARCH(2, WebSearchProcessor()),
    DOWNLOAD_IMAGE(3, ImageDownloadProcessor()),
    SAVE_TO_YUN(4, YunImageSaveProcessor()),
    IMAGE_SEARCH(5, ImageSearchProcessor()),
    BAR_CODE(6, BarcodeProcessor());

    companion object {
        @JvmStatic
        fun fromId(id: Int): MenuFuncEnum? = values().firstOrNull { it.id == id }
    }
}
