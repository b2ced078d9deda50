/*
 * A singleton created on first use that forwards host/error-code lookups and URL matching to one
 * registered implementation, held only weakly. Until an implementation is registered, or after it
 * has been garbage collected, both queries return false.
 */
package com.baidu.webkit.internal.whiteandblacklist;

import com.baidu.webkit.internal.INoProGuard;

import java.lang.ref.WeakReference;

@SuppressWarnings("all")
public class WhiteAndBlackListSDK implements INoProGuard {
    /**
     * Weak reference, so this holder does not keep the implementation alive; the caller must keep
     * its own strong reference.
     */
    public WeakReference<IWhiteAndBlackListPrototype> sImplement;
    public static WhiteAndBlackListSDK sInstance;

    public static WhiteAndBlackListSDK getInstance() {
        if (sInstance == null) {
            sInstance = new WhiteAndBlackListSDK();
        }
        return sInstance;
    }

    private WhiteAndBlackListSDK() {
    }

    /**
     * A null argument is ignored and keeps any earlier implementation; a non-null one replaces it.
     */
    public void decorateWhiteAndBlackListSDK(IWhiteAndBlackListPrototype impl) {
        if (impl == null) return;
        sImplement = new WeakReference<>(impl);
    }

    public boolean hasKey(String host, int errorCode) {
        if (sImplement != null && sImplement.get() != null) {
            return sImplement.get().hasKey(host, errorCode);
        } else {
            return false;
        }
    }

    public boolean match(String host, String picUrl, WhiteAndBlackListMatcherSDK whiteAndBlackListMatcherSDK, int errorCode) {
        if (sImplement != null && sImplement.get() != null) {
            return sImplement.get().match(host, picUrl, whiteAndBlackListMatcherSDK, errorCode);
        } else {
            return false;
        }
    }

    public interface IWhiteAndBlackListPrototype extends INoProGuard {
        boolean hasKey(String host, int errorCode);
        boolean match(String url, String host, WhiteAndBlackListMatcherSDK whiteAndBlackListMatcherSDK, int errorCode);
    }
}
