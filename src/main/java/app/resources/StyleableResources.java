/*
 * Exposes styleable values as static ints and static int arrays. The int fields are set by their
 * initializers, and then the static block consults the Titan class interceptor. The block builds
 * each array only if the interceptor's flags lack bit 1, so the arrays stay null when an
 * interceptor claims class init. The constructor uses the same $ic hook, handing its body over
 * when bit 1 of its flag is set.
 */
package app.resources;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class StyleableResources {
    /**
     * Unlike the array fields below, these ints get their values from initializers that run before
     * the static block, so an early exit there leaves them set.
     */
    public static int ColorStateListItem_alpha = 1;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 1;
    public static int FontFamilyFont_android_font = 1;
    public static int FontFamilyFont_android_fontStyle = 1;
    public static int FontFamilyFont_android_fontVariationSettings = 1;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 1;
    public static int FontFamilyFont_font = 1;
    public static int FontFamilyFont_fontStyle = 1;
    public static int FontFamilyFont_fontVariationSettings = 1;
    public static int FontFamilyFont_fontWeight = 1;
    public static int FontFamilyFont_ttcIndex = 1;
    public static int FontFamily_fontProviderAuthority = 1;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFetchStrategy = 1;
    public static int FontFamily_fontProviderFetchTimeout = 1;
    public static int FontFamily_fontProviderPackage = 1;
    public static int FontFamily_fontProviderQuery = 1;
    public static int GradientColorItem_android_color = 1;
    public static int GradientColorItem_android_offset = 1;
    public static int GradientColor_android_centerColor = 1;
    public static int GradientColor_android_centerX = 1;
    public static int GradientColor_android_centerY = 1;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 1;
    public static int GradientColor_android_endY = 1;
    public static int GradientColor_android_gradientRadius = 1;
    public static int GradientColor_android_startColor = 1;
    public static int GradientColor_android_startX = 1;
    public static int GradientColor_android_startY = 1;
    public static int GradientColor_android_tileMode = 1;
    public static int GradientColor_android_type = 1;
    /**
     * No initializer, so each array is null until the static block assigns it, and it stays null
     * if the block exits early.
     */
    public static int[] GradientColorItem;
    public static int[] FontFamily;
    public static int[] GradientColor;
    public static int[] FontFamilyFont;
    public static int[] ColorStateListItem;

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // The label lets the break below leave the whole block, skipping the array setup.
        clinit: {
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        // Picks up the hotfix interceptor registered for this class, if any.
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(153934747, "Ldk0/a$u;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // When bit 1 is set, the post-init hook runs and the arrays below are not created
                // here.
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(153934747, "Ldk0/a$u;");
                    break clinit;
                }
            }
        }
        // Each array is built in a local and filled, and only then stored in its static field, so
        // the field goes straight from null to a filled array.
        int[] gradientColorItemIds = new int[1];
        gradientColorItemIds[0] = 2130771969;
        GradientColorItem = gradientColorItemIds;
        int[] fontFamilyIds = new int[1];
        fontFamilyIds[0] = 2130771969;
        FontFamily = fontFamilyIds;
        int[] gradientColorIds = new int[1];
        gradientColorIds[0] = 2130771969;
        GradientColor = gradientColorIds;
        int[] fontFamilyFontIds = new int[1];
        fontFamilyFontIds[0] = 2130771969;
        FontFamilyFont = fontFamilyFontIds;
        // Each array holds a single element, so index 0 is the only valid position.
        int[] colorStateListItemIds = new int[1];
        colorStateListItemIds[0] = 2130771969;
        ColorStateListItem = colorStateListItemIds;
        }
    }

    public StyleableResources() {
        Interceptable interceptable = $ic;
        // An installed hotfix patch may take over the constructor body.
        if (interceptable != null) {
            // Reached only when an interceptor was adopted into $ic, whether by the static block
            // or by outside code.
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            // Bit 1 clear means construction finishes with the empty default body.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }
}
