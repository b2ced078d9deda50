/*
 * Works as the service locator for the sharing package. Each static getter returns one
 * collaborator, asking the Titan interceptor in $ic first and otherwise returning the matching
 * factory's get(). The static initializer captures the debug flag from AppConfig and the
 * application Context from AppContextHolder once, so getAppContext returns that captured value.
 * The four holder classes call the handler, delegate and status-checker getters during their own
 * class initialization, so their first use also initializes this class.
 */
package app.sharing;

import android.content.Context;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import w00.ShareDelegateFactory;
import wa0.ActionClickListenerFactory;
import wa0.AppContextProviderFactory;
import wa0.AuthorInfoFactory;
import wa0.ContainerClickListenerFactory;
import wa0.ImageHandlerFactory;
import wa0.ShareHandlerFactory;
import wa0.ShareStatusCheckerFactory;
import appcontext.AppContextHolder;

public class ShareServices {
    /**
     * Set during class initialization from AppConfig.isDebug(); stays false if the class-init hook
     * sets bit 1.
     */
    public static boolean debugMode;
    /**
     * Captured during class initialization; stays null when the class-init hook sets bit 1.
     */
    public static Context appContext;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // a Titan patch may install an interceptor and skip the default initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(2069886363, "Ls10/i;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // The three branches differ only in the hooks: unless bit 1 of the flags is set,
                // both fields are filled the same way.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(2069886363, "Ls10/i;");
                } else {
                    debugMode = AppConfig.isDebug();
                    appContext = AppContextHolder.getContext();
                }
            } else {
                debugMode = AppConfig.isDebug();
                appContext = AppContextHolder.getContext();
            }
        } else {
            debugMode = AppConfig.isDebug();
            appContext = AppContextHolder.getContext();
        }
    }

    public static ContainerClickListener getConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Static getters pass null as the receiver and each uses a different key, so one
            // interceptor can answer any subset of them.
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (ContainerClickListener) result.objValue;
            }
        }
        // Supplies the ContainerClickListener from ContainerClickListenerFactory; nothing is
        // cached here, so each call asks the factory again.
        return ContainerClickListenerFactory.get();
    }

    public static ActionClickListener getPreferences() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (ActionClickListener) result.objValue;
            }
        }
        // Same pattern, yielding the ActionClickListener from its factory.
        return ActionClickListenerFactory.get();
    }

    public static Context getAppContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        // Returns the field captured at class initialization, not a new AppContextHolder lookup.
        return appContext;
    }

    public static AppContextProvider getAnalytics() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (AppContextProvider) result.objValue;
            }
        }
        // Provides the AppContextProvider from AppContextProviderFactory.
        return AppContextProviderFactory.get();
    }

    public static AuthorInfo getNetworkInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (AuthorInfo) result.objValue;
            }
        }
        // Provides the AuthorInfo from AuthorInfoFactory.
        return AuthorInfoFactory.get();
    }

    public static ImageHandler getImageHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return (ImageHandler) result.objValue;
            }
        }
        // ImageHandlerHolder calls this once while initializing and keeps the result.
        return ImageHandlerFactory.get();
    }

    public static ShareHandler getShareHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return (ShareHandler) result.objValue;
            }
        }
        // Read once by ShareHandlerHolder's static initializer.
        return ShareHandlerFactory.get();
    }

    public static ShareDelegate getShareDelegate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return (ShareDelegate) result.objValue;
            }
        }
        // Read once by ShareDelegateHolder during its class initialization.
        return ShareDelegateFactory.get();
    }

    public static ShareStatusChecker getShareStatusChecker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return (ShareStatusChecker) result.objValue;
            }
        }
        // Read once by ShareStatusCheckerHolder during its class initialization; a null return
        // makes that holder fall back to ShareStatusChecker.DEFAULT.
        return ShareStatusCheckerFactory.get();
    }

}
