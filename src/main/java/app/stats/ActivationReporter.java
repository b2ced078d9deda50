/*
 * Singleton that logs an app activation event through UbcEventLogger, tagged warm or cold, and
 * then calls logout() on the login service when that service reports a logged-in user.
 * reportActivation runs logActivate, flushPending, prepare and onStateChanged in that order.
 * prepare and onStateChanged have no default body and serve only as interceptor hooks. The static
 * initializer uses the same class-init interception as the other singletons, so INSTANCE may stay
 * null.
 */
package app.stats;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

import account.LoginService;

import accountservice.AccountServiceLocator;

public final class ActivationReporter {
    public static ActivationReporter INSTANCE;
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    public ActivationReporter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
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

    static {
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (classClinitInterceptable != null) {
                InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(1746653796, "Lff0/b;");
                if (invokeClinit != null) {
                    Interceptable interceptable = invokeClinit.interceptor;
                    if (interceptable != null) {
                        $ic = interceptable;
                    }
                    // A patch has taken over class initialisation; skip the default one.
                    if ((invokeClinit.flags & 1) != 0) {
                        classClinitInterceptable.invokePostClinit(1746653796, "Lff0/b;");
                        break clinit;
                    }
                }
            }
            INSTANCE = new ActivationReporter();
        }
    }

    public final void prepare() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The interceptor's result is ignored; without an interceptor this does nothing.
            interceptable.invokeV(1048576, this);
        }
    }

    /**
     * The activation event is logged before flushPending reports a signed-in user, then the two
     * hooks run.
     */
    public final void reportActivation(boolean warmStart) {
        Interceptable interceptable = $ic;
        // If the interceptor handles this call, none of the four steps run, including the event
        // log.
        if (interceptable == null || interceptable.invokeZ(1048577, this, warmStart) == null) {
            logActivate(warmStart);
            flushPending();
            prepare();
            onStateChanged(warmStart);
        }
    }

    public final void flushPending() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            // Looked up from AccountServiceLocator on each call rather than kept in a field.
            LoginService loginService = AccountServiceLocator.INSTANCE.getLoginService();
            // The login service's logout() only sends the login stat; no session ends here.
            if (loginService.isLoggedIn()) {
                loginService.logout();
            }
        }
    }

    public final void onStateChanged(boolean warmStart) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Same hook-only shape as prepare; warmStart is passed through for the interceptor.
            interceptable.invokeZ(1048579, this, warmStart);
        }
    }

    public final void logActivate(boolean warmStart) {
        // The try also covers the interceptor call, so anything thrown there propagates too.
        try {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeZ(1048580, this, warmStart) == null) {
                JSONObject ext = UbcEventLogger.INSTANCE.buildBaseParams("");
                // Sends "warm" when warmStart is true and "cold" otherwise.
                ext.put("activate_type", warmStart ? "warm" : "cold");
                // The ext object, made of the base parameters plus activate_type, is attached to a
                // click event sent with fixed string arguments.
                UbcEventLogger.INSTANCE.sendClickEvent("6786", "wantalk", "activate", "system", "activate", ext);
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; rethrow lets it escape unwrapped
            // although logActivate declares no exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unchanged; the return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
