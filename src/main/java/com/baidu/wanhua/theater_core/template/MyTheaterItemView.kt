/*
 * Renders one entry of a user's own theater list and routes its taps. bind fills the inflated
 * child views from a TheaterItem and picks status text, colour and edit-button visibility from
 * auditStatus and status. It also installs click listeners that call the companion handlers, which
 * open schemes, show toasts and send click events. Views are looked up lazily, so bind must run
 * only after the init block has inflated the layout.
 */
package com.baidu.wanhua.theater_core.template

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baidu.searchbox.unitedscheme.BaseRouter
import com.wantalk.dralatec.R
import com.baidu.dralatec.theater_core.model.TheaterItem
import com.facebook.drawee.view.SimpleDraweeView
import app.stats.UbcEventLogger
import w9.ToastUtils

class MyTheaterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * 角色点击
         */
        private fun onCharacterClick(model: TheaterItem, view: MyTheaterItemView) {
            // 外链跳转
            model.character?.scheme?.let {
                // The scheme opens only when both character and scheme are non-null, but the click
                // event below is still sent either way, with an empty id when character is null.
                BaseRouter.invokeScheme(view.context, it)
            }

            // 角色点击统计
            val characterId = model.character?.characterId ?: ""
            UbcEventLogger.sendClickEvent(
                page = "my_theater_list", value = "character",
                ext = UbcEventLogger.buildBaseParams(characterId).put("theater_id", model.theaterId)// 小剧场id
            )
        }

        private fun onEditClick(view: MyTheaterItemView, model: TheaterItem) {
            BaseRouter.invokeScheme(view.context, model.editScheme)
        }

        private fun onTheaterClick(model: TheaterItem, view: MyTheaterItemView) {
            // Only status 1 opens the theater. Otherwise auditStatus 1 or 3 shows a toast, and any
            // other value does nothing visible, yet the event is still logged.
            if (model.status == 1) {
                BaseRouter.invokeScheme(view.context, model.scheme)
            } else {
                if (model.auditStatus == 1) {// 审核中
                    ToastUtils.showToast(
                        view.context, view.resources.getString(R.string.theater_toast_checking)
                    )
                } else if (model.auditStatus == 3) {// 审核未通过
                    ToastUtils.showToast(
                        view.context,
                        view.resources.getString(R.string.theater_toast_refused)
                    )
                }
            }

            // 小剧场点击
            UbcEventLogger.sendClickEvent(
                page = "my_theater_list", value = "theater",
                ext = UbcEventLogger.buildBaseParams().put("theater_id", model.theaterId)// 小剧场id
            )
        }
    }

    init {
        // Inflation must happen first, because every lazy view below calls findViewById on this
        // layout's children.
        LayoutInflater.from(context).inflate(R.layout.theater_layout_item_my_theater_view, this)
    }

    /**
     * Each view is found on first access and then cached for later bind calls on this reused item.
     */
    private val characterAvatarView: SimpleDraweeView by lazy {
        findViewById(R.id.character_avatar)
    }

    private val characterNameView: TextView by lazy {
        findViewById(R.id.character_name)
    }

    private val characterClickView: View by lazy {
        findViewById(R.id.character_click)
    }

    private val theaterAvatarView: SimpleDraweeView by lazy {
        findViewById(R.id.theater_avatar)
    }

    private val hiddenView: ViewGroup by lazy {
        findViewById(R.id.hidden_view)
    }

    /** 小剧场名称 */
    private val theaterNameView: TextView by lazy {
        findViewById(R.id.theater_name)
    }

    /** 系统内容 */
    private val theaterSystemView: TextView by lazy {
        findViewById(R.id.theater_system)
    }

    /** 编辑按钮 */
    private val editView: TextView by lazy {
        findViewById(R.id.edit_view)
    }

    /** 状态文案 */
    private val statusView: TextView by lazy {
        findViewById(R.id.status_view)
    }

    /**
     * Each call replaces the earlier listeners with new ones that capture this model, so taps
     * always act on the last bound item.
     */
    fun bind(model: TheaterItem) {
        // When the avatar is null the image is not cleared, so a reused view keeps the previous
        // item's picture.
        model.character?.avatar?.let {
            characterAvatarView.setImageURI(it)
        }
        characterNameView.text = model.character?.name

        // An empty avatar string also skips the update and leaves any earlier image in place.
        if (!model.avatar.isEmpty()) {
            theaterAvatarView.setImageURI(model.avatar)
        }

        // hidden_view is shown only for hiddenType 0; any other value hides it.
        if (model.hiddenType == 0) {
            hiddenView.visibility = View.VISIBLE
        } else {
            hiddenView.visibility = View.GONE
        }
        theaterNameView.text = model.name
        theaterSystemView.text = model.systemContent
        characterClickView.setOnClickListener {
            // 角色相关点击
            onCharacterClick(model, this)
        }

        // Under review, the text depends on status: 0 gives the unpublished wording, and anything
        // else gives the published wording. Editing is unavailable here.
        if (model.auditStatus == 1) {// 审核中
            if (model.status == 0) {
                statusView.text = resources.getString(R.string.theater_manage_check)
            } else {
                statusView.text = resources.getString(R.string.theater_manage_published_check)
            }
            statusView.setTextColor(ContextCompat.getColor(context, R.color.color_brand))
            editView.visibility = View.GONE// 编辑按钮隐藏掉
        } else {// 可编辑-显示编辑按钮
            editView.visibility = View.VISIBLE
            // This listener is set only when the item is not under review, and the button is
            // hidden otherwise, so the edit scheme cannot open during review.
            editView.setOnClickListener {
                // 编辑按钮点击
                onEditClick(this, model)
            }

            // An auditStatus other than 1, 2 or 3 sets no status text or colour, so a reused view
            // keeps whatever the last bind left there.
            if (model.auditStatus == 2) {// 审核通过
                // The play count fills the format string from resources.
                statusView.text =
                    String.format(resources.getString(R.string.theater_play_num), model.useNum)
                statusView.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_content_secondary_black
                    )
                )
            } else if (model.auditStatus == 3) {// 审核不通过
                if (model.status == 0) {
                    statusView.text = resources.getString(R.string.theater_manage_check_no_pass)
                } else {
                    statusView.text =
                        resources.getString(R.string.theater_manage_published_check_no_pass)
                }
                statusView.setTextColor(ContextCompat.getColor(context, R.color.color_brand))
            }
        }
        // 小剧场点击跳转
        this.setOnClickListener {
            onTheaterClick(model, this)
        }
    }
}
