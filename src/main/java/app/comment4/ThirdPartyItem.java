/*
 * Parses a JSON array string into at most three ThirdPartyItem objects, each carrying source,
 * title, url, iconUrl and thirdId. parseList returns null for empty input, for malformed JSON and
 * for an empty array, and returns a list in every other case.
 */
package app.comment4;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyItem {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public String source;
	public String title;
	public static List parseList(String jsonStr) {
		{
			Interceptable ic = $ic;
			if (ic != null) {
				InterceptResult invokeL;
				if ((invokeL = ic.invokeL(65537, null, jsonStr)) != null) {
					return (List) invokeL.objValue;
				}
			}
		}
		// Null or empty input returns null without reaching the JSON parser.
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		try {
			List list = new ArrayList<ThirdPartyItem>();
			// A string that is not a JSON array throws JSONException, which is caught below and
			// becomes a null result.
			JSONArray array = new JSONArray(jsonStr);
			// Reads only the first three positions, so an array of 5 objects yields 3 items.
			// Entries that are not objects are skipped without reading further, so [1, {...}]
			// yields one item and [1, 2] yields an empty list, not null.
			if (array.length() > 0) {
				// 最多取前三项
				for (int i = 0, count = array.length() > 3 ? 3
						: array.length(); i < count; i++) {
					JSONObject itemJson = array.optJSONObject(i);
					if (itemJson != null) {
						ThirdPartyItem item = new ThirdPartyItem();
						// optString returns an empty string for a missing key, so absent fields
						// become "" rather than null.
						item.iconUrl = itemJson.optString("icon");
						item.url = itemJson.optString("url");
						item.source = itemJson.optString("source");
						item.thirdId = itemJson.optString("third_id");
						item.title = itemJson.optString("title");
						list.add(item);
					}
				}
				return list;
			}
		} catch (JSONException ignored) {
		}
		// Reached for an empty array or after a parse error.
		return null;
	}
	public String url;
	public String iconUrl;
	public ThirdPartyItem() {
		// ================ 自动插入：生命周期外部探针 ================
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
	public String thirdId;
}
