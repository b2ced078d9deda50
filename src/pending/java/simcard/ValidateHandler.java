/*
 * Runs validation work for the SIM-card flow off the looper thread and stores the result. A
 * message whose what is 100 makes handleMessage submit a ValidateTask to an elastic executor. That
 * task fetches a MenuDialogAdapter and hands it back to saveValidateResult, which serializes it
 * into preferences under key_validate_resultkey. Other message codes reach only the base Handler.
 * Each method first offers the call to a hotfix interceptor and skips its own body when that
 * returns a non-null result.
 */
package simcard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import prefs.PreferenceHelper;
import simcarddata.MenuDialogAdapter;

public class ValidateHandler extends Handler {
    public static Interceptable $ic;
    public static boolean DEBUG;
    public static String TAG;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2009562018, "Lsp/c;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // If the patch claims class initialisation, TAG stays null and DEBUG stays false.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2009562018, "Lsp/c;");
                } else {
                    TAG = ValidateHandler.class.getSimpleName();
                    DEBUG = AppConfig.isDebug();
                }
            } else {
                TAG = ValidateHandler.class.getSimpleName();
                DEBUG = AppConfig.isDebug();
            }
        } else {
            TAG = ValidateHandler.class.getSimpleName();
            DEBUG = AppConfig.isDebug();
        }
    }

    public ValidateHandler(Looper looper) {
        super(looper);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = looper;
            // The looper has been packed as the single init argument handed to the interceptor.
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    public void saveValidateResult(MenuDialogAdapter menuDialogAdapter) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, menuDialogAdapter) == null) {
            // Serialized before the debug check, because the same string is both logged and
            // stored.
            String data = MenuDialogAdapter.serialize(menuDialogAdapter);
            if (DEBUG) {
                String tag = TAG;
                Log.d(tag, "保存鉴权结果,simCardData=" + data);
            }
            // Each save overwrites the previous result under the same key.
            new PreferenceHelper("").putString("key_validate_resultkey", data);
        }
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, message) == null) {
            // The base handler runs first for every message, and code 100 then starts validation.
            super.handleMessage(message);
            if (message.what == 100) {
                // The task runs on the executor rather than on this handler's looper, and it
                // receives this handler so it can call saveValidateResult.
                ExecutorUtilsExt.getElasticExecutor("SimCard", 2).execute(new ValidateTask(this));
            }
        }
    }
}
