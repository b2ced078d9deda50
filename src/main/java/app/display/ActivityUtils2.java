/*
 * Resolves a Context to its Activity, either to finish it or to return it. Each method checks the
 * context itself, then the base context of one ContextWrapper level, and only then falls back to
 * reflection, calling a public no-argument method named "finish" or "getActivity" on the context's
 * class. Reflection failures are printed and turned into false or null.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.baidu.searchbox.qrcode.ui.FragmentView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityUtils2 {

    public static boolean finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
            return true;
        } else if (context instanceof ContextWrapper) {
            // Only one wrapper level is unwrapped, so a wrapper around another wrapper goes on to
            // the reflective path.
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                ((Activity) baseContext).finish();
                return true;
            }
        }

        try {
            Class<? extends Context> cls = context.getClass();
            // getMethod sees only public methods, inherited ones included; a context without one
            // throws NoSuchMethodException and the method returns false.
            Method method = cls.getMethod("finish");
            method.invoke(context);
            return true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }

        try {
            Class<? extends Context> cls = context.getClass();
            Method method = cls.getMethod("getActivity");
            // The call may return any object or null; only an Activity is passed back, anything
            // else ends in null.
            Object result = method.invoke(context);
            Log.d("ActivityUtils", "getActivity method = " + method);
            if (result instanceof Activity) {
                return (Activity) result;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Equals FragmentView.DEBUG, since "& true" leaves a boolean unchanged.
     */
    public static boolean enabled = FragmentView.DEBUG & true;

}
