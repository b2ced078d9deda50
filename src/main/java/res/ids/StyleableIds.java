/*
 * Groups attribute resource ids into six public int arrays, one per category such as theme, text
 * or view, each built once in the static initializer. The class holds no logic, and $ic and $fh
 * are not read here.
 */
package res.ids;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class StyleableIds {
    public static final int[] colorAttrIds;
    public static final int[] dimenAttrIds;
    public static final int[] listAttrIds;
    public static Interceptable $ic;
    public static final int[] textAttrIds;
    public static final int[] themeAttrIds;
    public static final int[] viewAttrIds;
    public transient FieldHolder $fh;

    static {
        // final fixes only each array reference, so the elements stay writable; themeAttrIds and
        // colorAttrIds begin with the same id.
        themeAttrIds = new int[]{16843173, 16843551, 2132017245};
        dimenAttrIds = new int[]{2132017615, 2132017616, 2132017617, 2132017618, 2132017619, 2132017620, 2132017621};
        textAttrIds = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2132017612, 2132017622, 2132017623, 2132017624, 2132018359};
        viewAttrIds = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        colorAttrIds = new int[]{16843173, 16844052};
        listAttrIds = new int[]{16842948, 16842987, 16842993, 2132017573, 2132017574, 2132017575, 2132017576, 2132017577, 2132017736, 2132018032, 2132018182, 2132018193};
    }
}
