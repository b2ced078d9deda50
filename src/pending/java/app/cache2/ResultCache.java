/*
 * Tracks the values that the CacheBackend returns for each request id. request creates a random
 * UUID id, and storeResult fetches a value for the key and records it in pendingValues.
 * dispatchResult later passes that value to the backend's deliver, and removeSync drops the entry
 * and tells the backend to remove the value. request and removeAsync do their work directly when
 * called on the main thread and otherwise post it to the main looper, so the pendingValues changes
 * made through them happen on that thread.
 */
package app.cache2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import cv.BackendLocator;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ResultCache {

    // Request id -> value returned by the backend.
    public static Map<String,String> pendingValues;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-2012630553, "Lpf/a;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-2012630553, "Lpf/a;");
                        break clinit;
                    }
                }
            }
            pendingValues = new HashMap<String,String>();
        }
    }

    public static void removeAsync(final String key) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65537, null, key) == null) {
            // Off the main thread the removal is posted, so it happens after this method returns.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new RemoveResultTask(key));
            } else {
                removeSync(key);
            }
        }
    }

    public static CacheBackend getBackend() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (CacheBackend) result.objValue;
            }
        }
        // The backend is looked up again on every call rather than held.
        return BackendLocator.getBackend();
    }

    public static void removeSync(final String key) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65539, null, key) == null) {
            String id = pendingValues.remove(key);
            // An unknown id, or an empty stored value, skips the backend call.
            if (!TextUtils.isEmpty(id)) {
                getBackend().remove(id);
            }
        }
    }


    public static void storeResult(final Activity activity, final String key, final ResultCallback callback, final String id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(65540, null, activity, key, callback, id) == null) {
            String value = getBackend().fetch(activity, key, callback);
            // A null or empty value is not stored, so later dispatchResult and removeSync calls
            // with this id do nothing.
            if (!TextUtils.isEmpty(value)) {
                pendingValues.put(id, value);
            }
        }
    }

    public static String request(final Activity activity, final String key, final ResultCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65541, null, activity, key, callback);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The id is returned at once even when the fetch is posted, so it may not be in
        // pendingValues yet when the caller first uses it.
        final String id = UUID.randomUUID().toString();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new StoreResultTask(activity, key, callback, id));
        } else {
            storeResult(activity, key, callback, id);
        }
        return id;
    }

    public static void dispatchResult(final String id, final String data, final int action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65542, null, id, data, action) == null) {
            // key here holds the value stored for id; it is passed as deliver's from argument,
            // with data as to and action as pool.
            String key = pendingValues.get(id);
            if (!TextUtils.isEmpty(key)) {
                getBackend().deliver(key, data, action);
            }
        }
    }

}
