/*
 * Holds one named configuration: four nested config objects, a version range, a level and a tag,
 * all public fields set directly by callers. If the static interceptor is installed and claims
 * construction, the constructor returns early and the defaults below are never assigned.
 */
package app.browser.config;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ConfigHolder {

    public static Interceptable $ic = null;
    public transient /* synthetic */ FieldHolder $fh;
    public String name;
    public ProfileConfig profile;
    public SettingsConfig settings;
    public PolicyConfig policy;
    public StateConfig state;
    public int minVersion;
    public int maxVersion;
    public int level;
    public String tag;

    public ConfigHolder() {
        Interceptable ic = $ic;
        if (ic != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            ic.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // Bit 1 of the flag means the interceptor runs the whole constructor body in place of
            // this one.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                ic.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        // Name and tag start empty rather than null; both version bounds start at -1 and level at
        // -1000.
        this.name = "";
        this.profile = null;
        this.settings = null;
        this.policy = null;
        this.state = null;
        this.minVersion = -1;
        this.maxVersion = -1;
        this.level = -1000;
        this.tag = "";
    }
}
