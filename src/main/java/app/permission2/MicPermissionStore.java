/*
 * Stores whether the microphone setting is enabled and reports whether RECORD_AUDIO was refused
 * for good, as the "mic" variant of PermissionSettingBase. Unlike the base class, it keeps the
 * enabled flag in the VoicePrefs singleton rather than in a preference under its own key. The
 * static block assigns voicePrefs before INSTANCE is built, because static initialisers run in
 * source order. Each method first offers the call to the interceptor in $ic and runs its own body
 * only when that yields no result.
 */
package app.permission2;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * [麦克风]权限设置状态存储
 */
public final class MicPermissionStore extends PermissionSettingBase {
    /**
     * Set once at class load and used by both isEnabled and setEnabled.
     */
    public static final VoicePrefs voicePrefs;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        InterceptResult result = interceptable != null ? interceptable.invokeClinit(-2025708802, "Lba/a;") : null;
        if (result != null && result.interceptor != null) {
            $ic = result.interceptor;
        }
        // A Titan patch may take over the class initialisation
        if (result != null && (result.flags & 1) != 0) {
            voicePrefs = null;
            interceptable.invokePostClinit(-2025708802, "Lba/a;");
        } else {
            voicePrefs = VoicePrefs.INSTANCE;
        }
    }

    /** The shared store that RecordAudioPermission reads and writes. */
    public static final MicPermissionStore INSTANCE = new MicPermissionStore();

    /**
     * If the interceptor sets bit 1 of the flag, its init body runs against this object and the
     * constructor stops there.
     */
    public MicPermissionStore() {
        super();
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

    @Override // app.permission2.PermissionSettingBase
    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.booleanValue;
        }
        // This replaces the base class's preference lookup, so the key from getPrefKey is not read
        // on this path.
        return voicePrefs.isNeedRequestVoice();
    }

    @Override // app.permission2.PermissionSettingBase
    public void setEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048579, this, enabled) == null) {
            voicePrefs.setNeedRequestVoice(enabled);
        }
    }

    @Override // app.permission2.PermissionSettingBase
    public boolean isPermanentlyDenied(Activity activity) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048580, this, activity)) != null) {
            return invokeL.booleanValue;
        }
        // A null activity cannot be queried, so it counts as not permanently denied.
        if (activity != null) {
            try {
                // The result is true whenever the platform declines to show a rationale, for
                // example after the user chose not to be asked again; the platform also returns
                // false before the first request, which likewise gives true here.
                return !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO");
            } catch (Exception e) {
                // Any failure of the query is logged and reported as not denied.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override // app.permission2.PermissionSettingBase
    public String getPrefKey() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return (String) invokeV.objValue;
        }
        return "need_request_voice";
    }

    @Override // app.permission2.PermissionSettingBase
    public String getPermissionName() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return (String) invokeV.objValue;
        }
        return "mic";
    }
}
