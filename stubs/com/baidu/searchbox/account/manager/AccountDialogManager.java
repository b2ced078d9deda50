/* Stand-in for the account SDK's portrait manager (com.baidu.searchbox.account.manager), which no registry serves. */
package com.baidu.searchbox.account.manager;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.IAccountRequestListener;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.dialog.AccountDialog;
import com.baidu.searchbox.bdeventbus.BdEventBus;
import com.wantalk.dralatec.R;

import java.io.File;

import aj.ResultCallback;
import appcontext.AppContextHolder;
import avatarevent.ImageUploadResult;
import imaging.BitmapUtils;
import ui.ServiceLocator;

/**
 * Changes the account's portrait on the sign-in stand-in: to a portrait of the portrait set, or
 * to an uploaded picture, which the stand-in keeps as a file of the app (there is no passport
 * server to upload to).
 */
public final class AccountDialogManager {
    private static final AccountDialogManager INSTANCE = new AccountDialogManager();

    public static AccountDialogManager getInstance() {
        return INSTANCE;
    }

    private static BoxAccountManager accounts() {
        return (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
    }

    /** Makes a portrait of the set the account's portrait. */
    public void setPortrait(AccountDialogItem.Info portrait, boolean fromDialog, ResultCallback callback) {
        BoxAccount change = new BoxAccount();
        change.portrait = portrait.picUrl;
        change.dynamicPortrait = portrait.dynamicPicUrl;
        modify(change, callback);
    }

    /** Keeps the picture as the account's portrait and tells the screens how the upload ended. */
    public void uploadPortrait(ResultCallback callback, Bitmap bitmap, int type, boolean fromDialog) {
        BoxAccount account = accounts().getBoxAccount();
        if (account == null) {
            callback.onResult(-1, AppContextHolder.getAppContext().getString(R.string.account_upload_photo_failure));
            return;
        }
        File file = new File(new File(AppContextHolder.getAppContext().getFilesDir(), "portrait"),
                Uri.encode(account.uk) + "_" + System.currentTimeMillis() + ".png");
        if (!BitmapUtils.saveBitmap(bitmap, file.getPath(), 100, Bitmap.CompressFormat.PNG)) {
            BdEventBus.Companion.getDefault().post(new ImageUploadResult(-1, null));
            callback.onResult(-1, AppContextHolder.getAppContext().getString(R.string.account_upload_photo_failure));
            return;
        }
        BoxAccount change = new BoxAccount();
        change.portrait = Uri.fromFile(file).toString();
        modify(change, (code, msg) -> {
            BdEventBus.Companion.getDefault().post(new ImageUploadResult(code, null));
            callback.onResult(code, msg);
        });
    }

    /** Offers the dialog's portrait over the top screen; accepting it sets it, then tells the callback. */
    public void show(AccountDialog dialog, boolean cancelable, ResultCallback callback) {
        new BdDialog.Builder()
                .setTitle(R.string.account_portrait_dialog_title)
                .setMessage(R.string.account_portrait_dialog_message)
                .setPositiveButton(new BdDialog.ButtonItem(AppContextHolder.getAppContext().getString(R.string.account_common_confirm),
                        new BdDialog.OnItemClickListener() {
                            @Override
                            public void onClick(View view) {
                                setPortrait(dialog.portrait, true, callback);
                            }
                        }))
                .show();
    }

    private static void modify(BoxAccount change, ResultCallback callback) {
        accounts().modifyAccountInfo(0, change, new IAccountRequestListener() {
            @Override
            public void onSuccess(BoxAccount account) {
                callback.onResult(0, null);
            }

            @Override
            public void onFailed(BoxAccount.ErrorInfo errData) {
                callback.onResult(errData.errno, errData.msg);
            }
        });
    }
}
