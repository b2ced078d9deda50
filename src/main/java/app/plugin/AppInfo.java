/*
 * Converts an app record of id, name, report name and extra info to and from JSON. fromJson reads
 * each field with optString, so a missing key does not give a null field; toJson always writes id
 * and name and adds the other two only on request. The constructor and both methods first let the
 * interceptor $ic return its own result.
 */
package app.plugin;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo implements Serializable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public String id;
    public String name;
    public String reportName;
    public String extInfo;

    /**
     * Without an interceptor take-over the body is empty and all four fields start null.
     */
    public AppInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static AppInfo fromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, json);
            if (result != null) {
                return (AppInfo) result.objValue;
            }
        }
        // A null JSON object gives null rather than an empty AppInfo.
        if (json == null) {
            return null;
        }
        AppInfo info = new AppInfo();
        info.id = json.optString("id");
        info.name = json.optString("name");
        info.reportName = json.optString("name_report");
        info.extInfo = json.optString("ext_info");
        return info;
    }

    public static JSONObject toJson(@Nullable AppInfo info, boolean needName, boolean needExt) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65538, null, new Object[]{info, needName, needExt});
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // A null info gives null, not an empty JSON object.
        if (info == null) {
            return null;
        }
        JSONObject ret = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null id or name leaves that
            // key out.
            ret.put("id", info.id);
            ret.put("name", info.name);
            // needName controls only name_report; name is written either way.
            if (needName) {
                ret.put("name_report", info.reportName);
            }
            if (needExt) {
                ret.put("ext_info", info.extInfo);
            }
        } catch (JSONException e) {
        }
        return ret;
    }

}
