/* Stand-in for the unified-toolbar SDK's praise icon kinds (com.baidu.searchbox.unifiedtoolbar.base), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.base;

/** The praise icon's look: thumbs-up, heart, or a special (custom) icon. */
public enum PraiseIconResType {
    REGULAR, HEART, SPECIAL;

    /** The same three looks under the names other screens use. */
    public static final PraiseIconResType DEFAULT = REGULAR;
    public static final PraiseIconResType HEARTS = HEART;
    public static final PraiseIconResType CUSTOM = SPECIAL;
    public static final PraiseIconResType MY_DEVOTION = REGULAR;
    public static final PraiseIconResType CHARM = HEART;
    public static final PraiseIconResType CHARACTER_SPECIAL = SPECIAL;
}
