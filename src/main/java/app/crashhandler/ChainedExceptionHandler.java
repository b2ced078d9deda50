/*
 * Acts as an uncaught-exception handler that runs a subclass's handleException and then passes the
 * crash to the default handler that was installed when this object was built, notifying a list of
 * CrashListener callbacks around each stage. The constructor captures the current default handler
 * and the listener list. uncaughtException logs the stack trace, then wraps handleException in
 * before and after callbacks, or a failure callback if it throws. It then does the same around the
 * previous handler. Each listener call has its own try, so a throwing listener is only logged in
 * debug builds and the remaining listeners still run.
 */
package app.crashhandler;

import android.util.Log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.singleton.AppContextProvider;

import java.util.List;

public abstract class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Static interceptor shared by every instance. When set, the constructor and methods offer
     * their call to it first and skip their own body if it takes over.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Holds the handler to forward to after this one has run. When it is null, forwarding and the
     * default-handler callbacks are skipped.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Raw list whose elements are cast to CrashListener when iterated. Null elements are skipped,
     * and a null or empty list turns off every callback.
     */
    public List listeners;

    public ChainedExceptionHandler(List listeners) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{listeners};
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // When the interceptor sets bit 1 of the flag, it runs the constructor body through
            // invokeInitBody instead, so the field setup below is skipped and the fields keep
            // their default values.
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.defaultHandler = null;
        // Read before this object can be installed, so it captures the previously installed
        // handler rather than this one, or null when none was set.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.listeners = listeners;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable crash) {
        Interceptable interceptable = $ic;
        // The local body runs only when there is no interceptor or the interceptor returns null
        // for this call.
        if (interceptable == null || interceptable.invokeLL(1048577, this, thread, crash) == null) {
            // The crash is logged in every build, unlike listener errors, which are logged only
            // when AppContextProvider.debug is set.
            Log.d("loki-java", Log.getStackTraceString(crash));
            List listenerList = this.listeners;
            boolean hasListeners = true;
            // Computed once per crash. Later loops re-read this.listeners, but they still test
            // this flag rather than recomputing it.
            if (listenerList == null || listenerList.size() <= 0) {
                hasListeners = false;
            }
            try {
                if (hasListeners) {
                    List currentListeners = this.listeners;
                    if (currentListeners != null) {
                        for (CrashListener listener : (List<CrashListener>) currentListeners) {
                            if (listener != null) {
                                try {
                                    listener.onBeforeHandle(this, crash);
                                } catch (Throwable listenerError) {
                                    if (AppContextProvider.debug) {
                                        Log.d("loki-java", Log.getStackTraceString(listenerError));
                                    }
                                }
                            }
                        }
                    }
                }
                // Subclass hook. If it throws, onAfterHandle is skipped and the catch below
                // reports the error through onHandleFailed.
                handleException(thread, crash);
                if (hasListeners) {
                    List currentListeners = this.listeners;
                    if (currentListeners != null) {
                        for (CrashListener listener : (List<CrashListener>) currentListeners) {
                            if (listener != null) {
                                try {
                                    listener.onAfterHandle(this, crash);
                                } catch (Throwable listenerError) {
                                    if (AppContextProvider.debug) {
                                        Log.d("loki-java", Log.getStackTraceString(listenerError));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable handleError) {
                // The failure is swallowed here, so forwarding to the previous handler below still
                // happens even when handleException failed.
                if (AppContextProvider.debug) {
                    handleError.printStackTrace();
                }
                // Each listener receives both the original crash and the error thrown while
                // handling it.
                if (hasListeners) {
                    List currentListeners = this.listeners;
                    if (currentListeners != null) {
                        for (CrashListener listener : (List<CrashListener>) currentListeners) {
                            if (listener != null) {
                                try {
                                    listener.onHandleFailed(this, crash, handleError);
                                } catch (Throwable listenerError) {
                                    if (AppContextProvider.debug) {
                                        Log.d("loki-java", Log.getStackTraceString(listenerError));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Pass the crash on to the handler that was installed before this one
            if (this.defaultHandler != null) {
                // Runs whether handleException succeeded or failed, with the same before, after
                // and failure callback pattern, now passing the previous handler instead of this.
                try {
                    if (hasListeners) {
                        List currentListeners = this.listeners;
                        if (currentListeners != null) {
                            for (CrashListener listener : (List<CrashListener>) currentListeners) {
                                if (listener != null) {
                                    try {
                                        listener.onBeforeDefaultHandler(this.defaultHandler, crash);
                                    } catch (Throwable listenerError) {
                                        if (AppContextProvider.debug) {
                                            Log.d("loki-java", Log.getStackTraceString(listenerError));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // If this throws, onAfterDefaultHandler is skipped and onDefaultHandlerFailed
                    // receives the error instead.
                    this.defaultHandler.uncaughtException(thread, crash);
                    if (hasListeners) {
                        List currentListeners = this.listeners;
                        if (currentListeners != null) {
                            for (CrashListener listener : (List<CrashListener>) currentListeners) {
                                if (listener != null) {
                                    try {
                                        listener.onAfterDefaultHandler(this.defaultHandler, crash);
                                    } catch (Throwable listenerError) {
                                        if (AppContextProvider.debug) {
                                            Log.d("loki-java", Log.getStackTraceString(listenerError));
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable defaultHandlerError) {
                    if (AppContextProvider.debug) {
                        defaultHandlerError.printStackTrace();
                    }
                    if (hasListeners) {
                        List currentListeners = this.listeners;
                        if (currentListeners != null) {
                            for (CrashListener listener : (List<CrashListener>) currentListeners) {
                                if (listener != null) {
                                    try {
                                        listener.onDefaultHandlerFailed(this.defaultHandler, crash, defaultHandlerError);
                                    } catch (Throwable listenerError) {
                                        if (AppContextProvider.debug) {
                                            Log.d("loki-java", Log.getStackTraceString(listenerError));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Subclass work done between onBeforeHandle and onAfterHandle. Any Throwable it throws is
     * caught and reported, and the crash is still forwarded afterwards.
     */
    public abstract void handleException(Thread thread, Throwable crash);
}
