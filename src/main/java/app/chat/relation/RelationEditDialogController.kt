/*
 * Opens bottom-sheet dialogs that edit one relation field (named, other or gender) parsed from a
 * message, then posts the edited params. handleRelationClick checks the canHandleAction gate,
 * parses the model, and opens either a text input dialog or a gender picker. Confirming writes the
 * value into the model's params, logs a click event and calls updateRelationParam. The server
 * answer comes back through handleRelationResponse on success or handleResult on error. The dialog
 * field holds the sheet that all dismiss, pause, refresh and loading calls act on.
 */
package app.chat.relation

import com.wantalk.dralatec.R

import android.content.Context
import app.chat.relation2.RelationGenderModel
import app.chat.relation2.RelationModel
import app.fresco.toMap
import app.feed.item.ItemAdapter
import app.status2.IdStatusResponse
import app.chat2.postLandingMapCallbacks
import app.stats.UbcEventLogger
import app.value.ValueLabel
import chat.landing.relation.IxvaTraRelationInputDialog
import chat.landing.relation.IxvaTraRelationSelectDialog
import chat.toast.showToast
import com.baidu.wanhua.chat.landing.relation.ChatLandingRelationController.Type
import dialog.BaseBottomSheetDialog
import org.json.JSONObject
import selector.SingleSelectAdapter

class RelationEditDialogController(private val context: Context) {
    /**
     * The currently shown sheet, set when a dialog opens and cleared to null on dismiss.
     */
    private var dialog: BaseBottomSheetDialog? = null
    private var resultCallback: ((String) -> Unit)? = null
    /**
     * Gate checked before any dialog opens; while it is unset, clicks are ignored.
     */
    private var canHandleAction: (() -> Boolean)? = null

    fun dismissDialog() {
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

    fun refreshDialog() {
        // Hooks run only for a sheet that is on screen, so a dismissed or null dialog is left
        // alone.
        if (dialog?.isShowing == true) {
            dialog?.onAttachHook()
        }
    }

    /**
     * Error path of updateRelationParam: it restores the sheet, then shows a toast.
     */
    fun handleResult(valueLabel: ValueLabel) {
        showLoading()
        // -100 comes with a message of its own to show
        if (valueLabel.value == -100) {
            showToast(context, valueLabel.label)
        } else {
            showToast(context, R.string.chat_relation_modify_failed_toast)
        }
    }

    fun showLoading() {
        dialog?.let {
            it.setSheetHideable(true)
            it.onDialogDismiss()
        }
    }

    fun hideLoading() {
        dialog?.let {
            it.setSheetHideable(false)
            it.onDialogShow()
        }
    }

    /**
     * Success path: status 1 closes the sheet and passes the params, now holding the returned item
     * id, to resultCallback as JSON. Any other status shows the "screen" tip as a toast.
     */
    fun handleRelationResponse(params: JSONObject, response: IdStatusResponse) {
        showLoading()
        if (response.status == 1) {
            dismissDialog()
            resultCallback?.let {
                params.put("id", response.itemId)
                it(params.toString())
            }
        } else {
            showToast(context, response.tips?.get("screen"))
        }
    }

    fun pauseDialog() {
        if (dialog?.isShowing == true) {
            dialog?.onDetachHook()
        }
    }

    fun release() {
        dismissDialog()
    }

    /**
     * Calls hideLoading before posting, which makes the sheet non-hideable while the request runs.
     * Both response paths call showLoading to undo this.
     */
    fun updateRelationParam(params: JSONObject, key: String, value: Any) {
        hideLoading()
        // JSONObject.put returns the same object, so params itself now holds the value.
        // handleRelationResponse later receives these updated params.
        val updatedParams = params.put(key, value)
        postLandingMapCallbacks(
            updatedParams.toMap(),
            { response: IdStatusResponse -> handleRelationResponse(params, response) },
            { error: ValueLabel -> handleResult(error) }
        )
    }

    fun setCanHandleAction(callback: (() -> Boolean)?) {
        canHandleAction = callback
    }

    fun setResultCallback(callback: ((String) -> Unit)?) {
        resultCallback = callback
    }

    fun handleRelationClick(msg: String) {
        dismissDialog()
        // Without a gate no dialog opens, but the previous sheet has already been dismissed.
        val canHandle = canHandleAction ?: return
        if (!canHandle()) {
            return
        }
        RelationModel.parse(msg)?.let { model ->
            val type = when (model.item) {
                "named" -> Type.NAMED
                "other" -> Type.OTHER
                "gender" -> {
                    // Gender opens its own picker and returns, so only named and other reach
                    // showInputDialog. Unknown items, or a null genders list, show nothing.
                    model.genders?.let { showGenderPicker(model, it) }
                    return
                }
                else -> return
            }
            showInputDialog(model, type)
        }
    }

    private fun showGenderPicker(model: RelationModel, genders: List<RelationGenderModel>) {
        val dialog = IxvaTraRelationSelectDialog(context).apply {
            setTitle(context.getString(R.string.chat_landing_relation_title_gender))
            val adapter = ItemAdapter()
            setAdapter(adapter)
            adapter.enableReselect()
            adapter.replaceItems(ArrayList<Any?>(genders))
            // optInt returns 0 for a missing key. A row is preselected only when some gender id
            // matches, so position -1 selects nothing.
            val checkId = model.params.optInt(model.item)
            val position = genders.indexOfFirst { it.id == checkId }
            if (position >= 0) {
                adapter.selectItem(position)
            }
            setConfirmClickCallback {
                val gender = it as RelationGenderModel
                model.params.put(model.item, gender.id)
                reportRelationDone(model.item, model.params.toString())
                updateRelationParam(model.params, model.item, gender.id)
            }
        }
        // The picker is stored so later dismiss, pause and loading calls can reach it.
        this.dialog = dialog
        dialog.show()
    }

    private fun showInputDialog(model: RelationModel, type: Type) {
        val dialog = IxvaTraRelationInputDialog(context).apply {
            setType(type)
            val content = model.params.optString(model.item)
            // The field's current value prefills the input.
            setEditInput(content)
            setConfirmClickCallback {
                model.params.put(model.item, it)
                reportRelationDone(model.item, model.params.toString())
                updateRelationParam(model.params, model.item, it)
            }
        }
        this.dialog = dialog
        dialog.show()
    }

    /**
     * Maps the edited item to an event value: for example, gender gives edit_sex_done. A null
     * target is sent as an empty string.
     */
    fun reportRelationDone(item: String, target: String?) {
        val page = when (item) {
            "gender" -> "edit_sex_done"
            "named" -> "edit_name_done"
            "other" -> "edit_setting_done"
            else -> ""
        }
        UbcEventLogger.sendClickEvent(
            page = "exclusive",
            value = page,
            ext = UbcEventLogger.buildBaseParams(target.orEmpty())
        )
    }
}
