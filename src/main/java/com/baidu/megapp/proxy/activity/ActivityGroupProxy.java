/*
 * Runs a plugin ActivityGroup inside the host. The platform launches this class, and in onCreate
 * it reads a package name and class name from the launching intent, loads that class through the
 * plugin's class loader and keeps the new instance in target. After that, most Activity callbacks
 * and calls go to target. The proxyXxx methods call the ActivityGroup superclass directly, so a
 * holder of this host can reach platform behaviour without the call going back to target. When no
 * target could be built, each forwarding method falls back to ActivityGroup, and every method
 * first offers the call to the static interceptor $ic.
 */
package com.baidu.megapp.proxy.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.baidu.megapp.api.TargetActivator;
import com.baidu.megapp.ma.MAActivity;
import com.baidu.megapp.ma.MAActivityGroup;
import com.baidu.megapp.ma.MAContextWrapper;
import com.baidu.megapp.proxy.content.ContentResolver;
import com.baidu.megapp.util.MegUtils;
import com.baidu.megapp.util.Util;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import plugin.PluginManager;

import host.ActivityGroupProxyHost;

import hook.ActivityHook;
import hook.IntentClassLoaderHelper;

import reflect.ReflectInvoker;

public class ActivityGroupProxy extends ActivityGroup implements ActivityGroupProxyHost {
    /**
     * Static hook shared by all instances. While it is null, every method runs its own body. Once
     * it is set, each method first calls it with a method-specific integer id, this instance and
     * its arguments. A non-null InterceptResult means the call was handled: void methods return at
     * once, and value methods return the field of the result that fits their type (booleanValue,
     * intValue or objValue).
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Plugin package name taken from the launch intent by loadTargetActivity. It is assigned only
     * after the plugin is confirmed as loaded, so every earlier exit from loading leaves it null.
     * proxyGetContentResolver hands it to the plugin ContentResolver.
     */
    public String mPackageName;
    /**
     * Class loader of the loaded plugin, read from PluginManager's record in loadTargetActivity.
     * It instantiates target and is handed to IntentClassLoaderHelper together with the launch
     * intent.
     */
    public ClassLoader mTargetClassLoader;
    /**
     * Plugin activity group that the forwarding methods hand work to. It is null until
     * loadTargetActivity succeeds, and onCreate resets it to null before every load. Methods copy
     * it into a local once, so a single call sees one consistent value even if the field changes
     * meanwhile.
     */
    public MAActivityGroup target;

