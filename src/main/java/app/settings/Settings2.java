/*
 * Mutable settings record of public fields whose constructor sets three defaults unless an
 * interceptor takes over construction. When $ic is set and the invokeUnInit flag has bit 1, the
 * interceptor runs the body on this instance and the constructor returns early, so none of the
 * defaults below are applied.
 */
package app.settings;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class Settings2 {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Fields are public with no accessors, so callers read and write them directly.
     */
    public String path;
    public boolean enabled;
    public int width;
    public boolean hidden;
    public String host;
    public String token;
    public int height;
    public long expireTime;
    public String label;
    public int maxItems;
    public String caption;
    public int pageSize;
    public String summary;
    public long lastUpdate;
    public String description;
    public String title;
    public String subtitle;
    public String region;
    public int sizeLimit;
    public int retryCount;
    public int versionCode;
    public int count;
    public int index;
    public int position;
    public long timeout;
    public String source;
    public String channel;
    public String locale;
    public String appId;
    public String extra;
    public String key;
    public String name;
    public long startTime;
    public long endTime;
    public String type;
    public boolean debug;
    public boolean visible;
    public boolean active;
    public int level;
    public long lastTime;

    public Settings2() {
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
        // Other fields keep Java defaults of zero, false or null; lastTime starts at -1 rather
        // than zero, active at true and level at 1.
        lastTime = -1L;
        active = true;
        level = 1;
    }
}
