/*
 * Lazily created shared ContainerBinder whose members each check an optional Titan Interceptable
 * in $ic before running local code. The static block sets $ic from the class-init interceptor, so
 * getInstance, the constructor and bind see it from their first call. When present, the
 * interceptor may supply the instance, run the constructor body or take the bind call.
 */
package browser.binder;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import javax.annotation.Nullable;

public class SingletonContainerBinder implements ContainerBinder
{
    /**
     * Stays null until the first getInstance call that no interceptor answers.
     */
    @Nullable
    public static SingletonContainerBinder INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    
    static {
        // The class-init hook may hand back an interceptor and request a post-init callback
        // through bit 1 of its flags; no instance is created here.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1742036222, "Lfa0/c;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1742036222, "Lfa0/c;");
                }
            }
        }
    }
    
    /**
     * The interceptor runs the constructor body, with this as receiver, only when bit 1 of the
     * context flag is set.
     */
    public SingletonContainerBinder() {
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
    
    /**
     * A non-null interceptor result is cast and returned without touching INSTANCE.
     */
    public static SingletonContainerBinder getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (SingletonContainerBinder) result.objValue;
            }
        }
        // Locking on the class makes the check and assignment atomic, so concurrent first calls
        // here create one instance.
        synchronized (SingletonContainerBinder.class) {
            if (SingletonContainerBinder.INSTANCE == null) {
                SingletonContainerBinder.INSTANCE = new SingletonContainerBinder();
            }
            return SingletonContainerBinder.INSTANCE;
        }
    }
    
    @Override
    public void bind(final BindTarget bindTarget) {
        // With no interceptor, or a null result, bind returns at once and does no other work.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, bindTarget) == null) {
            return;
        }
    }
}
