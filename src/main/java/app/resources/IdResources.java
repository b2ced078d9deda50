/*
 * Exposes id resource values as mutable static ints, including 32 numbered accessibility custom
 * action ids. Loading the class runs each initializer first; then the static block may fetch a
 * per-class interceptor from the Titan storage and keep it in $ic. The constructor checks $ic on
 * each instantiation and lets that interceptor run the body when bit 1 of its flag comes back set;
 * otherwise construction does nothing.
 */
package app.resources;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class IdResources {
    /**
     * Non-final statics are not compile-time constants, so javac does not copy them into calling
     * code, and each read fetches the current value.
     */
    public static int accessibility_action_clickable_span = 2130771969;
    /**
     * The custom action ids run from 0 to 31 and are listed in string order, so _10 through _19
     * sit between _1 and _2.
     */
    public static int accessibility_custom_action_0 = 2130771969;
    public static int accessibility_custom_action_1 = 2130771969;
    public static int accessibility_custom_action_10 = 2130771969;
    public static int accessibility_custom_action_11 = 2130771969;
    public static int accessibility_custom_action_12 = 2130771969;
    public static int accessibility_custom_action_13 = 2130771969;
    public static int accessibility_custom_action_14 = 2130771969;
    public static int accessibility_custom_action_15 = 2130771969;
    public static int accessibility_custom_action_16 = 2130771969;
    public static int accessibility_custom_action_17 = 2130771969;
    public static int accessibility_custom_action_18 = 2130771969;
    public static int accessibility_custom_action_19 = 2130771969;
    public static int accessibility_custom_action_2 = 2130771969;
    public static int accessibility_custom_action_20 = 2130771969;
    public static int accessibility_custom_action_21 = 2130771969;
    public static int accessibility_custom_action_22 = 2130771969;
    public static int accessibility_custom_action_23 = 2130771969;
    public static int accessibility_custom_action_24 = 2130771969;
    public static int accessibility_custom_action_25 = 2130771969;
    public static int accessibility_custom_action_26 = 2130771969;
    public static int accessibility_custom_action_27 = 2130771969;
    public static int accessibility_custom_action_28 = 2130771969;
    public static int accessibility_custom_action_29 = 2130771969;
    public static int accessibility_custom_action_3 = 2130771969;
    public static int accessibility_custom_action_30 = 2130771969;
    public static int accessibility_custom_action_31 = 2130771969;
    public static int accessibility_custom_action_4 = 2130771969;
    public static int accessibility_custom_action_5 = 2130771969;
    public static int accessibility_custom_action_6 = 2130771969;
    public static int accessibility_custom_action_7 = 2130771969;
    public static int accessibility_custom_action_8 = 2130771969;
    public static int accessibility_custom_action_9 = 2130771969;
    public static int action_container = 2130771969;
    public static int action_divider = 2130771969;
    public static int action_image = 2130771969;
    public static int action_text = 2130771969;
    public static int actions = 2130771969;
    public static int async = 2130771969;
    public static int blocking = 2130771969;
    public static int chronometer = 2130771969;
    public static int dialog_button = 2130771969;
    public static int forever = 2130771969;
    public static int icon = 2130771969;
    public static int icon_group = 2130771969;
    public static int info = 2130771969;

    /**
     * Having no initializer, it stays null until the static block below, whatever its place among
     * the ids.
     */
    public static Interceptable $ic;
    public static int italic = 2130771969;
    public static int line1 = 2130771969;
    public static int line3 = 2130771969;
    public static int normal = 2130771969;
    public static int notification_background = 2130771969;
    public static int notification_main_column = 2130771969;
    public static int notification_main_column_container = 2130771969;
    public static int right_icon = 2130771969;
    public static int right_side = 2130771969;
    public static int tag_accessibility_actions = 2130771969;
    public static int tag_accessibility_clickable_spans = 2130771969;
    public static int tag_accessibility_heading = 2130771969;
    public static int tag_accessibility_pane_title = 2130771969;
    public static int tag_screen_reader_focusable = 2130771969;
    public static int tag_state_description = 2130771969;
    public static int tag_transition_group = 2130771969;
    public static int tag_unhandled_key_event_manager = 2130771969;
    public static int tag_unhandled_key_listeners = 2130771969;
    public static int text = 2130771969;
    public static int text2 = 2130771969;
    public static int time = 2130771969;
    public static int title = 2130771969;
    public transient FieldHolder $fh;

    static {
        // Static initializers run in textual order, so all ids above are set before this block
        // looks for an interceptor.
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        // Picks up the hotfix interceptor registered for this class, if any.
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(153934437, "Ldk0/a$k;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // The post-init callback reuses the key and descriptor passed to invokeClinit, and
                // it runs only when bit 1 of the flags is set.
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(153934437, "Ldk0/a$k;");
                }
            }
        }
    }

    public IdResources() {
        // Reading $ic once into a local means the check and both calls use the same interceptor,
        // even if $ic is reassigned meanwhile.
        Interceptable interceptable = $ic;
        // An installed hotfix patch may take over the constructor body.
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            // Bit 1 clear leaves construction on the empty default path.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // The instance is handed over as thisArg before invokeInitBody, so the interceptor
                // is given this object.
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }
}
