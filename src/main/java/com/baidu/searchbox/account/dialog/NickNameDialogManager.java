package com.baidu.searchbox.account.dialog;

/** The nickname guide dialogs: closed once the nickname is saved. */
public final class NickNameDialogManager {
    private NickNameDialogManager() {
    }

    /** Closes the guide dialogs still showing; no guide dialog is built (nothing creates one), so none is. */
    public static void dismissAll() {
    }
}
