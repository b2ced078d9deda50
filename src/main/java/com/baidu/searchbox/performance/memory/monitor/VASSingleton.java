/*
 * Keeps a per-process record of virtual address space sizes in a key-value store named
 * vas_size_keeper. The constructor compares the current 32/64-bit process type with the stored
 * one. It then either resets both sizes to -1 or loads them, and keeps an editor for later writes.
 * recordVasSize uses that editor to persist any reported size above the class threshold as the
 * minimum crash size. getInstance, the constructor and recordVasSize first offer the call to the
 * $ic interceptor, and a non-null result from it replaces the normal body.
 */
package com.baidu.searchbox.performance.memory.monitor;

import android.content.SharedPreferences;
import android.os.Process;
import android.util.Log;

import com.baidu.android.util.KVStorageFactory;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import appcontext.AppContextHolder;
import vasmonitor.VasHelper;

public class VASSingleton {
    public static Interceptable $ic = null;
    public static boolean debug;
    public static long vasThreshold;
    public transient FieldHolder $fh;
    public VasHelper helper;
    public SharedPreferences.Editor mEditor;
    public long mMaxVASSize;
    public long mMinCrashVASSize;
    public int processType;

    static {
        // Class setup first asks the class-init interceptor. When it returns a result with bit 1
        // of flags set, only the post-init hook runs, and debug and vasThreshold are not assigned
        // in this block.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(2036556462,
                    "Lcom/baidu/searchbox/performance/memory/monitor/VASSingleton;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(2036556462,
                            "Lcom/baidu/searchbox/performance/memory/monitor/VASSingleton;");
                } else {
                    debug = AppConfig.isDebug();
                    // Math.round(2.62144E6f) gives 2621440; recordVasSize keeps only sizes
                    // strictly above this.
                    vasThreshold = Math.round(2.62144E6f);
                }
            } else {
                debug = AppConfig.isDebug();
                vasThreshold = Math.round(2.62144E6f);
            }
        } else {
            debug = AppConfig.isDebug();
            vasThreshold = Math.round(2.62144E6f);
        }
    }

    public static VASSingleton getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null interceptor result is returned as the instance in place of the holder's.
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (VASSingleton) invokeV.objValue;
        }
        return SingletonHolder.INSTANCE;
    }

    public void recordVasSize(long vasSize) {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is installed or the interceptor returns null for
        // this call.
        if (interceptable == null || interceptable.invokeJ(1048576, this, vasSize) == null) {
            if (debug) {
                Log.d("VASSingleton", "vasSize = " + vasSize + ",mMaxVASSize = " + this.mMaxVASSize);
            }
            // Example: 2621440 is not stored but 2621441 is; commit writes synchronously, unlike
            // the apply used in the constructor.
            if (vasSize > vasThreshold) {
                this.mMinCrashVASSize = vasSize;
                this.mEditor.putLong("min_crash_vas", vasSize).commit();
            }
        }
    }

    public VASSingleton() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // With bit 1 set, the interceptor runs the constructor body against this object and
            // the method returns early, so none of the fields below are assigned here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        this.helper = new VasHelper();
        this.processType = 2;
        // 1 for a 64-bit process, 0 for a 32-bit one
        this.processType = Process.is64Bit() ? 1 : 0;
        AppContextHolder.init();
        SharedPreferences mPreference = KVStorageFactory.getSharedPreferences("vas_size_keeper", 0);
        this.mEditor = mPreference.edit();
        // The default 3 matches neither 0 nor 1, so on a first run with no stored type the branch
        // below always resets.
        int lastProcessType = mPreference.getInt("process_type", 3);
        if (this.processType != lastProcessType) {
            // -1 marks that no size is known for this process type, so values recorded under the
            // other bitness are discarded.
            this.mMaxVASSize = -1;
            this.mMinCrashVASSize = -1;
            this.mEditor.putInt("process_type", this.processType).putLong("max_vas", this.mMaxVASSize).putLong("min_crash_vas", this.mMinCrashVASSize).apply();
            return;
        }
        // Same process type as last time: reuse the stored sizes, or -1 where a key is absent.
        this.mMaxVASSize = mPreference.getLong("max_vas", -1L);
        this.mMinCrashVASSize = mPreference.getLong("min_crash_vas", -1L);
    }
}
