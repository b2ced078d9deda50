/*
 * Returns the signed-in account's uk from the account service, or an empty string when the service
 * or account is missing; CommentItemView reads it once through lazy.
 */
package com.baidu.newapp.comment.view.template

import com.baidu.searchbox.account.BoxAccountManager
import ui.ServiceLocator

internal object CurrentUkSupplier : () -> String {
    override operator fun invoke(): String {
        val accountManager =
            ServiceLocator.getService<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)
        return accountManager?.boxAccount?.uk ?: ""
    }
}
