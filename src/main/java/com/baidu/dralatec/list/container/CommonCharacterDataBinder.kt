/*
 * Fills a CommonCharacterView from a list item whose data is a character card. bindData first
 * checks the types of the model, its data and the view, and returns without changes if any check
 * fails. It then pushes the poster, labels, texts and status into the view and installs two click
 * actions, both of which open a TransitionManager transition for model.id. The theater-count
 * action asks for login first when the account is not logged in, and it records a page stat on
 * each tap.
 */
package com.baidu.dralatec.list.container

import com.wantalk.dralatec.R

import android.view.View
import com.baidu.searchbox.account.ILoginResultListener
import com.baidu.dralatec.list.template.CommonCharacterView
import ff0.pageSourceOf
import ff0.reportPageStat
import j90.TransitionManager
import app.list.model.LayoutItemModel as CharacterItemModel
import jc0.ItemDataBinder
import app.list.model.ItemModel as JsonModel
import app.bot.BotCard as CharacterInfo
import app.account.AccountServiceLocator

class CommonCharacterDataBinder : ItemDataBinder {

    override fun bindData(view: View, model: JsonModel, position: Int) {
        // If any cast fails, the method returns early and the view keeps whatever it showed
        // before.
        val model = model as? CharacterItemModel ?: return
        val info = model.data as? CharacterInfo ?: return
        val characterView = view as? CommonCharacterView ?: return

        characterView.setPoster(info.pic)
        // suggestTag values 1–4 map to a label string, and any other value passes null.
        characterView.setSuggestTag(when(info.suggestTag) {
            1 -> R.string.app_vertical_common_label
            2 -> R.string.app_vertical_video_label
            3 -> R.string.app_vertical_hot_label
            4 -> R.string.app_vertical_origin_label
            else -> null
        })
        // toIntOrNull turns non-numeric text into null instead of throwing; the third argument is
        // true only when status is 1.
        characterView.setTheaterCount(info.theatersNum.toIntOrNull(), true, info.status == 1) {
            if (AccountServiceLocator.get().isLogin()) {
                TransitionManager.instance.transition(model.id, characterView.getTransitionView(), characterView.getTransitionOverlayView(), showList = true)
            } else {
                // When logged out, the transition runs only if the login callback reports 0; any
                // other code drops the tap.
                AccountServiceLocator.get().login(object : ILoginResultListener {
                    override fun onResult(resultCode: Int) {
                        // 0 表示登录成功
                        if (resultCode == 0) {
                            TransitionManager.instance.transition(model.id, characterView.getTransitionView(),
                                    characterView.getTransitionOverlayView(), showList = true)
                        }
                    }
                })
            }
            // This runs right after the login check, so the stat is recorded on every tap, even
            // when login is only requested and later fails.
            reportPageStat(pageId = "discover_page",
                    position = "theater_list",
                    extras = pageSourceOf(model.layout))
        }
        characterView.setName(info.name)
        characterView.setAuthor(info.author)
        characterView.setGenderIcon(info.gender)
        characterView.setBrief(info.intro)
        characterView.setTags(info.tags)

        characterView.setPrivateTagVisible(info.hiddenType)

        // Statuses 2 and 4 share the offline text, 3 and 5 share the check text, and -1 gives the
        // delete text; every other value, including 1, gives null.
        val status = when(info.status) {
            -1 -> characterView.resources.getString(R.string.character_status_delete)
            2 -> characterView.resources.getString(R.string.character_status_offline)
            3 -> characterView.resources.getString(R.string.character_status_check)
            4 -> characterView.resources.getString(R.string.character_status_offline)
            5 -> characterView.resources.getString(R.string.character_status_check)
            else -> null
        }
        characterView.setStatusTips(status)
        // The chat count shows only when there is no status tip; for example, status 3 yields the
        // check text, so setChatNum(null) runs.
        if (status.isNullOrBlank()) {
            characterView.setChatNum(info.score)
        } else {
            characterView.setChatNum(null)
        }

        // A tap on the item opens the transition directly, with no login check and without
        // showList.
        characterView.itemClickListener = {
            TransitionManager.instance.transition(model.id, characterView.getTransitionView(), characterView.getTransitionOverlayView())
        }

    }

}
