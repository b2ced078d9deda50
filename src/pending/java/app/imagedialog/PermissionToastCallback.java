/*
 * Receives the outcome of the shortcut toast that ToastDispatchTask shows for action "4" and
 * reports it through that task's callback handler. Method a takes a result code and, for -1 or 0,
 * writes a string-resource message into the task's scheme entity. It then always sends a JSON
 * object of the form {"allow":"<code>"} under the task's callbackId. Method b takes the same path
 * with code -1.
 */
package app.imagedialog;

import com.baidu.android.ext.widget.toast.UniversalToast.d;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionToastCallback implements UniversalToast.d {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ToastDispatchTask task;

    public PermissionToastCallback(ToastDispatchTask task) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] array = new Object[1];
            array[0] = task;
            initContext.initArgs = array;
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        // Only reached when no interceptor takes over construction; a and b dereference task, so
        // it has to be set before either runs.
        this.task = task;
    }

    @Override
    public void a(int refuse) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeI(1048576, this, refuse)) != null) {
                return;
            }
        }
        // Codes -1 and 0 each write entity.result from callCallback with status 0 and their own
        // string resource. Any other code, for example 1, leaves entity.result unchanged and only
        // sends the JSON below.
        if (refuse != -1) {
            if (refuse == 0) {
                final ToastDispatchTask task = this.task;
                UnitedSchemeEntity entity = task.entity;
                entity.result = UnitedSchemeUtility.callCallback(
                        task.callback,
                        entity,
                        UnitedSchemeUtility.wrapCallbackParams(0, task.context.getString(2131560674))
                );
            }
        }
        else {
            final ToastDispatchTask task = this.task;
            UnitedSchemeEntity entity = task.entity;
            entity.result = UnitedSchemeUtility.callCallback(
                    task.callback,
                    entity,
                    UnitedSchemeUtility.wrapCallbackParams(0, task.context.getString(2131560673))
            );
        }
        // Sent for every code: a(1) yields {"allow":"1"} and a(-1) yields {"allow":"-1"}. A
        // JSONException only logs when ToastUtils.DEBUG is set, and the object is sent as it
        // stands.
        final JSONObject json = new JSONObject();
        try {
            json.put("allow", String.valueOf(refuse));
        }
        catch (JSONException ex) {
            if (ToastUtils.DEBUG) {
                ex.printStackTrace();
            }
        }
        final ToastDispatchTask task2 = this.task;
        task2.callback.handleSchemeDispatchCallback(task2.callbackId, json.toString());
    }

    @Override
    public void b() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeV(1048577, this)) != null) {
                return;
            }
        }
        // Handled exactly like result code -1.
        this.a(-1);
    }
}
