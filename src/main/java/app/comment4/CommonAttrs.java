/*
 * Bundles display and state attributes for an item as public fields. The constructor gives most of
 * them explicit defaults, and toString prints a short identifying subset.
 */
package app.comment4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 公共属性
 */
public class CommonAttrs {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public boolean isNew;
	public String logId;
	public boolean isFav;
	public int colorIndex;
	public String rawFlag;
	public boolean isShown;
	public boolean isRead;
	public int pageNum;
	public boolean isLoaded;
	public String color;
	public String topicName;
	public int minCount;
	public String refName;
	public boolean hasVideo;
	public int maxCount;
	public int widgetType;
	public boolean hasImage;
	public CommonAttrs() {
		Interceptable ic = $ic;
		if (ic != null) {
			InitContext c = TitanRuntime.newInitContext();
			ic.invokeUnInit(65536, c);
			int flag = c.flag;
			// When bit 1 is set, the interceptor's init body does the construction, and this
			// constructor returns without assigning the defaults below.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				c.thisArg = this;
				ic.invokeInitBody(65536, c);
				return;
			}
		}
		// These differ from Java's zero values: refName, extra and tagText are "", rawFlag is "0",
		// isLoaded, hasVideo, enabled and legacyFlag are true, and sortIndex and lastIndex are -1.
		// Every other String field stays null.
		refName = "";
		extra = "";
		tagText = "";
		isShown = false;
		isLoaded = true;
		lineCount = 0;
		pageNum = 0;
		maxCount = 0;
		minCount = 0;
		widgetType = 0;
		hasImage = false;
		hasVideo = true;
		colorIndex = 0;
		ratio = 0.0F;
		width = 0;
		height = 0;
		sortIndex = -1;
		offset = 0;
		enabled = true;
		legacyFlag = true;
		rawFlag = "0";
		isSelected = false;
		isFav = false;
		isNew = false;
		isShare = false;
		isRead = false;
		lastIndex = -1;
	}
	public int lastIndex;
	public float ratio;
	public boolean isSelected;
	public boolean isPlaying;
	public boolean isShare;
	public int height;
	public String topicId;
	public String nid;
	public String tagText;
	public boolean enabled;
	@Deprecated
	public boolean legacyFlag;
	public int offset;
	public String page;
	public String tag;
	public int width;
	public String cmd;
	public String iconUrl;
	public String extra;
	public String source;
	public int lineCount;
	public int sortIndex;
	@Override
	public String toString() {
		{
			Interceptable ic = $ic;
			if (ic != null) {
				InterceptResult invokeV;
				if ((invokeV = ic.invokeV(1048576, this)) != null) {
					return (String) invokeV.objValue;
				}
			}
		}
		// Includes only source, topicId, nid, logId and page, and string concatenation prints null
		// fields as null. With only source "a" set, the result is CommonAttrs{source='a',
		// topicId='null', nid='null', logId='null', page='null'}.
		return "CommonAttrs{" + "source='" + source + '\'' + ", topicId='"
				+ topicId + '\'' + ", nid='" + nid + '\'' + ", logId='" + logId
				+ '\'' + ", page='" + page + '\'' + '}';
	}
}
