/*
 * Exposes four URL strings, each held in a Kotlin Lazy built from its own initializer object, so
 * each string is computed only when it is first read and then reused. Class setup first asks a
 * Titan hotfix hook, and when the hook reports it has done the setup, the default singleton and
 * Lazy fields are not assigned here. Each getter gives the hook first chance to answer and reads
 * its Lazy only when the hook returns nothing.
 */
package app.chat.config;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyStrings {
    public static LazyStrings INSTANCE;
    public static Lazy userPrivacyUrlLazy;
    public static Lazy protectionRuleUrlLazy;
    public static Lazy individuatedUrlLazy;
    public static Lazy usageRuleUrlLazy;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Titan hotfix hook may take over class initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        l1: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1628443077, "Lbb0/a;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // Bit 1 of the flags means the hook has taken over class setup; the labeled
                    // break then skips the assignments below, so these fields hold only what the
                    // hook put there.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1628443077, "Lbb0/a;");
                        break l1;
                    }
                }
            }
            INSTANCE = new LazyStrings();
            // LazyKt.lazy with just an initializer gives a synchronized Lazy, so creating it here
            // runs nothing; the initializer runs once, at the first getValue.
            userPrivacyUrlLazy = LazyKt.lazy(UserPrivacyUrl.INSTANCE);
            protectionRuleUrlLazy = LazyKt.lazy(ProtectionRuleUrl.INSTANCE);
            individuatedUrlLazy = LazyKt.lazy(IndividuatedUrl.INSTANCE);
            usageRuleUrlLazy = LazyKt.lazy(UsageRuleUrl.INSTANCE);
        }
    }

    /**
     * With a hook set, flag bit 1 hands the whole constructor body to invokeInitBody, passing this
     * as thisArg; with no hook the constructor does nothing.
     */
    public LazyStrings() {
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

    public final String getUsageRuleUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null hook result wins and its objValue is cast to String; a null result, or no
        // hook at all, falls through to the Lazy.
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (String) invokeV.objValue;
        }
        // The first getValue runs the initializer and later calls return the cached string; the
        // other three getters follow the same path with their own hook ids.
        return (String) usageRuleUrlLazy.getValue();
    }

    public final String getIndividuatedUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return (String) invokeV.objValue;
        }
        return (String) individuatedUrlLazy.getValue();
    }

    public final String getProtectionRuleUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return (String) invokeV.objValue;
        }
        return (String) protectionRuleUrlLazy.getValue();
    }

    public final String getUserPrivacyUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return (String) invokeV.objValue;
        }
        return (String) userPrivacyUrlLazy.getValue();
    }
}
