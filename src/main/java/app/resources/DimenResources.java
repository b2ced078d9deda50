/*
 * Exposes dimension resource ids as mutable static ints and hooks the class into the Titan
 * runtime. Class loading assigns every id through its initializer; then the static block may
 * install a per-class interceptor into $ic. The constructor consults $ic on each instantiation, so
 * a patch found at load time also governs construction.
 */
package app.resources;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DimenResources {
    /**
     * Non-final, so javac reads the value at run time instead of copying it into callers, and a
     * reassignment is visible to every reader.
     */
    public static int compat_button_inset_horizontal_material = 2130771969;
    public static int compat_button_inset_vertical_material = 2130771969;
    public static int compat_button_padding_horizontal_material = 2130771969;
    public static int compat_button_padding_vertical_material = 2130771969;
    public static int compat_control_corner_material = 2130771969;
    public static int compat_notification_large_icon_max_height = 2130771969;
    public static int compat_notification_large_icon_max_width = 2130771969;

    /**
     * Declared among the ids but has no initializer, so it stays null until the static block
     * assigns it, whatever its position.
     */
    public static Interceptable $ic;
    public static int notification_action_icon_size = 2130771969;
    public static int notification_action_text_size = 2130771969;
    public static int notification_big_circle_margin = 2130771969;
    public static int notification_content_margin_start = 2130771969;
    public static int notification_large_icon_height = 2130771969;
    public static int notification_large_icon_width = 2130771969;
    public static int notification_main_column_padding_top = 2130771969;
    public static int notification_media_narrow_margin = 2130771969;
    public static int notification_right_icon_size = 2130771969;
    public static int notification_right_side_padding_top = 2130771969;
    public static int notification_small_icon_background_padding = 2130771969;
    public static int notification_small_icon_size_as_large = 2130771969;
    public static int notification_subtext_size = 2130771969;
    public static int notification_top_pad = 2130771969;
    public static int notification_top_pad_large_text = 2130771969;
    public transient FieldHolder $fh;

    static {
        // Runs after all the initializers above, because Java executes static initializers in
        // textual order.
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        // Picks up the hotfix interceptor registered for this class, if any.
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(153934313, "Ldk0/a$g;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // The post-init call repeats the key and descriptor given to invokeClinit, and it
                // runs only when bit 1 of the returned flags is set.
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(153934313, "Ldk0/a$g;");
                }
            }
        }
    }

    public DimenResources() {
        Interceptable interceptable = $ic;
        // An installed hotfix patch may take over the constructor body.
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            // Bit 1 clear means the interceptor declined, and construction ends with the empty
            // default body.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }
}
