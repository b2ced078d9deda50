/*
 * Binds a BotCard carried by a LayoutItemModel onto an EditableCharacterView in a character list,
 * filling poster, name, tags and counts and wiring click handlers. bindItem is the entry point. It
 * returns without changes when the model, data or view type doesn't match. Otherwise it calls open
 * hooks (isAvailable, schemeVisibility, resolveEditText, bindClick, bindIntercept, bindEditButton)
 * that subclasses can override. A status of 1 is treated as online throughout: it is passed as
 * true to the theater count, logs the "online" tab on edit, and suppresses the intercept and
 * status tips.
 */
package app.characterlist

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import app.bot.BotCard
import app.list.model.ItemBinder
import app.list.model.ItemModel
import app.list.model.LayoutItemModel as ItemModel2
import app.stats.UbcEventLogger
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.list.template.EditableCharacterView
import navigation.CouponNavigator
import upload.service.UploadServiceHolder

open class CharacterItemBinder : ItemBinder {

    /**
     * Passed as the second argument of setTheaterCount; the base class always returns true.
     */
    open fun isAvailable(): Boolean {
        return true;
    }

   /**
    * Hides the edit button when the scheme is empty or whitespace only, e.g. "  " gives View.GONE.
    */
   open fun schemeVisibility(scheme: String) : Int {
        return if (scheme.isBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Handed to setEditBtn as the edit label; null here, so subclasses can supply one from the
     * context.
     */
    open fun resolveEditText(context: Context) : String? {
        return null;
    }

    /**
     * Row tap navigates to the model's scheme with the view's transition and overlay views, using
     * the three-argument navigate call rather than the four-argument one used for the theater
     * count.
     */
    open fun bindClick(view: EditableCharacterView, model: ItemModel2, data: BotCard) {
        view.itemClickListener = {
            CouponNavigator.getInstance().navigate(model.scheme, view.getTransitionView(),
                view.getTransitionOverlayView())
        }
    }

    override fun bindItem(view: View, model: ItemModel, position: Int) {
        if (model !is ItemModel2) {
            return
        }
        val characterModel = model as ItemModel2
        val itemData = characterModel.data;
        if (itemData !is BotCard) {
            return
        }
        // Rows whose view is not an EditableCharacterView are left untouched.
        val character = view as? EditableCharacterView ?: return
        character.setPoster(itemData.pic)
        // Maps suggestTag codes 1 to 4 to string resources; any other code gives null, which is
        // passed on to setSuggestTag.
        val suggestTag = when (itemData.suggestTag) {
            1 -> R.string.upload_suggest_recommend
            2 -> R.string.upload_suggest_content
            3 -> R.string.upload_suggest_interact
            4 -> R.string.upload_social_extend
            else -> null
        }
        character.setSuggestTag(suggestTag)
        character.setName(itemData.name)
        character.setGenderIcon(itemData.gender)
        // A non-numeric theatersNum such as "abc" becomes null instead of throwing. The third
        // argument is true only for status 1. The callback navigates with an extra true flag and
        // logs a my_theater_list click.
        character.setTheaterCount(itemData.theatersNum.toIntOrNull(),
            isAvailable(), itemData.status.toInt() == 1
        ) {
            CouponNavigator.getInstance().navigate(model.scheme, character.getTransitionView(),
                character.getTransitionOverlayView(), true)
            UbcEventLogger.sendClickEvent(page = "my_character_list", value = "my_theater_list",
                ext = UbcEventLogger.buildBaseParams(model.id))
        }
        character.setBrief(itemData.intro)
        character.setTags(itemData.tags)
        character.setPrivateTagVisible(itemData.hiddenType)
        character.setEditBtn(schemeVisibility(itemData.editCharacterScheme), resolveEditText(character.context))
        bindClick(character, characterModel, itemData)
        bindIntercept(character, itemData)
        bindEditButton(character, characterModel, itemData)
    }

    open fun bindEditButton(
        view: EditableCharacterView,
        model: ItemModel2,
        data: BotCard
    ) {
        // On edit tap, routes to editCharacterScheme and logs an "edit" click whose tab is
        // "online" for status 1 and "offline" otherwise.
        view.setOnClickEditBtnListener {
            SchemeRouter.a(view.context, data.editCharacterScheme)
            val params = UbcEventLogger.buildBaseParams(model.id)
            if (data.status.toInt() == 1) {
                params.put("tab", "online")
            } else {
                params.put("tab", "offline")
            }
            UbcEventLogger.sendClickEvent(page = "my_character_list",
                value = "edit", ext = params)
        }
    }

    open fun bindIntercept(
        view: EditableCharacterView,
        data: BotCard
    ) {
        // When the upload service reports available, the intercept, status tips and chat number
        // are not set here.
        if (UploadServiceHolder.getInstance().isAvailable(view.context)) {
            return;
        }
        // Only offline cards that cannot chat are intercepted; the hint text is shown only then
        val intercept = !data.canChat && data.status.toInt() != 1
        view.setIntercept(
            intercept,
            if (intercept) {
                // A null or whitespace-only clickText falls back to the please_wait resource.
                data.clickText?.takeIf { !it.isBlank() }
                    ?: view.resources.getString( R.string.please_wait)
            } else {
                null
            }
        )
        // Any status other than 1 gets a tip, either cardText or the under_review resource. Unlike
        // clickText, a whitespace-only cardText is kept.
        val statusTips = if (data.status.toInt() != 1) {
            data.cardText?.takeIf { it.isNotEmpty() }
                ?: view.resources.getString(R.string.under_review)
        } else {
            null
        }
        view.setStatusTips(statusTips)
        // The score appears only when there is no tip, so a card showing a tip has its chat number
        // cleared.
        if (statusTips.isNullOrEmpty()) {
            view.setChatNum(data.score)
        } else {
            view.setChatNum(null)
        }
    }
}
