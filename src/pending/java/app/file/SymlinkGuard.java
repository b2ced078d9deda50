/*
 * Keeps a lazily filled, class-locked set of keys from the listener's entry map, and tests whether
 * a file's final path component resolves elsewhere, which means it is a link.
 */
package app.file;

import android.text.TextUtils;

import app.singleton.AppContextProvider;

import com.baidu.searchbox.download.center.clearcache.ContainerClickListener;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SymlinkGuard {
   public SymlinkGuard() {}
   public static volatile Set cachedKeys = new HashSet();
   // Collects the keys whose value is the user-assets label; filled once, then cached
   public static Set loadKeys() {
      synchronized (SymlinkGuard.class) {
         // Only a non-empty set stays cached; if no entry matched, the map is scanned again on the
         // next call.
         if (!cachedKeys.isEmpty()) {
            return cachedKeys;
         }
         final ContainerClickListener cc = AppContextProvider.getListener();
         if (cc == null) {
            return cachedKeys;
         }
         Map navMap = cc.getEntryMap();
         for (Map.Entry entry : (Set<Map.Entry>) navMap.entrySet()) {
            if (TextUtils.equals((CharSequence) entry.getValue(), "用户资产")) {
               cachedKeys.add((String) entry.getKey());
            }
         }

         return cachedKeys;
      }
   }
   public static boolean isLinkedFile(File f) {
      return isSymbolicLink(f);
   }
   public static boolean isSymbolicLink(File f) {
      if (f == null) {
         return false;
      }
      boolean same;
      try {
         // Get canonical path to parent file
         File parentDir = f.getParentFile().getCanonicalFile();
         File canon = new File(parentDir, f.getName());
         // Only the parent was resolved, so /a/link pointing to /b/t compares /a/link with /b/t
         // and gives true.
         same = canon.getAbsoluteFile().equals(canon.getCanonicalFile());
      } catch (Throwable t) {
         t.printStackTrace();
         return false;
      }
      return !same;
   }
}
