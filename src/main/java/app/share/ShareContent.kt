package app.share

import android.graphics.Bitmap

/**
 * 分享的内容
 */
class ShareContent(
       /**
        * 分享类型
        */
       var type: Int = 1,

       /**
        * 标题
        */
       var title: String? = null,

       /**
        * 摘要
        */
       var content: String? = null,

       /**
        * URL地址
        */
       var url: String? = null,

       /**
        * 图地址
        */
       var imageUrl: String? = null,

       /**
        * 标签
        */
       var label: String? = null,

       /**
        * 缩略图
        */
       var thumbnail: Bitmap? = null,

       /**
        * 文本
        */
       var text: String? = null,

       var count: Int = 0,
)
