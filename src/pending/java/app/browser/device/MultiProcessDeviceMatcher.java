/*
 * Decides whether the current device is covered by a set of device rules for the
 * "MultiProcessDevice" item, as the SDK's white and black list matcher. The match method rejects
 * any other item type, compared ignoring case. It then tries each rule in turn and returns true at
 * the first rule whose manufacturer, model list and SDK level all accept this device. It returns
 * false when no rule fits or the set is empty. An installed static interceptor may answer instead
 * of the method body.
 */
package app.browser.device;

import android.os.Build;
import android.util.Log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.webkit.internal.utils.DeviceInfo;
import com.baidu.webkit.internal.whiteandblacklist.WhiteAndBlackListMatcherSDK;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class MultiProcessDeviceMatcher implements WhiteAndBlackListMatcherSDK {

    public static Interceptable $ic = null;
    public transient /* synthetic */ FieldHolder $fh;

    @Override
    public final boolean match(Set<String> rules, String type) {
        Interceptable ic = $ic;
        if (ic != null) {
            InterceptResult invoked = ic.invokeLL(1048576, this, rules, type);
            if (invoked != null) {
                return invoked.booleanValue;
            }
        }
        Log.i("MultiProcessDeviceMatcher", "in match start");
        if (!type.equalsIgnoreCase("MultiProcessDevice")) {
            Log.i("MultiProcessDeviceMatcher", " matched failed because item isn't MultiProcessDevice.");
            return false;
        }
        Iterator it = rules.iterator();
        while (it.hasNext()) {
            String rule = (String) it.next();
            Log.i("MultiProcessDeviceMatcher", "match rule:" + rule);
            // rule format: manufacturer;model1,model2,...;sdkInt (empty part matches any)
            String[] fields = rule.split(";", -1);
            boolean matched = false;
            // A rule with another part count, such as "acme;m1" with two parts, is skipped and the
            // loop moves to the next rule.
            if (fields.length == 3) {
                // The manufacturer must match exactly, including case.
                boolean vendorMatch = fields[0] == null || fields[0].equals("") || DeviceInfo.MANUFACTURER.equals(fields[0]);
                boolean modelMatch = true;
                if (fields[1] != null && !fields[1].equals("")) {
                    // Models are split on commas without trimming, so "m1, m2" accepts "m1" and "
                    // m2" but not "m2".
                    String[] models = fields[1].split(",");
                    HashSet modelSet = new HashSet();
                    for (String model : models) {
                        modelSet.add(model);
                    }
                    if (!modelSet.contains(DeviceInfo.MODEL)) {
                        modelMatch = false;
                    }
                }
                // The SDK part must equal the API level as decimal text: "29" matches only level
                // 29, not a range.
                boolean platformMatch = fields[2] == null || fields[2].equals("") || String.valueOf(Build.VERSION.SDK_INT).equals(fields[2]);
                if (vendorMatch && modelMatch && platformMatch) {
                    matched = true;
                }
            }
            if (matched) {
                Log.i("MultiProcessDeviceMatcher", "matched success");
                return true;
            }
        }
        // Reached when the type matched but no rule accepted the device.
        return false;
    }

    public MultiProcessDeviceMatcher() {
        Interceptable ic = $ic;
        if (ic != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            ic.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                ic.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
