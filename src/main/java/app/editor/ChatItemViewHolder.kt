package app.editor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [CommentAdapter] 的条目 ViewHolder。
 *
 * @param view 条目的根 [View]
 */
class ChatItemViewHolder(
  /** 所属适配器 */
  val chatConfig: CommentAdapter,
  val view : View
) : RecyclerView.ViewHolder(view)
