/*
 * Collects static helpers for sharing: an enabled flag and a mode string held in static fields, a
 * bitmap snapshot of a view, choice of a share title, and lists of menu items. Menu items are
 * parsed from the JSON icon list in ShareConfig under "image_list" or "default", or taken from
 * ShareMenuStore. getMenuItems lets a non-empty default list override the store's list.
 */
package app.share4;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import share.ShareConfig;
import sharemenu.ShareMenuStore;
import user.UserManager;

public class ShareHelper {
    public static final boolean debug = AppConfig.isDebug();
    /**
     * Starts as "0", and resetMode puts it back to that value.
     */
    public static String mode = "0";
    public static List menuItems = new ArrayList();
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean config) {
        enabled = config;
    }

    /**
     * Returns null for a null view, for a view with zero width or height (for example before
     * layout), or when copying the cache throws.
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = null;
        int width = view.getWidth();
        int height = view.getHeight();
        if (width > 0 && height > 0) {
            // Saved so the finally block can put the cache flag back however the try block ends.
            boolean makeDrawingCache = view.isDrawingCacheEnabled();
            try {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap cache = view.getDrawingCache();
                // The cache is copied because it is destroyed on the next line; a null cache makes
                // createBitmap throw, which is caught and leaves null.
                bitmap = Bitmap.createBitmap(cache);
                view.destroyDrawingCache();
            }  catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // restore the view's previous drawing-cache state
                view.setDrawingCacheEnabled(makeDrawingCache);
            }

        }
        return bitmap;
    }

    /**
     * Priority: null content gives "", a backflow link gives the default title, then non-empty
     * content, then non-empty title, else the default; content "" and title "News" without
     * backflow gives "News".
     */
    public static String getShareTitle(Context context, String title, String content, boolean isLinkHasBackflow) {
        if (content == null) {
            return "";
        }
        String shareDefaultTitle = context.getApplicationContext().getString(R.string.share_default_title);
        if (isLinkHasBackflow) {
            content = shareDefaultTitle;
        } else if (!TextUtils.isEmpty(content)) {
            content = content;
        } else if (!TextUtils.isEmpty(title)) {
            content = title;
        } else {
            content = shareDefaultTitle;
        }
        return content;
    }
    public static String getMode() {
        return mode;
    }

    /**
     * Entries whose conversion throws are skipped, so the list can be shorter than image_list;
     * invalid JSON yields an empty list.
     */
    public static List getImageMenuItems() {
        String menuString = ShareConfig.getIconList();
        List menuItems = new ArrayList();
        try {
            JSONObject iconObject = new JSONObject(menuString);
            JSONArray imageList = iconObject.optJSONArray("image_list");
            if (imageList == null) {
                return menuItems;
            }
            for (int i = 0, size = imageList.length(); i < size; i++) {
                try {
                    com.baidu.share.widget.MenuItem item = com.baidu.share.widget.MenuItem.getMenuItem(imageList.optString(i));
                    menuItems.add(item);
                } catch (Exception e) {}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuItems;
    }
    public static List getMenuItems(Context context,boolean isImageShare) {
        // A null context returns null rather than an empty list.
        if(context == null) {
            return null;
        }
        List menuItems = new ArrayList();
        if (!isImageShare) {
            // The store is reloaded when no user is present or it holds no data, before its list
            // is read.
            if (UserManager.getUser() == null || !ShareMenuStore.getInstance(context).hasData()) {
                ShareLayoutUtils.load(context.getApplicationContext());
            }
            // This is the store's own list object, not a copy.
            menuItems = ShareMenuStore.getInstance(context).menuItems;
        }

        // a non-empty default list from the config takes precedence
        if (getDefaultMenuItems().size() > 0) {
            menuItems = getDefaultMenuItems();
        }
        return menuItems;
    }

    public static List getDefaultMenuItems() {
        String menuString = ShareConfig.getIconList();
        List menuItems = new ArrayList();
        try {
            JSONObject iconObject = new JSONObject(menuString);
            JSONArray defaultArray = iconObject.optJSONArray("default");
            // A missing "default" array returns the empty list, so getMenuItems keeps its own
            // choice.
            if (defaultArray == null) {
                return menuItems;
            }
            for (int i = 0, size = defaultArray.length(); i < size; i++) {
                try {
                    com.baidu.share.widget.MenuItem item = com.baidu.share.widget.MenuItem.getMenuItem(defaultArray.optString(i));
                    menuItems.add(item);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuItems;
    }

    public static void resetMode() {
        mode = "0";
    }

}
