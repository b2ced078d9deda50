/*
 * Packs a context, bitmap, dialog builder, JSON params, scheme entity and callback handler into a
 * Runnable, so the DialogImageCallback.showDialog call can be handed off and made later with
 * exactly those values. All six fields are final and set only in the constructor, so every run
 * passes the same arguments in the same order.
 */
package app.imagedialog;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.android.ext.widget.dialog.BdAlertDialog.a;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import org.json.JSONObject;

public final class BitmapDialogTask implements Runnable
{
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final Context context;
    public final Bitmap bitmap;
    public final BdAlertDialog.a dialogBuilder;
    public final JSONObject params;
    public final UnitedSchemeEntity entity;
    public final CallbackHandler callback;

    public BitmapDialogTask(Context context, Bitmap bitmap, BdAlertDialog.a dialogBuilder, JSONObject params, UnitedSchemeEntity entity, CallbackHandler callback)
    {
        this.context = context;
        this.bitmap = bitmap;
        this.dialogBuilder = dialogBuilder;
        this.params = params;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // When an Interceptable is installed and invokeV returns non-null, run returns without
        // calling showDialog; with $ic null, run always calls it.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeV(1048576, this)) != null) {
                return;
            }
        }
        DialogImageCallback.showDialog(context, bitmap, dialogBuilder, params, entity, callback);
    }
}