    public ActivityGroupProxy() {
        // The superclass constructor runs implicitly before the interceptor hooks.
        Interceptable interceptable = $ic;
        // With no interceptor installed, the constructor does nothing beyond the implicit super
        // call. Otherwise invokeUnInit runs first and fills in context.flag, which decides whether
        // a second phase follows.
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag requests the second phase. The context receives the constructed
            // object as thisArg before invokeInitBody runs, so that phase can act on this
            // instance.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    /**
     * Pattern for void forwarding methods: the body runs only when there is no interceptor or the
     * interceptor returns null. Target then gets the call if it is loaded, and ActivityGroup gets
     * it otherwise. proxyAddContentView is the variant that skips target.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, view, params) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.addContentView(view, params);
            } else {
                super.addContentView(view, params);
            }
        }
    }

    /**
     * Pattern for value-returning methods: a non-null InterceptResult short-circuits with its
     * booleanValue. Otherwise the answer comes from target, or from ActivityGroup before a target
     * exists. A false from target is returned as is, with no second attempt on the superclass.
     */
    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(1048577, this, intent, connection, flags);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.bindService(intent, connection, flags);
        }
        return super.bindService(intent, connection, flags);
    }

    /**
     * Closes the context menu through target when loaded; proxyCloseContextMenu always uses
     * ActivityGroup's own menu handling.
     */
    @Override
    public void closeContextMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.closeContextMenu();
            } else {
                super.closeContextMenu();
            }
        }
    }

    /**
     * Same routing for the options menu; proxyCloseOptionsMenu is the target-free form.
     */
    @Override
    public void closeOptionsMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.closeOptionsMenu();
            } else {
                super.closeOptionsMenu();
            }
        }
    }

    /**
     * The mix of int and object arguments reaches the interceptor through invokeCommon in a boxed
     * Object[], with requestCode and flags as Integer. Without interception the PendingIntent is
     * created by target once it is loaded.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent intent, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048580, this, new Object[]{requestCode, intent, flags});
            if (result != null) {
                return (PendingIntent) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.createPendingResult(requestCode, intent, flags);
        }
        return super.createPendingResult(requestCode, intent, flags);
    }

    /**
     * The boolean returned by target tells the platform whether the generic motion event was
     * consumed. Unlike key, touch, trackball and accessibility dispatch, this class has no
     * proxyDispatch form for generic motion.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048581, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.dispatchGenericMotionEvent(event);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Key events go to target first, and its result decides consumption. proxyDispatchKeyEvent
     * gives target a route to ActivityGroup's default dispatch without re-entering this method.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048582, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Keyboard shortcuts follow the same routing. This class has no proxy counterpart for shortcut
     * dispatch.
     */
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048583, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.dispatchKeyShortcutEvent(event);
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    /**
     * Accessibility population is answered by target. proxyDispatchPopulateAccessibilityEvent
     * reaches ActivityGroup's version directly.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048584, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.dispatchPopulateAccessibilityEvent(event);
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Touch dispatch is decided by target once loaded. proxyDispatchTouchEvent is the direct path
     * to ActivityGroup's window dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048585, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Trackball dispatch mirrors the touch case, with proxyDispatchTrackballEvent as its
     * ActivityGroup route.
     */
    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048586, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.dispatchTrackballEvent(event);
        }
        return super.dispatchTrackballEvent(event);
    }

    /**
     * The id is looked up through target, so views come from whatever hierarchy target manages.
     * proxyFindViewById searches ActivityGroup's own window instead. invokeI carries the int id to
     * the interceptor.
     */
    @Override
    public View findViewById(int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048588, this, id);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.findViewById(id);
        }
        return super.findViewById(id);
    }

    /**
     * Once target exists, target decides finishing. The proxy closes itself through super.finish
     * only while target is null, which loadTargetActivity relies on when the intent or plugin data
     * is unusable.
     */
    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048589, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.finish();
            } else {
                super.finish();
            }
        }
    }

    /**
     * Finishing a started activity by request code goes to target when loaded; proxyFinishActivity
     * reaches ActivityGroup.
     */
    @Override
    public void finishActivity(int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048590, this, requestCode) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.finishActivity(requestCode);
            } else {
                super.finishActivity(requestCode);
            }
        }
    }

    /**
     * Finishing an embedded child's started activity is forwarded with the child and the request
     * code; invokeLI passes both to the interceptor.
     */
    @Override
    public void finishActivityFromChild(Activity activity, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048591, this, activity, requestCode) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.finishActivityFromChild(activity, requestCode);
            } else {
                super.finishActivityFromChild(activity, requestCode);
            }
        }
    }

    /**
     * A child's request to finish is handed to target when it is loaded, and to ActivityGroup
     * otherwise.
     */
    @Override
    public void finishFromChild(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048592, this, activity) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.finishFromChild(activity);
            } else {
                super.finishFromChild(activity);
            }
        }
    }

    /**
     * proxyGetContentResolver calls this, so once target is loaded the resolver wraps target's
     * application context. proxyGetApplicationContext returns ActivityGroup's.
     */
    @Override
    public Context getApplicationContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048595, this);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getApplicationContext();
        }
        return super.getApplicationContext();
    }

    /**
     * The local is typed MAContextWrapper because this is a context-level call on target. Once
     * target is set, assets resolve through target's context rather than ActivityGroup's.
     */
    @Override
    public AssetManager getAssets() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048596, this);
            if (result != null) {
                return (AssetManager) result.objValue;
            }
        }
        MAContextWrapper target = this.target;
        if (target != null) {
            return target.getAssets();
        }
        return super.getAssets();
    }

    /**
     * Forwarded to target when loaded. The proxy form proxyGetCallingActivity does not consult
     * ActivityGroup and returns null without an interceptor.
     */
    @Override
    public ComponentName getCallingActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048597, this);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getCallingActivity();
        }
        return super.getCallingActivity();
    }

    /**
     * Calling package as reported by target; proxyGetCallingPackage returns ActivityGroup's
     * answer.
     */
    @Override
    public String getCallingPackage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048598, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getCallingPackage();
        }
        return super.getCallingPackage();
    }

    /**
     * Before target exists this returns ActivityGroup's loader, which loadTargetActivity checks
     * against the plugin record. Afterwards it returns target's loader, which onSaveInstanceState
     * and onRestoreInstanceState attach to their bundles.
     */
    @Override
    public ClassLoader getClassLoader() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048600, this);
            if (result != null) {
                return (ClassLoader) result.objValue;
            }
        }
        MAContextWrapper target = this.target;
        if (target != null) {
            return target.getClassLoader();
        }
        return super.getClassLoader();
    }

    /**
     * Focused view as target reports it; proxyGetCurrentFocus queries ActivityGroup's window.
     */
    @Override
    public View getCurrentFocus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048601, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getCurrentFocus();
        }
        return super.getCurrentFocus();
    }

    /**
     * While target is null, this is the launching intent whose extras loadTargetActivity reads.
     * Afterwards target supplies the intent, and proxyGetIntent still returns the one
     * ActivityGroup holds.
     */
    @Override
    public Intent getIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048602, this);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getIntent();
        }
        return super.getIntent();
    }

    /**
     * Inflater from target once loaded; proxyGetLayoutInflater returns ActivityGroup's.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048603, this);
            if (result != null) {
                return (LayoutInflater) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getLayoutInflater();
        }
        return super.getLayoutInflater();
    }

    /**
     * Class name relative to the package, answered by target when present.
     */
    @Override
    public String getLocalClassName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048604, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getLocalClassName();
        }
        return super.getLocalClassName();
    }

    public MAActivity getMAActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048605, this);
            if (result != null) {
                return (MAActivity) result.objValue;
            }
        }
        return target;
    }

    /**
     * Menu inflater from target when loaded, otherwise ActivityGroup's.
     */
    @Override
    public MenuInflater getMenuInflater() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048606, this);
            if (result != null) {
                return (MenuInflater) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getMenuInflater();
        }
        return super.getMenuInflater();
    }

    /**
     * Package manager from target when present; proxyGetPackageManager returns ActivityGroup's.
     */
    @Override
    public PackageManager getPackageManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048607, this);
            if (result != null) {
                return (PackageManager) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getPackageManager();
        }
        return super.getPackageManager();
    }

    /**
     * Activity preferences are requested from target, so target decides which file is used.
     * proxyGetPreferences asks ActivityGroup, and invokeI carries the mode.
     */
    @Override
    public SharedPreferences getPreferences(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048608, this, mode);
            if (result != null) {
                return (SharedPreferences) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getPreferences(mode);
        }
        return super.getPreferences(mode);
    }

    /**
     * Orientation reported by target, returned as a plain int through intValue when intercepted.
     */
    @Override
    public int getRequestedOrientation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048609, this);
            if (result != null) {
                return result.intValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getRequestedOrientation();
        }
        return super.getRequestedOrientation();
    }

    /**
     * Like getAssets, answered at the MAContextWrapper level. With a target, resource lookups from
     * this activity go through target's context.
     */
    @Override
    public Resources getResources() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048610, this);
            if (result != null) {
                return (Resources) result.objValue;
            }
        }
        MAContextWrapper target = this.target;
        if (target != null) {
            return target.getResources();
        }
        return super.getResources();
    }

    /**
     * Named preferences come from target's context when loaded; proxyGetSharedPreferences uses
     * ActivityGroup's context.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048611, this, name, mode);
            if (result != null) {
                return (SharedPreferences) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getSharedPreferences(name, mode);
        }
        return super.getSharedPreferences(name, mode);
    }

    /**
     * Both the interceptor's objValue and the forwarded result are returned as plain Object, with
     * no cast, because callers cast according to the service name.
     */
    @Override
    public Object getSystemService(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048612, this, name);
            if (result != null) {
                return result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getSystemService(name);
        }
        return super.getSystemService(name);
    }

    /**
     * Accessor required by ActivityGroupProxyHost. It returns the same target field as
     * getMAActivity.
     */
    @Override
    public MAActivity getTarget() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048613, this);
            if (result != null) {
                return (MAActivity) result.objValue;
            }
        }
        return target;
    }

    /**
     * Task id from target once loaded, else ActivityGroup's own.
     */
    @Override
    public int getTaskId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048614, this);
            if (result != null) {
                return result.intValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getTaskId();
        }
        return super.getTaskId();
    }

    /**
     * Theme read at the MAContextWrapper level of target, which also receives setTheme calls after
     * loading.
     */
    @Override
    public Resources.Theme getTheme() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048615, this);
            if (result != null) {
                return (Resources.Theme) result.objValue;
            }
        }
        MAContextWrapper target = this.target;
        if (target != null) {
            return target.getTheme();
        }
        return super.getTheme();
    }

    /**
     * Wallpaper height hint forwarded to target; the proxy form asks ActivityGroup.
     */
    @Override
    public int getWallpaperDesiredMinimumHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048616, this);
            if (result != null) {
                return result.intValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getWallpaperDesiredMinimumHeight();
        }
        return super.getWallpaperDesiredMinimumHeight();
    }

    /**
     * Wallpaper width hint, routed exactly like the height variant above.
     */
    @Override
    public int getWallpaperDesiredMinimumWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048617, this);
            if (result != null) {
                return result.intValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getWallpaperDesiredMinimumWidth();
        }
        return super.getWallpaperDesiredMinimumWidth();
    }

    /**
     * Window from target once loaded; proxyGetWindow reaches the window ActivityGroup itself owns.
     */
    @Override
    public Window getWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048618, this);
            if (result != null) {
                return (Window) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getWindow();
        }
        return super.getWindow();
    }

    /**
     * Window manager from target when present, else ActivityGroup's.
     */
    @Override
    public WindowManager getWindowManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048619, this);
            if (result != null) {
                return (WindowManager) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.getWindowManager();
        }
        return super.getWindowManager();
    }

    /**
     * Focus state as target reports it; proxyHasWindowFocus asks ActivityGroup.
     */
    @Override
    public boolean hasWindowFocus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048620, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.hasWindowFocus();
        }
        return super.hasWindowFocus();
    }

    /**
     * With a target, finishing state is target's answer. loadTargetActivity calls
     * super.isFinishing to read ActivityGroup's own state directly.
     */
    @Override
    public boolean isFinishing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048621, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.isFinishing();
        }
        return super.isFinishing();
    }

    /**
     * Task-root status from target once loaded.
     */
    @Override
    public boolean isTaskRoot() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048622, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.isTaskRoot();
        }
        return super.isTaskRoot();
    }

    /**
     * Builds target from the launch intent. It does anything only while target is null and
     * ActivityGroup is not finishing, so a call after a successful load is a no-op. There are
     * three outcomes: the proxy finishes when the intent or package extra is missing; it finishes
     * and asks TargetActivator to relaunch when the plugin is not loaded; or it instantiates the
     * named class from the plugin loader and links it to this proxy.
     */
    public void loadTargetActivity() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048623, this) == null) {
            if (this.target == null && !super.isFinishing()) {
                // target is still null here, so getIntent() answers from ActivityGroup, giving the
                // intent that started this proxy.
                Intent intent = getIntent();
                // Without an intent there is nothing to load. finish() runs super.finish because
                // target is null.
                if (intent == null) {
                    finish();
                    return;
                }
                // Both names start as null, so an extra that cannot be read leaves them empty and
                // the package check below closes the proxy.
                String packageName = null;
                String activityName = null;
                // Reading extras may fail with a RuntimeException, for example when the extras
                // cannot be unparceled. Any such failure is ignored and treated as missing data.
                try {
                    // Keys are compared literally with the ones the launching side put into the
                    // intent. The activity name is read first but is only required later.
                    activityName = intent.getStringExtra("megapp_extra_target_activity");
                    packageName = intent.getStringExtra("megapp_extra_target_pacakgename");
                } catch (RuntimeException e) {
                }
                // Only the package name is required at this point. Example: an intent carrying
                // just an activity name finishes the proxy here, before any plugin lookup.
                if (TextUtils.isEmpty(packageName)) {
                    finish();
                    return;
                }
                // A plugin loaded by a different class loader is dropped so it gets reloaded
                if (PluginManager.isPluginLoaded(packageName)
                        && !PluginManager.isClassLoaderValid(packageName, getClassLoader())) {
                    // Because target is null, getClassLoader() above returned ActivityGroup's
                    // loader. Removing the record makes the next isPluginLoaded check false, so
                    // this call takes the relaunch path below instead of building target from the
                    // removed record.
                    PluginManager.removeLoadedPlugin(packageName);
                }
                // Plugin not loaded yet: close this proxy and let the loader start the target again
                if (!PluginManager.isPluginLoaded(packageName)) {
                    // The proxy finishes before the relaunch is requested, and the method returns
                    // afterwards. target stays null, so later callbacks on this instance fall back
                    // to ActivityGroup.
                    finish();
                    // A missing activity name becomes an empty string, because ComponentName
                    // rejects a null class name. The relaunch intent then still names the package.
                    if (TextUtils.isEmpty(activityName)) {
                        activityName = "";
                    }
                    // The copy keeps the original action, data and extras; only the component is
                    // replaced. Example: package p and activity p.Main give component p/p.Main on
                    // the new intent.
                    Intent rebootIntent = new Intent(getIntent());
                    rebootIntent.setComponent(new ComponentName(packageName, activityName));
                    Util.genProxyExtIntent(this, rebootIntent);
                    // Util.genProxyExtIntent has already been given this proxy and the new intent;
                    // TargetActivator now receives the same pair.
                    TargetActivator.loadTargetAndRunForReboot(this, rebootIntent);
                    return;
                }
                // The package name is non-empty at this point, and mPackageName is assigned only
                // on this path, after the plugin is known to be loaded.
                if (!TextUtils.isEmpty(packageName)) {
                    this.mPackageName = packageName;
                }
                // The steps run in order: loader lookup, intent loader, instance creation, link
                // back to this proxy, package name, theme. Any exception prints its trace and
                // skips the remaining steps. If it occurs before the assignment, target stays null
                // and every forwarding method falls back to ActivityGroup; a later failure leaves
                // target assigned but only partly set up.
                try {
                    // A missing record would throw NullPointerException here, which the catch
                    // below absorbs, leaving target null.
                    this.mTargetClassLoader = PluginManager.getLoadedPlugin(packageName).classLoader;
                    IntentClassLoaderHelper.setClassLoader(intent, this.mTargetClassLoader);
                    // asSubclass throws ClassCastException when the named class is not an
                    // MAActivityGroup, and newInstance needs an accessible no-argument
                    // constructor. Both failures end in the catch block.
                    this.target = (MAActivityGroup) this.mTargetClassLoader.loadClass(activityName).asSubclass(MAActivityGroup.class).newInstance();
                    this.target.setActivityProxy(this);
                    this.target.setTargetPackagename(packageName);
                    // target is already assigned, so this setTheme call is forwarded to
                    // target.setTheme, not ActivityGroup. It receives the theme that the plugin
                    // record gives for this activity name.
                    setTheme(PluginManager.getLoadedPlugin(packageName).getActivityTheme(activityName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * invokeZ carries the boolean to the interceptor. When not intercepted, target decides whether
     * the task moves.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(1048624, this, nonRoot);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.moveTaskToBack(nonRoot);
        }
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * The result is delivered to target by reflection, using parameter types built below. The
     * method name and types must match target's declaration for the lookup to find it. Without a
     * target, ActivityGroup handles the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048625, this, requestCode, resultCode, intent) == null) {
            MAActivityGroup target = this.target;
            if (target != null) {
                Class[] paramTypes = new Class[3];
                // The chained assignment fills slots 0 and 1 with int.class, so the array becomes
                // {int, int, Intent}, in the same order as the boxed arguments.
                paramTypes[1] = paramTypes[0] = int.class;
                paramTypes[2] = Intent.class;
                ReflectInvoker.invokeMethod(target, "onActivityResult", paramTypes, new Object[]{requestCode, resultCode, intent});
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * Reached by reflection with (Theme, int, boolean). The int and boolean travel boxed in the
     * argument array but are declared with primitive classes so they match the target's signature.
     */
    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048626, this, new Object[]{theme, resid, first}) == null) {
            MAActivityGroup target = this.target;
            if (target != null) {
                ReflectInvoker.invokeMethod(target, "onApplyThemeResource", new Class[]{Resources.Theme.class, int.class, boolean.class},
                        new Object[]{theme, resid, first});
            } else {
                super.onApplyThemeResource(theme, resid, first);
            }
        }
    }

    /**
     * Window attachment notice goes straight to target when loaded, else to ActivityGroup.
     */
    @Override
    public void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048627, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onAttachedToWindow();
            } else {
                super.onAttachedToWindow();
            }
        }
    }

    /**
     * Back handling belongs to target once loaded. ActivityGroup's default, which finishes the
     * activity, runs only without a target or through proxyOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048628, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Child title changes reach target by reflection with (Activity, CharSequence), and reach
     * ActivityGroup when there is no target.
     */
    @Override
    public void onChildTitleChanged(Activity activity, CharSequence sequence) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048629, this, activity, sequence) == null) {
            MAActivityGroup target = this.target;
            if (target != null) {
                ReflectInvoker.invokeMethod(target, "onChildTitleChanged", new Class[]{Activity.class, CharSequence.class},
                        new Object[]{activity, sequence});
            } else {
                super.onChildTitleChanged(activity, sequence);
            }
        }
    }

    /**
     * Called directly on target, unlike the lifecycle callbacks that go through ReflectInvoker.
     * proxyOnConfigurationChanged gives ActivityGroup's handling.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048630, this, configuration) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onConfigurationChanged(configuration);
            } else {
                super.onConfigurationChanged(configuration);
            }
        }
    }

    /**
     * Content change notice forwarded to target when present.
     */
    @Override
    public void onContentChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048631, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onContentChanged();
            } else {
                super.onContentChanged();
            }
        }
    }

    /**
     * Context item selection is answered by target, and its boolean says whether the item was
     * handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048632, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onContextItemSelected(item);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Context menu close notice goes to target when loaded.
     */
    @Override
    public void onContextMenuClosed(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048633, this, menu) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onContextMenuClosed(menu);
            } else {
                super.onContextMenuClosed(menu);
            }
        }
    }

    /**
     * Starts the proxy's life: installs ActivityHook, clears any previous target, then builds a
     * new one with loadTargetActivity. With a target, this path never calls ActivityGroup.onCreate
     * itself; proxyOnCreate is the route to it. Without a target, ActivityGroup.onCreate runs,
     * even when loadTargetActivity has already called finish.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048634, this, bundle) == null) {
            ActivityHook.install();
            // Clearing target first makes loadTargetActivity's null check pass, so each onCreate
            // call loads a new target instance.
            this.target = null;
            loadTargetActivity();
            MAActivity target = this.target;
            if (target != null) {
                // The Base hook runs before target's own onCreate, which is found by name with a
                // Bundle parameter. Start, resume, pause, stop, restart, destroy, postCreate and
                // postResume use the same Base-then-callback order.
                target.onCreateBase(bundle);
                ReflectInvoker.invokeMethod(this.target, "onCreate", new Class[]{Bundle.class}, new Object[]{bundle});
            } else {
                super.onCreate(bundle);
            }
        }
    }

    /**
     * Context menu construction is handed to target with the menu, view and menu info; invokeLLL
     * passes all three.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048635, this, menu, view, info) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onCreateContextMenu(menu, view, info);
            } else {
                super.onCreateContextMenu(menu, view, info);
            }
        }
    }

    /**
     * Description for recent-task thumbnails, taken from target when loaded.
     */
    @Override
    public CharSequence onCreateDescription() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048636, this);
            if (result != null) {
                return (CharSequence) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onCreateDescription();
        }
        return super.onCreateDescription();
    }

    /**
     * Dialog creation by id is reached by reflection, and ReflectInvoker's Object result is cast
     * to Dialog. ActivityGroup's version runs only without a target.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048637, this, id);
            if (result != null) {
                return (Dialog) result.objValue;
            }
        }
        MAActivityGroup target = this.target;
        if (target != null) {
            return (Dialog) ReflectInvoker.invokeMethod(target, "onCreateDialog", new Class[]{int.class}, new Object[]{id});
        }
        return super.onCreateDialog(id);
    }

    /**
     * Target builds the options menu, and its boolean decides whether the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048638, this, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onCreateOptionsMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Panel menu creation for a feature id is routed to target; invokeIL carries the id and the
     * menu.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048639, this, featureId, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onCreatePanelMenu(featureId, menu);
        }
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * A custom panel view for a feature id comes from target when loaded.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048640, this, featureId);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onCreatePanelView(featureId);
        }
        return super.onCreatePanelView(featureId);
    }

    /**
     * Thumbnail drawing is delegated to target, which reports whether it drew into the canvas.
     */
    @Override
    public boolean onCreateThumbnail(Bitmap bitmap, Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048641, this, bitmap, canvas);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onCreateThumbnail(bitmap, canvas);
        }
        return super.onCreateThumbnail(bitmap, canvas);
    }

    /**
     * The layout inflater consults this for each tag. When target returns null, the inflater
     * builds the view itself, as it does with ActivityGroup's default.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048642, this, name, context, attributeSet);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onCreateView(name, context, attributeSet);
        }
        return super.onCreateView(name, context, attributeSet);
    }

    /**
     * onDestroyBase runs before target's onDestroy, which is reached by reflection with no
     * parameters. target is not cleared afterwards, so later calls on this proxy still reach the
     * same instance.
     */
    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048643, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onDestroyBase();
                ReflectInvoker.invokeMethod(this.target, "onDestroy", new Class[0], new Object[0]);
            } else {
                super.onDestroy();
            }
        }
    }

    /**
     * Window detachment notice goes to target when loaded.
     */
    @Override
    public void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048644, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onDetachedFromWindow();
            } else {
                super.onDetachedFromWindow();
            }
        }
    }

    /**
     * Key-down is answered by target; invokeIL carries the key code and event to the interceptor.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048645, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Long-press handling follows the key-down routing.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048646, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onKeyLongPress(keyCode, event);
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * invokeIIL carries the key code, the repeat count and the event. Target decides whether the
     * repeated keys were consumed.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIIL(1048647, this, keyCode, repeatCount, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onKeyMultiple(keyCode, repeatCount, event);
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * Key-up follows the same routing as key-down.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048648, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Voice interaction start notice forwarded to target when present.
     */
    @Override
    public void onLocalVoiceInteractionStarted() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048649, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onLocalVoiceInteractionStarted();
            } else {
                super.onLocalVoiceInteractionStarted();
            }
        }
    }

    /**
     * Voice interaction stop notice, routed like the start notice.
     */
    @Override
    public void onLocalVoiceInteractionStopped() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048650, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onLocalVoiceInteractionStopped();
            } else {
                super.onLocalVoiceInteractionStopped();
            }
        }
    }

    /**
     * Low-memory notice goes to target when loaded, else to ActivityGroup.
     */
    @Override
    public void onLowMemory() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048651, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onLowMemory();
            } else {
                super.onLowMemory();
            }
        }
    }

    /**
     * Menu item selection for a feature id is decided by target.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048652, this, featureId, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onMenuItemSelected(featureId, item);
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Target decides whether the menu may open for the feature id.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048653, this, featureId, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onMenuOpened(featureId, menu);
        }
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * invokeZ passes the new multi-window state, which target then receives directly.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048654, this, isInMultiWindowMode) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onMultiWindowModeChanged(isInMultiWindowMode);
            } else {
                super.onMultiWindowModeChanged(isInMultiWindowMode);
            }
        }
    }

    /**
     * The new intent is delivered to target by reflection. The proxy does not call setIntent
     * itself here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048655, this, intent) == null) {
            MAActivityGroup target = this.target;
            if (target != null) {
                ReflectInvoker.invokeMethod(target, "onNewIntent", new Class[]{Intent.class}, new Object[]{intent});
            } else {
                super.onNewIntent(intent);
            }
        }
    }

    /**
     * Options item handling is answered by target when loaded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048656, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Options menu close notice forwarded to target.
     */
    @Override
    public void onOptionsMenuClosed(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048657, this, menu) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onOptionsMenuClosed(menu);
            } else {
                super.onOptionsMenuClosed(menu);
            }
        }
    }

    /**
     * Panel close notice, with its feature id, goes to target when present.
     */
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048658, this, featureId, menu) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onPanelClosed(featureId, menu);
            } else {
                super.onPanelClosed(featureId, menu);
            }
        }
    }

    /**
     * ActivityHook is installed again here, as in onCreate; pause is the only other callback that
     * does this. The Base-then-callback sequence follows.
     */
    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048659, this) == null) {
            ActivityHook.install();
            MAActivity target = this.target;
            if (target != null) {
                target.onPauseBase();
                ReflectInvoker.invokeMethod(this.target, "onPause", new Class[0], new Object[0]);
            } else {
                super.onPause();
            }
        }
    }

    /**
     * Picture-in-picture change passed to target directly, with invokeZ for the flag.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048660, this, isInPictureInPictureMode) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onPictureInPictureModeChanged(isInPictureInPictureMode);
            } else {
                super.onPictureInPictureModeChanged(isInPictureInPictureMode);
            }
        }
    }

    /**
     * onPostCreateBase precedes target's reflective onPostCreate, and both get the same bundle.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048661, this, bundle) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onPostCreateBase(bundle);
                ReflectInvoker.invokeMethod(this.target, "onPostCreate", new Class[]{Bundle.class}, new Object[]{bundle});
            } else {
                super.onPostCreate(bundle);
            }
        }
    }

    /**
     * onPostResumeBase runs before target's reflective onPostResume.
     */
    @Override
    public void onPostResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048662, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onPostResumeBase();
                ReflectInvoker.invokeMethod(this.target, "onPostResume", new Class[0], new Object[0]);
            } else {
                super.onPostResume();
            }
        }
    }

    /**
     * Unlike onCreateDialog, dialog preparation is called on target directly, without reflection.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048663, this, id, dialog) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onPrepareDialog(id, dialog);
            } else {
                super.onPrepareDialog(id, dialog);
            }
        }
    }

    /**
     * Target prepares the options menu before each display and decides whether it is shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048664, this, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onPrepareOptionsMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Panel preparation with feature id, view and menu is decided by target; invokeILL carries all
     * three.
     */
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeILL(1048665, this, featureId, view, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onPreparePanel(featureId, view, menu);
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    /**
     * Permission results are called on target directly. Requests made through
     * proxyRequestPermission end up here as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeILL(1048666, this, requestCode, permissions, grantResults) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * onRestartBase runs before target's reflective onRestart.
     */
    @Override
    public void onRestart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048667, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onRestartBase();
                ReflectInvoker.invokeMethod(this.target, "onRestart", new Class[0], new Object[0]);
            } else {
                super.onRestart();
            }
        }
    }

    /**
     * The bundle receives a class loader before delivery, so classes stored in it resolve through
     * getClassLoader(), which is target's loader when target exists. A null bundle skips that step
     * and is still passed on.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048668, this, bundle) == null) {
            if (bundle != null) {
                bundle.setClassLoader(getClassLoader());
            }
            MAActivityGroup target = this.target;
            if (target != null) {
                ReflectInvoker.invokeMethod(target, "onRestoreInstanceState", new Class[]{Bundle.class}, new Object[]{bundle});
            } else {
                super.onRestoreInstanceState(bundle);
            }
        }
    }

    /**
     * onResumeBase runs before target's reflective onResume.
     */
    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048669, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onResumeBase();
                ReflectInvoker.invokeMethod(this.target, "onResume", new Class[0], new Object[0]);
            } else {
                super.onResume();
            }
        }
    }

    /**
     * The outgoing bundle gets the same loader as in onRestoreInstanceState, so save and restore
     * resolve target's state through one loader.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048670, this, bundle) == null) {
            if (bundle != null) {
                bundle.setClassLoader(getClassLoader());
            }
            MAActivityGroup target = this.target;
            if (target != null) {
                ReflectInvoker.invokeMethod(target, "onSaveInstanceState", new Class[]{Bundle.class}, new Object[]{bundle});
            } else {
                super.onSaveInstanceState(bundle);
            }
        }
    }

    /**
     * Search requests go to target, whose boolean says whether search started.
     */
    @Override
    public boolean onSearchRequested() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048671, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onSearchRequested();
        }
        return super.onSearchRequested();
    }

    /**
     * onStartBase runs before target's reflective onStart.
     */
    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048672, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onStartBase();
                ReflectInvoker.invokeMethod(this.target, "onStart", new Class[0], new Object[0]);
            } else {
                super.onStart();
            }
        }
    }

    /**
     * onStopBase runs before target's reflective onStop.
     */
    @Override
    public void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048673, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onStopBase();
                ReflectInvoker.invokeMethod(this.target, "onStop", new Class[0], new Object[0]);
            } else {
                super.onStop();
            }
        }
    }

    /**
     * Title changes reach target by reflection with (CharSequence, int); the color int is boxed in
     * the argument array.
     */
    @Override
    public void onTitleChanged(CharSequence sequence, int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048674, this, sequence, color) == null) {
            MAActivityGroup target = this.target;
            if (target != null) {
                ReflectInvoker.invokeMethod(target, "onTitleChanged", new Class[]{CharSequence.class, int.class}, new Object[]{sequence, color});
            } else {
                super.onTitleChanged(sequence, color);
            }
        }
    }

    /**
     * Unhandled touch events go to target when loaded.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048675, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Trackball events not consumed by views go to target.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048676, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.onTrackballEvent(event);
        }
        return super.onTrackballEvent(event);
    }

    /**
     * User interaction notice forwarded to target when present.
     */
    @Override
    public void onUserInteraction() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048677, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onUserInteraction();
            } else {
                super.onUserInteraction();
            }
        }
    }

    /**
     * Not forwarded: apart from interception, the hint always goes to ActivityGroup, whether or
     * not target exists.
     */
    @Override
    public void onUserLeaveHint() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048678, this) == null) {
            super.onUserLeaveHint();
        }
    }

    /**
     * Window attribute changes are reported to target when loaded.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048679, this, params) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onWindowAttributesChanged(params);
            } else {
                super.onWindowAttributesChanged(params);
            }
        }
    }

    /**
     * invokeZ carries the focus flag; target then receives the change directly.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048680, this, hasFocus) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.onWindowFocusChanged(hasFocus);
            } else {
                super.onWindowFocusChanged(hasFocus);
            }
        }
    }

    /**
     * Opening a context menu for a view is done by target when present.
     */
    @Override
    public void openContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048681, this, view) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.openContextMenu(view);
            } else {
                super.openContextMenu(view);
            }
        }
    }

    /**
     * Opening the options menu is requested from target when loaded.
     */
    @Override
    public void openOptionsMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048682, this) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.openOptionsMenu();
            } else {
                super.openOptionsMenu();
            }
        }
    }

    /**
     * invokeII carries both animation resource ids; target applies the transition when loaded.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(1048683, this, enterAnim, exitAnim) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.overridePendingTransition(enterAnim, exitAnim);
            } else {
                super.overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    /**
     * First of the proxyXxx entry points. Each skips target and calls ActivityGroup directly, and
     * each can still be intercepted. A caller using this instead of addContentView gets
     * ActivityGroup's behaviour rather than target's.
     */
    @Override
    public void proxyAddContentView(View view, ViewGroup.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048684, this, view, params) == null) {
            super.addContentView(view, params);
        }
    }

    /**
     * Binds a service through ActivityGroup's context, bypassing target's bindService.
     */
    @Override
    public boolean proxyBindService(Intent intent, ServiceConnection connection, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(1048685, this, intent, connection, flags);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.bindService(intent, connection, flags);
    }

    /**
     * This class does not override checkSelfPermission, so this gives the platform check through
     * the host interface.
     */
    @Override
    public int proxyCheckSelfPermission(String permission) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048686, this, permission);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.checkSelfPermission(permission);
    }

    /**
     * Direct ActivityGroup close of the context menu.
     */
    @Override
    public void proxyCloseContextMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048687, this) == null) {
            super.closeContextMenu();
        }
    }

    /**
     * Direct ActivityGroup close of the options menu.
     */
    @Override
    public void proxyCloseOptionsMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048688, this) == null) {
            super.closeOptionsMenu();
        }
    }

    /**
     * Creates the PendingIntent from ActivityGroup. The interceptor sees the same boxed array
     * shape as in createPendingResult.
     */
    @Override
    public PendingIntent proxyCreatePendingResult(int requestCode, Intent intent, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048689, this, new Object[]{requestCode, intent, flags});
            if (result != null) {
                return (PendingIntent) result.objValue;
            }
        }
        return super.createPendingResult(requestCode, intent, flags);
    }

    /**
     * Default key dispatch of ActivityGroup, reached without re-entering dispatchKeyEvent and so
     * without going back to target.
     */
    @Override
    public boolean proxyDispatchKeyEvent(KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048690, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * ActivityGroup's accessibility population, independent of target.
     */
    @Override
    public boolean proxyDispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048691, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * ActivityGroup's touch dispatch to the window's views, bypassing target.
     */
    @Override
    public boolean proxyDispatchTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048692, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * ActivityGroup's trackball dispatch, bypassing target.
     */
    @Override
    public boolean proxyDispatchTrackballEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048693, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.dispatchTrackballEvent(event);
    }

    /**
     * This class has no forwarding override of enterPictureInPictureMode, only this proxy form.
     */
    @Override
    public void proxyEnterPictureInPictureMode() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048694, this) == null) {
            super.enterPictureInPictureMode();
        }
    }

    /**
     * Searches ActivityGroup's own window for the id, whatever target holds.
     */
    @Override
    public View proxyFindViewById(int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048695, this, id);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return super.findViewById(id);
    }

    /**
     * Closes the proxy activity itself through ActivityGroup.finish. A finish() call on the proxy
     * would go to target once target exists.
     */
    @Override
    public void proxyFinish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048696, this) == null) {
            super.finish();
        }
    }

    /**
     * Finishes a started activity by request code through ActivityGroup.
     */
    @Override
    public void proxyFinishActivity(int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048697, this, requestCode) == null) {
            super.finishActivity(requestCode);
        }
    }

    /**
     * ActivityGroup's finishing of a child's started activity.
     */
    @Override
    public void proxyFinishActivityFromChild(Activity activity, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048698, this, activity, requestCode) == null) {
            super.finishActivityFromChild(activity, requestCode);
        }
    }

    /**
     * ActivityGroup's handling of a child asking to finish.
     */
    @Override
    public void proxyFinishFromChild(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048699, this, activity) == null) {
            super.finishFromChild(activity);
        }
    }

    /**
     * ActivityGroup's application context, unaffected by target.
     */
    @Override
    public Context proxyGetApplicationContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048700, this);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        return super.getApplicationContext();
    }

    /**
     * Calling package as ActivityGroup knows it.
     */
    @Override
    public String proxyGetCallingPackage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048702, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return super.getCallingPackage();
    }

    /**
     * Same value getChangingConfigurations returns, since that method is not forwarded either.
     */
    @Override
    public int proxyGetChangingConfigurations() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048703, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getChangingConfigurations();
    }

    /**
     * Builds a new plugin ContentResolver on every call from the application context (target's
     * when loaded), this activity's platform resolver, and mPackageName, which is null if
     * loadTargetActivity never reached its assignment. An intercepted objValue is cast to the
     * plugin ContentResolver type.
     */
    @Override
    public ContentResolver proxyGetContentResolver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048704, this);
            if (result != null) {
                return (ContentResolver) result.objValue;
            }
        }
        return new ContentResolver(getApplicationContext(), getContentResolver(), mPackageName);
    }

    /**
     * ActivityGroup's currently shown embedded activity. This class has no forwarding override for
     * it.
     */
    @Override
    public Activity proxyGetCurrentActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048705, this);
            if (result != null) {
                return (Activity) result.objValue;
            }
        }
        return super.getCurrentActivity();
    }

    /**
     * Focused view in ActivityGroup's window.
     */
    @Override
    public View proxyGetCurrentFocus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048706, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return super.getCurrentFocus();
    }

    /**
     * Intent held by ActivityGroup, which loadTargetActivity read its extras from unless it was
     * later replaced through proxySetIntent.
     */
    @Override
    public Intent proxyGetIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048707, this);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        return super.getIntent();
    }

    public Object proxyGetLastNonConfigurationInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048708, this);
            if (result != null) {
                return result.objValue;
            }
        }
        return super.getLastNonConfigurationInstance();
    }

    /**
     * ActivityGroup's layout inflater.
     */
    @Override
    public LayoutInflater proxyGetLayoutInflater() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048709, this);
            if (result != null) {
                return (LayoutInflater) result.objValue;
            }
        }
        return super.getLayoutInflater();
    }

    /**
     * ActivityGroup's local class name.
     */
    @Override
    public String proxyGetLocalClassName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048710, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return super.getLocalClassName();
    }

    /**
     * ActivityGroup's menu inflater.
     */
    @Override
    public MenuInflater proxyGetMenuInflater() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048711, this);
            if (result != null) {
                return (MenuInflater) result.objValue;
            }
        }
        return super.getMenuInflater();
    }

    /**
     * ActivityGroup's package manager.
     */
    @Override
    public PackageManager proxyGetPackageManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048712, this);
            if (result != null) {
                return (PackageManager) result.objValue;
            }
        }
        return super.getPackageManager();
    }

    /**
     * ActivityGroup's activity preferences for the given mode.
     */
    @Override
    public SharedPreferences proxyGetPreferences(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048713, this, mode);
            if (result != null) {
                return (SharedPreferences) result.objValue;
            }
        }
        return super.getPreferences(mode);
    }

    /**
     * Orientation ActivityGroup has requested.
     */
    @Override
    public int proxyGetRequestedOrientation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048714, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getRequestedOrientation();
    }

    /**
     * Named preferences from ActivityGroup's context.
     */
    @Override
    public SharedPreferences proxyGetSharedPreferences(String name, int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048715, this, name, mode);
            if (result != null) {
                return (SharedPreferences) result.objValue;
            }
        }
        return super.getSharedPreferences(name, mode);
    }

    /**
     * System service looked up on ActivityGroup, returned uncast.
     */
    @Override
    public Object proxyGetSystemService(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048716, this, name);
            if (result != null) {
                return result.objValue;
            }
        }
        return super.getSystemService(name);
    }

    /**
     * ActivityGroup's task id.
     */
    @Override
    public int proxyGetTaskId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048717, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getTaskId();
    }

    /**
     * ActivityGroup's wallpaper height hint.
     */
    @Override
    public int proxyGetWallpaperDesiredMinimumHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048718, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getWallpaperDesiredMinimumHeight();
    }

    /**
     * ActivityGroup's wallpaper width hint.
     */
    @Override
    public int proxyGetWallpaperDesiredMinimumWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048719, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getWallpaperDesiredMinimumWidth();
    }

    /**
     * Window owned by ActivityGroup, which getWindow hides once target exists.
     */
    @Override
    public Window proxyGetWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048720, this);
            if (result != null) {
                return (Window) result.objValue;
            }
        }
        return super.getWindow();
    }

    /**
     * ActivityGroup's window manager.
     */
    @Override
    public WindowManager proxyGetWindowManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048721, this);
            if (result != null) {
                return (WindowManager) result.objValue;
            }
        }
        return super.getWindowManager();
    }

    /**
     * Focus state of ActivityGroup's window.
     */
    @Override
    public boolean proxyHasWindowFocus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048722, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.hasWindowFocus();
    }

    /**
     * ActivityGroup's own finishing flag, the same state loadTargetActivity reads through
     * super.isFinishing.
     */
    @Override
    public boolean proxyIsFinishing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048723, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isFinishing();
    }

    /**
     * Multi-window state from ActivityGroup. Only a proxy form exists here.
     */
    @Override
    public boolean proxyIsInMultiWindowMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048724, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isInMultiWindowMode();
    }

    /**
     * Picture-in-picture state from ActivityGroup, also only in proxy form.
     */
    @Override
    public boolean proxyIsInPictureInPictureMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048725, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isInPictureInPictureMode();
    }

    /**
     * Local voice support as ActivityGroup reports it.
     */
    @Override
    public boolean proxyIsLocalVoiceInteractionSupported() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048726, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isLocalVoiceInteractionSupported();
    }

    /**
     * Task-root status of ActivityGroup.
     */
    @Override
    public boolean proxyIsTaskRoot() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048727, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isTaskRoot();
    }

    /**
     * Moves the task through ActivityGroup, bypassing target's decision.
     */
    @Override
    public boolean proxyMoveTaskToBack(boolean nonRoot) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(1048728, this, nonRoot);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Direct superclass delivery of a result, without the reflective hop used by onActivityResult.
     */
    @Override
    public void proxyOnActivityResult(int requestCode, int resultCode, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048729, this, requestCode, resultCode, intent) == null) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * ActivityGroup's theme application, with the same boxed arguments the forwarding version
     * sends.
     */
    @Override
    public void proxyOnApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048730, this, new Object[]{theme, resid, first}) == null) {
            super.onApplyThemeResource(theme, resid, first);
        }
    }

    /**
     * ActivityGroup's window attachment handling.
     */
    @Override
    public void proxyOnAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048731, this) == null) {
            super.onAttachedToWindow();
        }
    }

    /**
     * ActivityGroup's default back behaviour, which finishes the activity.
     */
    @Override
    public void proxyOnBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048732, this) == null) {
            super.onBackPressed();
        }
    }

    /**
     * ActivityGroup's child title handling.
     */
    @Override
    public void proxyOnChildTitleChanged(Activity activity, CharSequence sequence) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048733, this, activity, sequence) == null) {
            super.onChildTitleChanged(activity, sequence);
        }
    }

    /**
     * ActivityGroup's configuration change handling.
     */
    @Override
    public void proxyOnConfigurationChanged(Configuration configuration) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048734, this, configuration) == null) {
            super.onConfigurationChanged(configuration);
        }
    }

    /**
     * ActivityGroup's content change notice.
     */
    @Override
    public void proxyOnContentChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048735, this) == null) {
            super.onContentChanged();
        }
    }

    /**
     * ActivityGroup's context item handling.
     */
    @Override
    public boolean proxyOnContextItemSelected(MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048736, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * ActivityGroup's context menu close handling.
     */
    @Override
    public void proxyOnContextMenuClosed(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048737, this, menu) == null) {
            super.onContextMenuClosed(menu);
        }
    }

    /**
     * onCreate with a target reaches ActivityGroup.onCreate only through this method, and the
     * platform raises SuperNotCalledException when a created activity never reaches
     * Activity.onCreate.
     */
    @Override
    public void proxyOnCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048738, this, bundle) == null) {
            super.onCreate(bundle);
        }
    }

    /**
     * ActivityGroup's context menu construction.
     */
    @Override
    public void proxyOnCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048739, this, menu, view, info) == null) {
            super.onCreateContextMenu(menu, view, info);
        }
    }

    /**
     * ActivityGroup's options menu creation.
     */
    @Override
    public boolean proxyOnCreateOptionsMenu(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048740, this, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean proxyOnCreatePanelMenu(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048741, this, featureId, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * ActivityGroup's thumbnail drawing.
     */
    @Override
    public boolean proxyOnCreateThumbnail(Bitmap bitmap, Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048742, this, bitmap, canvas);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onCreateThumbnail(bitmap, canvas);
    }

    /**
     * Reaches ActivityGroup.onDestroy, which onDestroy skips when a target exists.
     */
    @Override
    public void proxyOnDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048743, this) == null) {
            super.onDestroy();
        }
    }

    /**
     * ActivityGroup's window detachment handling.
     */
    @Override
    public void proxyOnDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048744, this) == null) {
            super.onDetachedFromWindow();
        }
    }

    /**
     * ActivityGroup's key-down handling.
     */
    @Override
    public boolean proxyOnKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048745, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ActivityGroup's long-press handling.
     */
    @Override
    public boolean proxyOnKeyLongPress(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048746, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * ActivityGroup's repeated-key handling.
     */
    @Override
    public boolean proxyOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIIL(1048747, this, keyCode, repeatCount, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * ActivityGroup's key-up handling.
     */
    @Override
    public boolean proxyOnKeyUp(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048748, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * ActivityGroup's low-memory handling.
     */
    @Override
    public void proxyOnLowMemory() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048749, this) == null) {
            super.onLowMemory();
        }
    }

    /**
     * ActivityGroup's menu item handling.
     */
    @Override
    public boolean proxyOnMenuItemSelected(int featureId, MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048750, this, featureId, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * ActivityGroup's menu-open check.
     */
    @Override
    public boolean proxyOnMenuOpened(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048751, this, featureId, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * ActivityGroup's options item handling.
     */
    @Override
    public boolean proxyOnOptionsItemSelected(MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048752, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ActivityGroup's options menu close handling.
     */
    @Override
    public void proxyOnOptionsMenuClosed(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048753, this, menu) == null) {
            super.onOptionsMenuClosed(menu);
        }
    }

    /**
     * ActivityGroup's panel close handling.
     */
    @Override
    public void proxyOnPanelClosed(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048754, this, featureId, menu) == null) {
            super.onPanelClosed(featureId, menu);
        }
    }

    /**
     * Reaches ActivityGroup.onPause, which onPause skips when a target exists.
     */
    @Override
    public void proxyOnPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048755, this) == null) {
            super.onPause();
        }
    }

    /**
     * Reaches ActivityGroup.onPostCreate, which onPostCreate skips when a target exists.
     */
    @Override
    public void proxyOnPostCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048756, this, bundle) == null) {
            super.onPostCreate(bundle);
        }
    }

    /**
     * Reaches ActivityGroup.onPostResume, which onPostResume skips when a target exists.
     */
    @Override
    public void proxyOnPostResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048757, this) == null) {
            super.onPostResume();
        }
    }

    /**
     * ActivityGroup's dialog preparation.
     */
    @Override
    public void proxyOnPrepareDialog(int id, Dialog dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048758, this, id, dialog) == null) {
            super.onPrepareDialog(id, dialog);
        }
    }

    /**
     * ActivityGroup's options menu preparation.
     */
    @Override
    public boolean proxyOnPrepareOptionsMenu(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048759, this, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * ActivityGroup's panel preparation.
     */
    @Override
    public boolean proxyOnPreparePanel(int featureId, View view, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeILL(1048760, this, featureId, view, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    /**
     * Reaches ActivityGroup.onRestart, which onRestart skips when a target exists.
     */
    @Override
    public void proxyOnRestart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048761, this) == null) {
            super.onRestart();
        }
    }

    /**
     * Calls ActivityGroup without setting the bundle's class loader, unlike
     * onRestoreInstanceState.
     */
    @Override
    public void proxyOnRestoreInstanceState(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048762, this, bundle) == null) {
            super.onRestoreInstanceState(bundle);
        }
    }

    /**
     * Reaches ActivityGroup.onResume, which onResume skips when a target exists.
     */
    @Override
    public void proxyOnResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048763, this) == null) {
            super.onResume();
        }
    }

    /**
     * ActivityGroup's retained object across configuration changes;
     * proxyGetLastNonConfigurationInstance reads it back.
     */
    @Override
    public Object proxyOnRetainNonConfigurationInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048764, this);
            if (result != null) {
                return result.objValue;
            }
        }
        return super.onRetainNonConfigurationInstance();
    }

    /**
     * ActivityGroup's save, which also records the state of its embedded activities. No class
     * loader is set here.
     */
    @Override
    public void proxyOnSaveInstanceState(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048765, this, bundle) == null) {
            super.onSaveInstanceState(bundle);
        }
    }

    /**
     * ActivityGroup's search request handling.
     */
    @Override
    public boolean proxyOnSearchRequested() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048766, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onSearchRequested();
    }

    /**
     * Reaches ActivityGroup.onStart, which onStart skips when a target exists.
     */
    @Override
    public void proxyOnStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048767, this) == null) {
            super.onStart();
        }
    }

    /**
     * Reaches ActivityGroup.onStop, which onStop skips when a target exists.
     */
    @Override
    public void proxyOnStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048768, this) == null) {
            super.onStop();
        }
    }

    /**
     * ActivityGroup's title change handling.
     */
    @Override
    public void proxyOnTitleChanged(CharSequence sequence, int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048769, this, sequence, color) == null) {
            super.onTitleChanged(sequence, color);
        }
    }

    /**
     * ActivityGroup's touch event fallback.
     */
    @Override
    public boolean proxyOnTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048770, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * ActivityGroup's trackball event fallback.
     */
    @Override
    public boolean proxyOnTrackballEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048771, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onTrackballEvent(event);
    }

    /**
     * ActivityGroup's user interaction notice.
     */
    @Override
    public void proxyOnUserInteraction() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048772, this) == null) {
            super.onUserInteraction();
        }
    }

    /**
     * ActivityGroup's window attribute handling.
     */
    @Override
    public void proxyOnWindowAttributesChanged(WindowManager.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048773, this, params) == null) {
            super.onWindowAttributesChanged(params);
        }
    }

    /**
     * ActivityGroup's focus change handling.
     */
    @Override
    public void proxyOnWindowFocusChanged(boolean hasFocus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048774, this, hasFocus) == null) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Opens a context menu through ActivityGroup.
     */
    @Override
    public void proxyOpenContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048775, this, view) == null) {
            super.openContextMenu(view);
        }
    }

    /**
     * Opens the options menu through ActivityGroup.
     */
    @Override
    public void proxyOpenOptionsMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048776, this) == null) {
            super.openOptionsMenu();
        }
    }

    /**
     * Applies the transition through ActivityGroup.
     */
    @Override
    public void proxyOverridePendingTransition(int enterAnim, int exitAnim) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(1048777, this, enterAnim, exitAnim) == null) {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Registers the view for context menus on ActivityGroup.
     */
    @Override
    public void proxyRegisterForContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048778, this, view) == null) {
            super.registerForContextMenu(view);
        }
    }

    /**
     * Registers on this activity's context. The returned Intent is the current sticky broadcast
     * matching the filter, or null when there is none.
     */
    @Override
    public Intent proxyRegisterReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048779, this, receiver, filter);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        return super.registerReceiver(receiver, filter);
    }

    /**
     * Requests through ActivityGroup; the answers arrive at onRequestPermissionsResult, which
     * forwards them to target when present.
     */
    @Override
    public void proxyRequestPermission(String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048780, this, permissions, requestCode) == null) {
            super.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Sets a layout resource into ActivityGroup's own window.
     */
    @Override
    public void proxySetContentView(int layoutResId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048781, this, layoutResId) == null) {
            super.setContentView(layoutResId);
        }
    }

    /**
     * This class has no forwarding override of setFinishOnTouchOutside, only this proxy form.
     */
    @Override
    public void proxySetFinishOnTouchOutside(boolean finish) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048784, this, finish) == null) {
            super.setFinishOnTouchOutside(finish);
        }
    }

    /**
     * Replaces the intent ActivityGroup holds, which proxyGetIntent returns, and which getIntent
     * also returns while target is null.
     */
    @Override
    public void proxySetIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048785, this, intent) == null) {
            super.setIntent(intent);
        }
    }

    /**
     * Requests an orientation through ActivityGroup.
     */
    @Override
    public void proxySetRequestedOrientation(int orientation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048786, this, orientation) == null) {
            super.setRequestedOrientation(orientation);
        }
    }

    /**
     * Sets the title from a string resource on ActivityGroup.
     */
    @Override
    public void proxySetTitle(int titleId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048787, this, titleId) == null) {
            super.setTitle(titleId);
        }
    }

    /**
     * Sets the title color on ActivityGroup.
     */
    @Override
    public void proxySetTitleColor(int textColor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048789, this, textColor) == null) {
            super.setTitleColor(textColor);
        }
    }

    /**
     * Changes ActivityGroup's visibility.
     */
    @Override
    public void proxySetVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048790, this, visible) == null) {
            super.setVisible(visible);
        }
    }

    /**
     * NameNotFoundException from the platform propagates to the caller unchanged.
     */
    @Override
    public void proxySetVrModeEnabled(boolean enabled, ComponentName name) throws PackageManager.NameNotFoundException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZL(1048791, this, enabled, name) == null) {
            super.setVrModeEnabled(enabled, name);
        }
    }

    /**
     * Asks ActivityGroup whether to show a permission rationale.
     */
    @Override
    public boolean proxyShouldShowRequestPermissionRationale(String permission) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048792, this, permission);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Starts an activity from the proxy itself; startActivity would pass the intent to target
     * instead.
     */
    @Override
    public void proxyStartActivity(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048793, this, intent) == null) {
            super.startActivity(intent);
        }
    }

    /**
     * Starts for a result from ActivityGroup; the result returns through onActivityResult.
     */
    @Override
    public void proxyStartActivityForResult(Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048794, this, intent, requestCode) == null) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * ActivityGroup's start on behalf of a child activity.
     */
    @Override
    public void proxyStartActivityFromChild(Activity activity, Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(1048795, this, activity, intent, requestCode) == null) {
            super.startActivityFromChild(activity, intent, requestCode);
        }
    }

    /**
     * ActivityGroup's conditional start, which returns whether a new activity was launched.
     */
    @Override
    public boolean proxyStartActivityIfNeeded(Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048796, this, intent, requestCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.startActivityIfNeeded(intent, requestCode);
    }

    /**
     * invokeCommon packs all five arguments. SendIntentException from the platform propagates.
     */
    @Override
    public void proxyStartIntentSender(IntentSender sender, Intent intent, int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048797, this, new Object[]{sender, intent, flagsMask, flagsValues, extraFlags}) == null) {
            super.startIntentSender(sender, intent, flagsMask, flagsValues, extraFlags);
        }
    }

    /**
     * Six boxed arguments reach the interceptor. Without interception, ActivityGroup starts the
     * sender for a result.
     */
    @Override
    public void proxyStartIntentSenderForResult(IntentSender sender, int requestCode, Intent intent, int flagsMask,
            int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048798, this,
                new Object[]{sender, requestCode, intent, flagsMask, flagsValues, extraFlags}) == null) {
            super.startIntentSenderForResult(sender, requestCode, intent, flagsMask, flagsValues, extraFlags);
        }
    }

    public void proxyStartIntentSenderFromChild(Activity activity, IntentSender sender, int requestCode, Intent intent,
            int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048799, this,
                new Object[]{activity, sender, requestCode, intent, flagsMask, flagsValues, extraFlags}) == null) {
            super.startIntentSenderFromChild(activity, sender, requestCode, intent, flagsMask, flagsValues, extraFlags);
        }
    }

    /**
     * Starts local voice interaction through ActivityGroup.
     */
    @Override
    public void proxyStartLocalVoiceInteraction(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048800, this, bundle) == null) {
            super.startLocalVoiceInteraction(bundle);
        }
    }

    /**
     * Lets ActivityGroup manage the cursor's lifecycle.
     */
    @Override
    public void proxyStartManagingCursor(Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048801, this, cursor) == null) {
            super.startManagingCursor(cursor);
        }
    }

    /**
     * ActivityGroup's next-matching start, which returns whether another activity was found.
     */
    @Override
    public boolean proxyStartNextMatchingActivity(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048802, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.startNextMatchingActivity(intent);
    }

    /**
     * ActivityGroup's search start, with the four arguments boxed for the interceptor.
     */
    @Override
    public void proxyStartSearch(String initialQuery, boolean selectInitialQuery, Bundle bundle, boolean globalSearch) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048803, this,
                new Object[]{initialQuery, selectInitialQuery, bundle, globalSearch}) == null) {
            super.startSearch(initialQuery, selectInitialQuery, bundle, globalSearch);
        }
    }

    /**
     * Starts a service through ActivityGroup's context.
     */
    @Override
    public ComponentName proxyStartService(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048804, this, intent);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        return super.startService(intent);
    }

    /**
     * Stops local voice interaction through ActivityGroup.
     */
    @Override
    public void proxyStopLocalVoiceInteraction() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048805, this) == null) {
            super.stopLocalVoiceInteraction();
        }
    }

    /**
     * Releases the cursor from ActivityGroup's management.
     */
    @Override
    public void proxyStopManagingCursor(Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048806, this, cursor) == null) {
            super.stopManagingCursor(cursor);
        }
    }

    /**
     * Stops a service through ActivityGroup's context.
     */
    @Override
    public boolean proxyStopService(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048807, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.stopService(intent);
    }

    /**
     * Sets ActivityGroup's key event focus flag.
     */
    @Override
    public void proxyTakeKeyEvents(boolean get) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048808, this, get) == null) {
            super.takeKeyEvents(get);
        }
    }

    /**
     * Unregisters the view from ActivityGroup's context menus.
     */
    @Override
    public void proxyUnregisterForContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048809, this, view) == null) {
            super.unregisterForContextMenu(view);
        }
    }

    /**
     * Unregisters a receiver from this activity's context. A receiver that was never registered
     * does not raise an error to the caller.
     */
    @Override
    public void proxyUnregisterReceiver(BroadcastReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048810, this, receiver) == null) {
            try {
                super.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // The platform throws IllegalArgumentException for a receiver that is not
                // registered. It is absorbed here, and the trace is printed only when
                // MegUtils.isDebug() is true.
                if (MegUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Context menu registration goes to target when loaded.
     */
    @Override
    public void registerForContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048811, this, view) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.registerForContextMenu(view);
            } else {
                super.registerForContextMenu(view);
            }
        }
    }

    /**
     * Layout inflation is requested from target; proxySetContentView(int) puts a layout into
     * ActivityGroup's own window.
     */
    @Override
    public void setContentView(int layoutResId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048812, this, layoutResId) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setContentView(layoutResId);
            } else {
                super.setContentView(layoutResId);
            }
        }
    }

    /**
     * Forwarded, so the intent stored by ActivityGroup stays as it was when launched;
     * proxySetIntent changes that one.
     */
    @Override
    public void setIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048815, this, intent) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setIntent(intent);
            } else {
                super.setIntent(intent);
            }
        }
    }

    /**
     * Orientation requests go to target when loaded.
     */
    @Override
    public void setRequestedOrientation(int orientation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048816, this, orientation) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setRequestedOrientation(orientation);
            } else {
                super.setRequestedOrientation(orientation);
            }
        }
    }

    /**
     * Also called from loadTargetActivity after target is assigned, so the plugin activity's theme
     * goes to target.setTheme. A theme set while target is null goes to ActivityGroup.
     */
    @Override
    public void setTheme(int resid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048817, this, resid) == null) {
            MAContextWrapper target = this.target;
            if (target != null) {
                target.setTheme(resid);
            } else {
                super.setTheme(resid);
            }
        }
    }

    /**
     * Title from a string resource is set through target when present.
     */
    @Override
    public void setTitle(int titleId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048818, this, titleId) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setTitle(titleId);
            } else {
                super.setTitle(titleId);
            }
        }
    }

    /**
     * Title color is set through target when present.
     */
    @Override
    public void setTitleColor(int textColor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048820, this, textColor) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setTitleColor(textColor);
            } else {
                super.setTitleColor(textColor);
            }
        }
    }

    /**
     * Visibility changes go to target when loaded.
     */
    @Override
    public void setVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048821, this, visible) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setVisible(visible);
            } else {
                super.setVisible(visible);
            }
        }
    }

    /**
     * Starts are made by target once loaded; proxyStartActivity starts from ActivityGroup
     * directly.
     */
    @Override
    public void startActivity(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048822, this, intent) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.startActivity(intent);
            } else {
                super.startActivity(intent);
            }
        }
    }

    /**
     * Starts for a result through target when loaded.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048823, this, intent, requestCode) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.startActivityForResult(intent, requestCode);
            } else {
                super.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Child-initiated starts go to target when present.
     */
    @Override
    public void startActivityFromChild(Activity activity, Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(1048824, this, activity, intent, requestCode) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.startActivityFromChild(activity, intent, requestCode);
            } else {
                super.startActivityFromChild(activity, intent, requestCode);
            }
        }
    }

    /**
     * Conditional start through target, whose boolean is returned.
     */
    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048825, this, intent, requestCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.startActivityIfNeeded(intent, requestCode);
        }
        return super.startActivityIfNeeded(intent, requestCode);
    }

    /**
     * Intent sender start routed to target. SendIntentException propagates from either path.
     */
    @Override
    public void startIntentSender(IntentSender sender, Intent intent, int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048826, this, new Object[]{sender, intent, flagsMask, flagsValues, extraFlags}) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.startIntentSender(sender, intent, flagsMask, flagsValues, extraFlags);
            } else {
                super.startIntentSender(sender, intent, flagsMask, flagsValues, extraFlags);
            }
        }
    }

    /**
     * Intent sender start for a result, routed to target when loaded.
     */
    @Override
    public void startIntentSenderForResult(IntentSender sender, int requestCode, Intent intent, int flagsMask,
            int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048827, this,
                new Object[]{sender, requestCode, intent, flagsMask, flagsValues, extraFlags}) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.startIntentSenderForResult(sender, requestCode, intent, flagsMask, flagsValues, extraFlags);
            } else {
                super.startIntentSenderForResult(sender, requestCode, intent, flagsMask, flagsValues, extraFlags);
            }
        }
    }

    /**
     * Cursor management is handed to target when loaded.
     */
    @Override
    public void startManagingCursor(Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048828, this, cursor) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.startManagingCursor(cursor);
            } else {
                super.startManagingCursor(cursor);
            }
        }
    }

    /**
     * Next matching activity is started by target when present.
     */
    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048829, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.startNextMatchingActivity(intent);
        }
        return super.startNextMatchingActivity(intent);
    }

    /**
     * Search start handed to target with all four arguments.
     */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle bundle, boolean globalSearch) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048830, this,
                new Object[]{initialQuery, selectInitialQuery, bundle, globalSearch}) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.startSearch(initialQuery, selectInitialQuery, bundle, globalSearch);
            } else {
                super.startSearch(initialQuery, selectInitialQuery, bundle, globalSearch);
            }
        }
    }

    /**
     * Service start goes through target when loaded; proxyStartService uses ActivityGroup's
     * context.
     */
    @Override
    public ComponentName startService(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048831, this, intent);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.startService(intent);
        }
        return super.startService(intent);
    }

    /**
     * Cursor release is handed to target when loaded.
     */
    @Override
    public void stopManagingCursor(Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048832, this, cursor) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.stopManagingCursor(cursor);
            } else {
                super.stopManagingCursor(cursor);
            }
        }
    }

    /**
     * Service stop goes through target when present.
     */
    @Override
    public boolean stopService(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048833, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MAActivity target = this.target;
        if (target != null) {
            return target.stopService(intent);
        }
        return super.stopService(intent);
    }

    /**
     * Key event focus flag is set on target when loaded.
     */
    @Override
    public void takeKeyEvents(boolean get) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048834, this, get) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.takeKeyEvents(get);
            } else {
                super.takeKeyEvents(get);
            }
        }
    }

    /**
     * Context menu unregistration goes to target when loaded.
     */
    @Override
    public void unregisterForContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048835, this, view) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.unregisterForContextMenu(view);
            } else {
                super.unregisterForContextMenu(view);
            }
        }
    }

    /**
     * Puts a view into ActivityGroup's own window.
     */
    @Override
    public void proxySetContentView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048782, this, view) == null) {
            super.setContentView(view);
        }
    }

    /**
     * Sets a text title on ActivityGroup.
     */
    @Override
    public void proxySetTitle(CharSequence sequence) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048788, this, sequence) == null) {
            super.setTitle(sequence);
        }
    }

    /**
     * Puts a view with layout parameters into ActivityGroup's window.
     */
    @Override
    public void proxySetContentView(View view, ViewGroup.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048783, this, view, params) == null) {
            super.setContentView(view, params);
        }
    }

    /**
     * A content view is handed to target when loaded; proxySetContentView(View) uses
     * ActivityGroup.
     */
    @Override
    public void setContentView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048813, this, view) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setContentView(view);
            } else {
                super.setContentView(view);
            }
        }
    }

    /**
     * Text title is set through target when present.
     */
    @Override
    public void setTitle(CharSequence sequence) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048819, this, sequence) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setTitle(sequence);
            } else {
                super.setTitle(sequence);
            }
        }
    }

    /**
     * A view with layout parameters is handed to target when loaded.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048814, this, view, params) == null) {
            MAActivity target = this.target;
            if (target != null) {
                target.setContentView(view, params);
            } else {
                super.setContentView(view, params);
            }
        }
    }

    /**
     * Writes nothing on any path. With no interceptor, or a null result, it returns; a handled
     * call falls through to the end. The prefix, writer and arguments never reach
     * ActivityGroup.dump.
     */
    @Override
    public void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(1048587, this, prefix, descriptor, writer, args) == null) {
            return;
        }
    }

    /**
     * Returns this proxy itself, typed as Activity, so a holder of the host reaches the platform
     * object rather than target.
     */
    @Override
    public Activity getActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048593, this);
            if (result != null) {
                return (Activity) result.objValue;
            }
        }
        return this;
    }

    /**
     * Same object as getActivity, typed as ActivityGroup.
     */
    @Override
    public ActivityGroup getActivityGroup() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048594, this);
            if (result != null) {
                return (ActivityGroup) result.objValue;
            }
        }
        return this;
    }

    /**
     * Not forwarded: both this method and proxyGetChangingConfigurations report ActivityGroup's
     * value.
     */
    @Override
    public int getChangingConfigurations() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048599, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getChangingConfigurations();
    }

    /**
     * Without an interceptor this returns null instead of consulting ActivityGroup, unlike
     * getCallingActivity and proxyGetCallingPackage.
     */
    @Override
    public ComponentName proxyGetCallingActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048701, this);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        return null;
    }
}
