/* Stand-in for the framework's common alert dialog (com.baidu.android.ext.widget.dialog), which no registry serves. */
package com.baidu.android.ext.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** An alert with a title, a message and buttons, on the platform's AlertDialog. */
public final class CommonAlertDialog {
    private CommonAlertDialog() {
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int resId) {
            builder.setTitle(resId);
            return this;
        }

        public Builder setMessage(int resId) {
            builder.setMessage(resId);
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(resId, listener);
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
