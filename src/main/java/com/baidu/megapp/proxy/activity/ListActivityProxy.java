/*
 * Lets a plugin's list screen run inside a ListActivity that the platform can launch. On creation
 * it reads a target package and class from the launching intent and makes sure the plugin is
 * loaded under this proxy's own class loader. It then creates the named MAListActivity from the
 * plugin's class loader and binds it to this proxy. After that, most callbacks and Activity calls
 * go to that target while it is non-null, and fall back to the ListActivity implementation when it
 * is null. A parallel set of proxyX methods goes straight to the superclass. Every method, the
 * constructor included, first offers the call to the static interceptor and runs its own body only
 * when there is no interceptor or it returns null.
 */
package com.baidu.megapp.proxy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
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
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.megapp.api.TargetActivator;
import com.baidu.megapp.ma.MAActivity;
import com.baidu.megapp.ma.MAListActivity;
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

import proxyapi.ActivityProxyInterface;

import hook.ActivityHook;

import hook.IntentClassLoaderHelper;

import reflect.ReflectInvoker;

/**
 * Proxy side of the pair: target holds the plugin activity, the plain overrides route to it, and
 * the proxyX methods from ActivityProxyInterface expose the superclass behavior of this real
 * Activity instance.
 */
public class ListActivityProxy extends ListActivity implements ActivityProxyInterface {

    /**
     * Interceptor shared by all instances. While it is null, each method runs its normal body.
     * When set, each method passes it a fixed numeric key unique to that method plus its
     * arguments, and a non-null InterceptResult ends the call. The return value is then read from
     * the field that matches the return type: booleanValue, intValue, longValue or objValue.
     */
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    /**
     * Package name of the loaded plugin, assigned in loadTargetActivity only after the plugin is
     * confirmed loaded. proxyGetContentResolver hands it to the wrapping ContentResolver, so a
     * wrapper built before loading gets null.
     */
    public String mPackageName;

    /**
     * The plugin activity this proxy drives. It is null until loadTargetActivity creates it and
     * stays null if that fails before the assignment. Nearly every override tests it to choose
     * between the target and super, so null means plain ListActivity behavior.
     */
    public MAListActivity target;

    /**
     * No plugin state is set up at construction; target and mPackageName stay null until onCreate
     * runs loadTargetActivity.
     */
    public ListActivityProxy() {
        super();
        // Titan hot-fix hook for the constructor
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A fresh InitContext carries state between the two interceptor calls. invokeUnInit
            // runs first and fills in flag. Only when bit 0 of flag is set does the context
            // receive this instance, after which invokeInitBody runs; super() has already
            // completed by then.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    /**
     * Resolves and creates the plugin activity named in the launching intent. It returns at once
     * if a target exists or the activity is finishing, and it finishes when the intent or the
     * package extra is missing. If the plugin is not loaded under this class loader, it restarts
     * through TargetActivator; otherwise it creates the target from the plugin's loader. Every
     * early exit leaves target null, and onCreate clears target first so this method does the work
     * again.
     */
    public void loadTargetActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048626, this) != null) {
            return;
        }
        // super.isFinishing() is read directly, so the answer comes from this activity itself
        // rather than from the target-aware, interceptable isFinishing override.
        if ((target != null) || super.isFinishing()) {
            return;
        }

        // target is null at this point, so getIntent() falls through to super and yields the
        // intent that launched this proxy.
        final Intent intent = getIntent();

        // With no intent there is nothing to resolve. finish() takes its super.finish() branch
        // here because no target is bound yet.
        if (intent == null) {
            finish();
            return;
        }

        String targetPackagename = null;
        String targetClass = null;

        // A RuntimeException while reading the extras is swallowed and leaves both names null. The
        // empty-package check below then turns that into finish().
        try {
            targetClass = intent.getStringExtra("megapp_extra_target_activity");
            targetPackagename = intent.getStringExtra("megapp_extra_target_pacakgename");
        } catch (RuntimeException e) {
        }

        // TextUtils.isEmpty treats null and a zero-length string alike, so a missing package extra
        // ends the activity without touching PluginManager.
        if (TextUtils.isEmpty(targetPackagename)) {
            finish();
            return;
        }

        // A plugin already loaded under a different class loader than this proxy's is unloaded, so
        // the next check sees it as not loaded and takes the restart path. getClassLoader() still
        // returns the proxy's own loader here because target is null.
        if (PluginManager.isPluginLoaded(targetPackagename)) {
            if (!PluginManager.isSameClassLoader(targetPackagename, getClassLoader())) {
                PluginManager.unloadPlugin(targetPackagename);
            }
        }

        // This branch covers a plugin that was never loaded or was just unloaded. The proxy
        // finishes itself, then passes a retargeted copy of its launch intent to TargetActivator,
        // which loads the plugin and starts it again.
        if (!PluginManager.isPluginLoaded(targetPackagename)) {
            finish();

            // ComponentName rejects a null class name, so a missing class extra becomes a
            // zero-length name before the component is built.
            if (TextUtils.isEmpty(targetClass)) {
                targetClass = "";
            }
            // The copy constructor keeps the component change and the edits by
            // Util.genProxyExtIntent off the intent this proxy still holds.
            Intent newIntent = new Intent(getIntent());
            newIntent.setComponent(new ComponentName(targetPackagename, targetClass));
            Util.genProxyExtIntent(this, newIntent);
            TargetActivator.loadTargetAndRunForReboot(this, newIntent);
            return;
        }

        if (!TextUtils.isEmpty(targetPackagename)) {
            // Recorded only after the plugin is known to be loaded under the right class loader;
            // proxyGetContentResolver reads it later.
            mPackageName = targetPackagename;
        }
        // Any exception here is printed and ignored, for example a missing class, a class that is
        // not a MAListActivity, or a failed instantiation. If it happens before the assignment,
        // target stays null and onCreate falls back to super.onCreate on the proxy.
        try {
            mTargetClassLoader = PluginManager.getPlugin(targetPackagename).classLoader;
            // The launch intent is paired with the plugin's class loader through
            // IntentClassLoaderHelper before the target class is created from that same loader.
            IntentClassLoaderHelper.setClassLoader(intent, mTargetClassLoader);
            // asSubclass throws ClassCastException for a class that does not extend
            // MAListActivity, before newInstance runs. newInstance needs an accessible no-argument
            // constructor on the plugin class.
            target = (MAListActivity) mTargetClassLoader.loadClass(targetClass)
                    .asSubclass(MAListActivity.class).newInstance();
            // The target learns its proxy and its package before the theme is set below, and
            // before onCreate calls onCreateBase on it.
            target.setActivityProxy(this);
            target.setTargetPackagename(targetPackagename);
            // target is already assigned, so this setTheme call runs the override's target branch
            // and reaches target.setTheme, not the superclass. The theme id comes from the
            // plugin's record for targetClass.
            setTheme(PluginManager.getPlugin(targetPackagename).getActivityTheme(targetClass));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Class loader of the loaded plugin. loadTargetActivity assigns it and uses it to load the
     * target class; if getPlugin throws first, the field keeps its earlier value.
     */
    public ClassLoader mTargetClassLoader;

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(1048587, this, prefix, fd, writer, args) == null) {
            return;
        }
    }

    /**
     * With a target bound, finishing is delegated to it; proxyFinish reaches super.finish()
     * whatever the state. Before loading, including the early exits of loadTargetActivity, this
     * goes straight to super.finish().
     */
    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048589, this) == null) {
            if (target != null) {
                target.finish();
            } else {
                super.finish();
            }
        }
    }

    /**
     * Closing an activity started with requestCode is delegated to the target when one is bound;
     * proxyFinishActivity always uses the superclass.
     */
    @Override
    public void finishActivity(int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048590, this, requestCode) == null) {
            if (target != null) {
                target.finishActivity(requestCode);
            } else {
                super.finishActivity(requestCode);
            }
        }
    }

    /**
     * The child and requestCode pass unchanged to the target, or to ListActivity when no target is
     * bound; the interceptor gets them through invokeLI.
     */
    @Override
    public void finishActivityFromChild(Activity child, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048591, this, child, requestCode) == null) {
            if (target != null) {
                target.finishActivityFromChild(child, requestCode);
            } else {
                super.finishActivityFromChild(child, requestCode);
            }
        }
    }

    /**
     * A child's finish request is routed to the target when one exists, otherwise to ListActivity;
     * proxyFinishFromChild skips the target.
     */
    @Override
    public void finishFromChild(Activity child) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048592, this, child) == null) {
            if (target != null) {
                target.finishFromChild(child);
            } else {
                super.finishFromChild(child);
            }
        }
    }

    /**
     * Returns the bound plugin activity typed as MAActivity, or null before loading or after a
     * failed load; when intercepted, objValue is cast and returned instead.
     */
    @Override
    public MAActivity getTarget() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048616, this);
            if (result != null) {
                return (MAActivity) result.objValue;
            }
        }
        return target;
    }

    /**
     * Returns the same field as getTarget, but under its own interceptor key, so the interceptor
     * can treat the two independently.
     */
    public MAActivity getMAActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048606, this);
            if (result != null) {
                return (MAActivity) result.objValue;
            }
        }
        return target;
    }

    /**
     * Returns this proxy, the platform Activity, unlike getTarget, which returns the plugin
     * object.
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
     * Service binding goes through the target when one is bound, and the boolean is whatever that
     * path reports. proxyBindService calls the superclass binding directly.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(1048577, this, service, conn, flags);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.bindService(service, conn, flags);
        } else {
            return super.bindService(service, conn, flags);
        }
    }

    /**
     * Forwards to the target when bound; an intercepted call returns booleanValue without touching
     * either path.
     */
    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048841, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.startNextMatchingActivity(intent);
        } else {
            return super.startNextMatchingActivity(intent);
        }
    }

    /**
     * The five arguments are boxed into an Object array for invokeCommon, with the ints autoboxed.
     * SendIntentException from either the target or super reaches the caller.
     */
    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues,
                                  int extraFlags) throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048838, this,
                new Object[]{intent, fillInIntent, flagsMask, flagsValues, extraFlags}) == null) {
            if (target != null) {
                target.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
            } else {
                super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
            }
        }
    }

    /**
     * Same routing as startIntentSender with an added requestCode. Six arguments go to
     * invokeCommon in declaration order.
     */
    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent,
                                           int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048839, this,
                new Object[]{intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags}) == null) {
            if (target != null) {
                target.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues,
                        extraFlags);
            } else {
                super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues,
                        extraFlags);
            }
        }
    }

    /**
     * The ComponentName comes from the target's startService when one is bound, otherwise from the
     * superclass; proxyStartService always uses the latter.
     */
    @Override
    public ComponentName startService(Intent service) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048843, this, service);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        if (target != null) {
            return target.startService(service);
        } else {
            return super.startService(service);
        }
    }

    /**
     * The task id comes from the target when one is bound; proxyGetTaskId reads the proxy's own.
     */
    @Override
    public int getTaskId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048617, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (target != null) {
            return target.getTaskId();
        } else {
            return super.getTaskId();
        }
    }

    /**
     * requestCode, the intent and flags are boxed for invokeCommon. The PendingIntent comes from
     * the target when one is bound, otherwise from the superclass.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent intent, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048580, this,
                    new Object[]{requestCode, intent, flags});
            if (result != null) {
                return (PendingIntent) result.objValue;
            }
        }
        if (target != null) {
            return target.createPendingResult(requestCode, intent, flags);
        } else {
            return super.createPendingResult(requestCode, intent, flags);
        }
    }

    /**
     * Stopping a service is routed like startService: to the target when bound, otherwise to
     * super; proxyStopService bypasses the target.
     */
    @Override
    public boolean stopService(Intent service) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048845, this, service);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.stopService(service);
        } else {
            return super.stopService(service);
        }
    }

    /**
     * The boolean goes to the interceptor through invokeZ. Without interception it reaches the
     * target or, when none is bound, the superclass.
     */
    @Override
    public void takeKeyEvents(boolean alwaysShow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048846, this, alwaysShow) == null) {
            if (target != null) {
                target.takeKeyEvents(alwaysShow);
            } else {
                super.takeKeyEvents(alwaysShow);
            }
        }
    }

    /**
     * Adds content through the target when one is bound; proxyAddContentView attaches the view to
     * this proxy's own window.
     */
    @Override
    public void addContentView(View v, ViewGroup.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, v, params) == null) {
            if (target != null) {
                target.addContentView(v, params);
            } else {
                super.addContentView(v, params);
            }
        }
    }

    /**
     * Calls ListActivity.addContentView directly, so code reached through the addContentView
     * override can use it without being routed back into the target.
     */
    @Override
    public void proxyAddContentView(View view, ViewGroup.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048688, this, view, params) == null) {
            super.addContentView(view, params);
        }
    }

    /**
     * Superclass binding only. Unlike the bindService override, it never consults target; the
     * interceptor key differs from the override's.
     */
    @Override
    public boolean proxyBindService(Intent intent, ServiceConnection conn, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(1048689, this, intent, conn, flags);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.bindService(intent, conn, flags);
    }

    /**
     * Checks the permission through the superclass on this proxy's own context; an intercepted
     * call returns intValue.
     */
    @Override
    public int proxyCheckSelfPermission(String permission) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048690, this, permission);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.checkSelfPermission(permission);
    }

    /**
     * Closing the context menu is delegated to the target when one is bound; proxyCloseContextMenu
     * acts on the proxy's window.
     */
    @Override
    public void closeContextMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            if (target != null) {
                target.closeContextMenu();
            } else {
                super.closeContextMenu();
            }
        }
    }

    /**
     * Closes the context menu through ListActivity, skipping the target branch of
     * closeContextMenu.
     */
    @Override
    public void proxyCloseContextMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048691, this) == null) {
            super.closeContextMenu();
        }
    }

    /**
     * Closing the options menu is delegated to the target when one is bound, otherwise handled by
     * the superclass.
     */
    @Override
    public void closeOptionsMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            if (target != null) {
                target.closeOptionsMenu();
            } else {
                super.closeOptionsMenu();
            }
        }
    }

    /**
     * Closes the options menu through ListActivity without consulting target.
     */
    @Override
    public void proxyCloseOptionsMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048692, this) == null) {
            super.closeOptionsMenu();
        }
    }

    /**
     * Creates the pending result on this proxy through the superclass. The three arguments are
     * boxed for the interceptor as in createPendingResult.
     */
    @Override
    public PendingIntent proxyCreatePendingResult(int requestCode, Intent data, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048693, this,
                    new Object[]{requestCode, data, flags});
            if (result != null) {
                return (PendingIntent) result.objValue;
            }
        }
        return super.createPendingResult(requestCode, data, flags);
    }

    /**
     * Generic motion events go to the target, whose boolean tells the framework whether the event
     * was consumed.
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
        if (target != null) {
            return target.dispatchGenericMotionEvent(event);
        } else {
            return super.dispatchGenericMotionEvent(event);
        }
    }

    /**
     * Key events reach the superclass dispatch only when no target is bound or through
     * proxyDispatchKeyEvent; otherwise the target decides.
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
        if (target != null) {
            return target.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Runs ListActivity's key dispatch on this proxy. Along that path the framework calls this
     * class's onKeyDown and onKeyUp overrides, which in turn route to the target when one is
     * bound.
     */
    @Override
    public boolean proxyDispatchKeyEvent(KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048694, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Keyboard shortcut events are forwarded to the target when one is bound; there is no proxyX
     * twin for this one.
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
        if (target != null) {
            return target.dispatchKeyShortcutEvent(event);
        } else {
            return super.dispatchKeyShortcutEvent(event);
        }
    }

    /**
     * Accessibility population is delegated to the target when one is bound; the boolean result
     * follows the framework's meaning for this call.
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
        if (target != null) {
            return target.dispatchPopulateAccessibilityEvent(event);
        } else {
            return super.dispatchPopulateAccessibilityEvent(event);
        }
    }

    /**
     * Populates the accessibility event through the superclass on this proxy; intercepted calls
     * return booleanValue.
     */
    @Override
    public boolean proxyDispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048695, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Touch events go to the target first; the superclass dispatch, with its calls into
     * onUserInteraction and onTouchEvent, runs only when no target is bound or through
     * proxyDispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048585, this, ev);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Calls ListActivity.dispatchTouchEvent. On that path the framework calls the
     * onUserInteraction and onTouchEvent overrides below, so the target still sees those callbacks
     * when one is bound.
     */
    @Override
    public boolean proxyDispatchTouchEvent(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048696, this, ev);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Trackball events are delegated to the target when one is bound, otherwise to the superclass.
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
        if (target != null) {
            return target.dispatchTrackballEvent(event);
        } else {
            return super.dispatchTrackballEvent(event);
        }
    }

    /**
     * Superclass trackball dispatch; along it the framework may call onTrackballEvent, which
     * routes back to the target when one is bound.
     */
    @Override
    public boolean proxyDispatchTrackballEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048697, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.dispatchTrackballEvent(event);
    }

    /**
     * Enters picture-in-picture on this proxy through the superclass; there is no target-routing
     * twin.
     */
    @Override
    public void proxyEnterPictureInPictureMode() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048698, this) == null) {
            super.enterPictureInPictureMode();
        }
    }

    /**
     * View lookup goes through the target when one is bound; proxyFindViewById searches the
     * proxy's own window directly.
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
        if (target != null) {
            return target.findViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    /**
     * Searches the proxy's own content through ListActivity.findViewById and never consults
     * target.
     */
    @Override
    public View proxyFindViewById(int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048699, this, id);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return super.findViewById(id);
    }

    /**
     * The only route to super.finish() while a target is bound, since finish() then delegates to
     * the target.
     */
    @Override
    public void proxyFinish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048700, this) == null) {
            super.finish();
        }
    }

    /**
     * Finishes the activity started with requestCode through the superclass, bypassing the target
     * branch of finishActivity.
     */
    @Override
    public void proxyFinishActivity(int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048701, this, requestCode) == null) {
            super.finishActivity(requestCode);
        }
    }

    /**
     * Superclass handling of a child's finishActivity request, without the target branch.
     */
    @Override
    public void proxyFinishActivityFromChild(Activity child, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048702, this, child, requestCode) == null) {
            super.finishActivityFromChild(child, requestCode);
        }
    }

    /**
     * Superclass handling of a child's finish request; finishFromChild would route it to the
     * target instead.
     */
    @Override
    public void proxyFinishFromChild(Activity child) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048703, this, child) == null) {
            super.finishFromChild(child);
        }
    }

    /**
     * Returns the target's application context when one is bound. proxyGetContentResolver calls
     * this, so its wrapper gets the target's context after loading.
     */
    @Override
    public Context getApplicationContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048594, this);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        if (target != null) {
            return target.getApplicationContext();
        } else {
            return super.getApplicationContext();
        }
    }

    /**
     * Asset lookups go to the target when one is bound; proxyX has no assets twin, so
     * super.getAssets() is reached only while target is null.
     */
    @Override
    public AssetManager getAssets() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048595, this);
            if (result != null) {
                return (AssetManager) result.objValue;
            }
        }
        if (target != null) {
            return target.getAssets();
        } else {
            return super.getAssets();
        }
    }

    /**
     * The calling activity is reported by the target when one is bound; proxyGetCallingActivity
     * gives another route.
     */
    @Override
    public ComponentName getCallingActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048596, this);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        if (target != null) {
            return target.getCallingActivity();
        } else {
            return super.getCallingActivity();
        }
    }

    /**
     * The calling package comes from the target when one is bound; proxyGetCallingPackage returns
     * the superclass value.
     */
    @Override
    public String getCallingPackage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048597, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (target != null) {
            return target.getCallingPackage();
        } else {
            return super.getCallingPackage();
        }
    }

    /**
     * Returns the target's loader when one is bound, otherwise the proxy's own. loadTargetActivity
     * relies on the latter for its same-loader check, and the saved-state methods use this value
     * for their bundles.
     */
    @Override
    public ClassLoader getClassLoader() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048599, this);
            if (result != null) {
                return (ClassLoader) result.objValue;
            }
        }
        if (target != null) {
            return target.getClassLoader();
        } else {
            return super.getClassLoader();
        }
    }

    /**
     * The focused view is reported by the target when one is bound; proxyGetCurrentFocus reads the
     * proxy's window.
     */
    @Override
    public View getCurrentFocus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048600, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        if (target != null) {
            return target.getCurrentFocus();
        } else {
            return super.getCurrentFocus();
        }
    }

    /**
     * Before loading this returns the launch intent, which loadTargetActivity reads; once a target
     * is bound it returns the target's intent. proxyGetIntent always returns the proxy's own.
     */
    @Override
    public Intent getIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048601, this);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        if (target != null) {
            return target.getIntent();
        } else {
            return super.getIntent();
        }
    }

    /**
     * The inflater comes from the target when one is bound, otherwise from the superclass.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048602, this);
            if (result != null) {
                return (LayoutInflater) result.objValue;
            }
        }
        if (target != null) {
            return target.getLayoutInflater();
        } else {
            return super.getLayoutInflater();
        }
    }

    /**
     * Returns the target's adapter when one is bound; proxyGetListAdapter reads the adapter set on
     * this ListActivity.
     */
    @Override
    public ListAdapter getListAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048603, this);
            if (result != null) {
                return (ListAdapter) result.objValue;
            }
        }
        if (target != null) {
            return target.getListAdapter();
        } else {
            return super.getListAdapter();
        }
    }

    /**
     * Returns the target's ListView when one is bound; proxyGetListView returns the ListView of
     * this proxy's content.
     */
    @Override
    public ListView getListView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048604, this);
            if (result != null) {
                return (ListView) result.objValue;
            }
        }
        if (target != null) {
            return target.getListView();
        } else {
            return super.getListView();
        }
    }

    /**
     * The local class name is reported by the target when one is bound; otherwise it is derived
     * from this proxy class.
     */
    @Override
    public String getLocalClassName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048605, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (target != null) {
            return target.getLocalClassName();
        } else {
            return super.getLocalClassName();
        }
    }

    /**
     * The menu inflater comes from the target when one is bound, otherwise from the superclass.
     */
    @Override
    public MenuInflater getMenuInflater() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048607, this);
            if (result != null) {
                return (MenuInflater) result.objValue;
            }
        }
        if (target != null) {
            return target.getMenuInflater();
        } else {
            return super.getMenuInflater();
        }
    }

    /**
     * PackageManager lookups go through the target when one is bound; proxyGetPackageManager
     * returns the proxy's.
     */
    @Override
    public PackageManager getPackageManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048608, this);
            if (result != null) {
                return (PackageManager) result.objValue;
            }
        }
        if (target != null) {
            return target.getPackageManager();
        } else {
            return super.getPackageManager();
        }
    }

    /**
     * The mode is passed unchanged; the preferences come from the target when one is bound, so
     * their file is chosen by the target.
     */
    @Override
    public SharedPreferences getPreferences(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048609, this, mode);
            if (result != null) {
                return (SharedPreferences) result.objValue;
            }
        }
        if (target != null) {
            return target.getPreferences(mode);
        } else {
            return super.getPreferences(mode);
        }
    }

    /**
     * Orientation is reported by the target when one is bound; proxyGetRequestedOrientation reads
     * the proxy's own setting.
     */
    @Override
    public int getRequestedOrientation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048610, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (target != null) {
            return target.getRequestedOrientation();
        } else {
            return super.getRequestedOrientation();
        }
    }

    /**
     * Resources come from the target when one is bound, so lookups through this proxy resolve
     * against whatever the target supplies.
     */
    @Override
    public Resources getResources() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048611, this);
            if (result != null) {
                return (Resources) result.objValue;
            }
        }
        if (target != null) {
            return target.getResources();
        } else {
            return super.getResources();
        }
    }

    /**
     * The id is a long, so an intercepted call returns longValue; otherwise it comes from the
     * target's selection when one is bound.
     */
    @Override
    public long getSelectedItemId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048612, this);
            if (result != null) {
                return result.longValue;
            }
        }
        if (target != null) {
            return target.getSelectedItemId();
        } else {
            return super.getSelectedItemId();
        }
    }

    /**
     * Selection position comes from the target when one is bound, otherwise from this
     * ListActivity's list.
     */
    @Override
    public int getSelectedItemPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048613, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (target != null) {
            return target.getSelectedItemPosition();
        } else {
            return super.getSelectedItemPosition();
        }
    }

    /**
     * Name and mode pass unchanged to the target when one is bound; the interceptor gets them
     * through invokeLI.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048614, this, name, mode);
            if (result != null) {
                return (SharedPreferences) result.objValue;
            }
        }
        if (target != null) {
            return target.getSharedPreferences(name, mode);
        } else {
            return super.getSharedPreferences(name, mode);
        }
    }

    /**
     * The service name passes unchanged. An intercepted result is returned as objValue without a
     * cast, since the return type is Object.
     */
    @Override
    public Object getSystemService(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048615, this, name);
            if (result != null) {
                return result.objValue;
            }
        }
        if (target != null) {
            return target.getSystemService(name);
        } else {
            return super.getSystemService(name);
        }
    }

    /**
     * The theme is reported by the target when one is bound. loadTargetActivity sets it through
     * setTheme after binding, so both sides go to the target.
     */
    @Override
    public Resources.Theme getTheme() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048618, this);
            if (result != null) {
                return (Resources.Theme) result.objValue;
            }
        }
        if (target != null) {
            return target.getTheme();
        } else {
            return super.getTheme();
        }
    }

    /**
     * Wallpaper height hint comes from the target when one is bound, otherwise from the
     * superclass.
     */
    @Override
    public int getWallpaperDesiredMinimumHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048619, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (target != null) {
            return target.getWallpaperDesiredMinimumHeight();
        } else {
            return super.getWallpaperDesiredMinimumHeight();
        }
    }

    /**
     * Wallpaper width hint comes from the target when one is bound, otherwise from the superclass.
     */
    @Override
    public int getWallpaperDesiredMinimumWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048620, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (target != null) {
            return target.getWallpaperDesiredMinimumWidth();
        } else {
            return super.getWallpaperDesiredMinimumWidth();
        }
    }

    @Override
    public ComponentName proxyGetCallingActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048705, this);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        return null;
    }

    /**
     * Returns the superclass's calling package for this proxy, without the target branch.
     */
    @Override
    public String proxyGetCallingPackage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048706, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return super.getCallingPackage();
    }

    /**
     * Unlike the neighbouring getters, this never consults target. It and
     * proxyGetChangingConfigurations both return the superclass value and differ only in their
     * interceptor keys.
     */
    @Override
    public int getChangingConfigurations() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048598, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getChangingConfigurations();
    }

    @Override
    public int proxyGetChangingConfigurations() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048707, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getChangingConfigurations();
    }

    /**
     * Builds a new wrapper on each call from getApplicationContext(), which is the target's once
     * one is bound, this activity's ContentResolver and mPackageName, which is null before loading
     * succeeds.
     */
    @Override
    public ContentResolver proxyGetContentResolver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048708, this);
            if (result != null) {
                return (ContentResolver) result.objValue;
            }
        }
        return new ContentResolver(getApplicationContext(), getContentResolver(), mPackageName);
    }

    /**
     * Reads the focused view of the proxy's own window.
     */
    @Override
    public View proxyGetCurrentFocus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048709, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return super.getCurrentFocus();
    }

    /**
     * Returns the intent held by the proxy itself, such as the launch intent, even after a target
     * is bound.
     */
    @Override
    public Intent proxyGetIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048710, this);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        return super.getIntent();
    }

    /**
     * Returns the superclass's retained non-configuration object; an intercepted result comes back
     * as objValue.
     */
    public Object proxyGetLastNonConfigurationInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048711, this);
            if (result != null) {
                return result.objValue;
            }
        }
        return super.getLastNonConfigurationInstance();
    }

    /**
     * Returns the superclass inflater for this proxy.
     */
    @Override
    public LayoutInflater proxyGetLayoutInflater() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048712, this);
            if (result != null) {
                return (LayoutInflater) result.objValue;
            }
        }
        return super.getLayoutInflater();
    }

    /**
     * Adapter currently set on this ListActivity, as stored by proxySetListAdapter or by
     * setListAdapter while no target is bound.
     */
    @Override
    public ListAdapter proxyGetListAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048713, this);
            if (result != null) {
                return (ListAdapter) result.objValue;
            }
        }
        return super.getListAdapter();
    }

    /**
     * ListView of this proxy's content. ListActivity.getListView builds default content when none
     * is set yet, so the first call may create it.
     */
    @Override
    public ListView proxyGetListView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048714, this);
            if (result != null) {
                return (ListView) result.objValue;
            }
        }
        return super.getListView();
    }

    /**
     * Local class name of this proxy class itself.
     */
    @Override
    public String proxyGetLocalClassName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048715, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return super.getLocalClassName();
    }

    /**
     * Menu inflater of the proxy, skipping the target.
     */
    @Override
    public MenuInflater proxyGetMenuInflater() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048716, this);
            if (result != null) {
                return (MenuInflater) result.objValue;
            }
        }
        return super.getMenuInflater();
    }

    /**
     * PackageManager of the proxy's own context.
     */
    @Override
    public PackageManager proxyGetPackageManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048717, this);
            if (result != null) {
                return (PackageManager) result.objValue;
            }
        }
        return super.getPackageManager();
    }

    /**
     * The proxy's own per-activity preferences for the given mode.
     */
    @Override
    public SharedPreferences proxyGetPreferences(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048718, this, mode);
            if (result != null) {
                return (SharedPreferences) result.objValue;
            }
        }
        return super.getPreferences(mode);
    }

    /**
     * Orientation requested on the proxy, as opposed to the target's answer.
     */
    @Override
    public int proxyGetRequestedOrientation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048719, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getRequestedOrientation();
    }

    /**
     * Selected row id from the proxy's own list; the interceptor path returns longValue.
     */
    @Override
    public long proxyGetSelectedItemId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048720, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return super.getSelectedItemId();
    }

    /**
     * Selected position from the proxy's own list.
     */
    @Override
    public int proxyGetSelectedItemPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048721, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getSelectedItemPosition();
    }

    /**
     * Named preferences from the proxy's context; name and mode pass unchanged.
     */
    @Override
    public SharedPreferences proxyGetSharedPreferences(String name, int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048722, this, name, mode);
            if (result != null) {
                return (SharedPreferences) result.objValue;
            }
        }
        return super.getSharedPreferences(name, mode);
    }

    /**
     * System service lookup on the proxy's own context.
     */
    @Override
    public Object proxyGetSystemService(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048723, this, name);
            if (result != null) {
                return result.objValue;
            }
        }
        return super.getSystemService(name);
    }

    /**
     * Task id of the proxy activity.
     */
    @Override
    public int proxyGetTaskId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048724, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getTaskId();
    }

    /**
     * Wallpaper height hint from the superclass.
     */
    @Override
    public int proxyGetWallpaperDesiredMinimumHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048725, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getWallpaperDesiredMinimumHeight();
    }

    /**
     * Wallpaper width hint from the superclass.
     */
    @Override
    public int proxyGetWallpaperDesiredMinimumWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048726, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return super.getWallpaperDesiredMinimumWidth();
    }

    /**
     * Returns the target's window when one is bound; proxyGetWindow returns the proxy's own, which
     * the platform attached to this activity.
     */
    @Override
    public Window getWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048621, this);
            if (result != null) {
                return (Window) result.objValue;
            }
        }
        if (target != null) {
            return target.getWindow();
        } else {
            return super.getWindow();
        }
    }

    /**
     * The window the platform created for this proxy, never the target's.
     */
    @Override
    public Window proxyGetWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048727, this);
            if (result != null) {
                return (Window) result.objValue;
            }
        }
        return super.getWindow();
    }

    /**
     * Window manager from the target when one is bound, otherwise from the superclass.
     */
    @Override
    public WindowManager getWindowManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048622, this);
            if (result != null) {
                return (WindowManager) result.objValue;
            }
        }
        if (target != null) {
            return target.getWindowManager();
        } else {
            return super.getWindowManager();
        }
    }

    /**
     * Window manager of the proxy itself.
     */
    @Override
    public WindowManager proxyGetWindowManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048728, this);
            if (result != null) {
                return (WindowManager) result.objValue;
            }
        }
        return super.getWindowManager();
    }

    /**
     * Focus state is reported by the target when one is bound.
     */
    @Override
    public boolean hasWindowFocus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048623, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.hasWindowFocus();
        } else {
            return super.hasWindowFocus();
        }
    }

    /**
     * Whether this proxy's own window has focus.
     */
    @Override
    public boolean proxyHasWindowFocus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048729, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.hasWindowFocus();
    }

    /**
     * Application context of the proxy, while getApplicationContext would return the target's when
     * one is bound.
     */
    @Override
    public Context proxyGetApplicationContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048704, this);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        return super.getApplicationContext();
    }

    /**
     * Reports the target's finishing state when one is bound. loadTargetActivity does not use this
     * override and reads super.isFinishing() instead.
     */
    @Override
    public boolean isFinishing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048624, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.isFinishing();
        } else {
            return super.isFinishing();
        }
    }

    /**
     * Finishing state of the proxy activity itself.
     */
    @Override
    public boolean proxyIsFinishing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048730, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isFinishing();
    }

    /**
     * Multi-window state read from the superclass for this proxy.
     */
    @Override
    public boolean proxyIsInMultiWindowMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048731, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isInMultiWindowMode();
    }

    /**
     * Picture-in-picture state read from the superclass for this proxy.
     */
    @Override
    public boolean proxyIsInPictureInPictureMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048732, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isInPictureInPictureMode();
    }

    /**
     * Local voice interaction support as reported by the superclass.
     */
    @Override
    public boolean proxyIsLocalVoiceInteractionSupported() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048733, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isLocalVoiceInteractionSupported();
    }

    /**
     * Whether the target is the root of its task, when one is bound; otherwise the proxy's own
     * answer.
     */
    @Override
    public boolean isTaskRoot() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048625, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.isTaskRoot();
        } else {
            return super.isTaskRoot();
        }
    }

    /**
     * Whether the proxy is the root of its task.
     */
    @Override
    public boolean proxyIsTaskRoot() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048734, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.isTaskRoot();
    }

    /**
     * The nonRoot flag goes to the interceptor through invokeZ and, without interception, to the
     * target or to the superclass.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(1048627, this, nonRoot);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.moveTaskToBack(nonRoot);
        } else {
            return super.moveTaskToBack(nonRoot);
        }
    }

    /**
     * Moves the proxy's task to the back through the superclass.
     */
    @Override
    public boolean proxyMoveTaskToBack(boolean nonRoot) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(1048735, this, nonRoot);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Results arriving at this proxy are delivered to the target by reflection, by method name and
     * with the int, int, Intent parameter types of the declared signature.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048628, this, requestCode, resultCode, data) == null) {
            if (target != null) {
                ReflectInvoker.invoke(target, "onActivityResult", new Class[] {
                        int.class, int.class, Intent.class
                },
                        new Object[] {
                                requestCode, resultCode, data
                        });
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Lets the superclass handle an activity result on the proxy, skipping the reflective delivery
     * to the target.
     */
    @Override
    public void proxyOnActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048736, this, requestCode, resultCode, data) == null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * theme, resid and first are boxed once for the interceptor and again for the reflective call.
     * The Class array uses int.class and boolean.class to match the primitive signature.
     */
    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048629, this, new Object[]{theme, resid, first}) == null) {
            if (target != null) {
                ReflectInvoker.invoke(target, "onApplyThemeResource", new Class[] {
                        Resources.Theme.class, int.class, boolean.class
                },
                        new Object[] {
                                theme, resid, first
                        });
            } else {
                super.onApplyThemeResource(theme, resid, first);
            }
        }
    }

    /**
     * Superclass theme application on the proxy. The interceptor receives the three values boxed
     * in declaration order.
     */
    @Override
    public void proxyOnApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048737, this, new Object[]{theme, resid, first}) == null) {
            super.onApplyThemeResource(theme, resid, first);
        }
    }

    /**
     * Window attachment is reported to the target when one is bound; the superclass callback runs
     * only without one or through proxyOnAttachedToWindow.
     */
    @Override
    public void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048630, this) == null) {
            if (target != null) {
                target.onAttachedToWindow();
            } else {
                super.onAttachedToWindow();
            }
        }
    }

    /**
     * Runs ListActivity.onAttachedToWindow on the proxy.
     */
    @Override
    public void proxyOnAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048738, this) == null) {
            super.onAttachedToWindow();
        }
    }

    /**
     * Back presses are handed to the target when one is bound. The superclass default, which
     * finishes this activity, runs only without a target or through proxyOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048631, this) == null) {
            if (target != null) {
                target.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Superclass back handling, which ends up in finishing the proxy activity itself.
     */
    @Override
    public void proxyOnBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048739, this) == null) {
            super.onBackPressed();
        }
    }

    /**
     * A child's title change is delivered to the target reflectively, with the Activity and
     * CharSequence parameter types.
     */
    @Override
    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048632, this, childActivity, title) == null) {
            if (target != null) {
                ReflectInvoker.invoke(target, "onChildTitleChanged", new Class[] {
                        Activity.class, CharSequence.class
                },
                        new Object[] {
                                childActivity, title
                        });
            } else {
                super.onChildTitleChanged(childActivity, title);
            }
        }
    }

    /**
     * Superclass handling of a child title change on the proxy.
     */
    @Override
    public void proxyOnChildTitleChanged(Activity childActivity, CharSequence title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048740, this, childActivity, title) == null) {
            super.onChildTitleChanged(childActivity, title);
        }
    }

    /**
     * Configuration changes go to the target when one is bound; proxyOnConfigurationChanged lets
     * the superclass update the proxy.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048633, this, newConfig) == null) {
            if (target != null) {
                target.onConfigurationChanged(newConfig);
            } else {
                super.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Runs ListActivity.onConfigurationChanged on the proxy.
     */
    @Override
    public void proxyOnConfigurationChanged(Configuration newConfig) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048741, this, newConfig) == null) {
            super.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The framework calls this after the content view changes; the notice reaches the target when
     * one is bound.
     */
    @Override
    public void onContentChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048634, this) == null) {
            if (target != null) {
                target.onContentChanged();
            } else {
                super.onContentChanged();
            }
        }
    }

    /**
     * Superclass content-changed handling. For a ListActivity this is where the list view is found
     * in the new content.
     */
    @Override
    public void proxyOnContentChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048742, this) == null) {
            super.onContentChanged();
        }
    }

    /**
     * The context menu selection is decided by the target when one is bound; its boolean tells the
     * framework whether the item was handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048635, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onContextItemSelected(item);
        } else {
            return super.onContextItemSelected(item);
        }
    }

    /**
     * Superclass context item handling on the proxy.
     */
    @Override
    public boolean proxyOnContextItemSelected(MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048743, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Context menu close notices go to the target when one is bound.
     */
    @Override
    public void onContextMenuClosed(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048636, this, menu) == null) {
            if (target != null) {
                target.onContextMenuClosed(menu);
            } else {
                super.onContextMenuClosed(menu);
            }
        }
    }

    /**
     * Superclass context menu close handling on the proxy.
     */
    @Override
    public void proxyOnContextMenuClosed(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048744, this, menu) == null) {
            super.onContextMenuClosed(menu);
        }
    }

    /**
     * Lifecycle entry point that binds the plugin. ActivityHook.install() runs first, then target
     * is cleared and loadTargetActivity runs. With a target, its onCreateBase runs before its
     * onCreate, which is called reflectively with the saved state. Without one,
     * ListActivity.onCreate runs on the proxy, so a failed load still gives a working, possibly
     * finishing, activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048637, this, savedInstanceState) == null) {
            ActivityHook.install();
            // Cleared because loadTargetActivity returns immediately while target is non-null;
            // without this a stale target would be reused.
            this.target = null;
            loadTargetActivity();
            if (target != null) {
                // onCreateBase must come before the reflective onCreate. The same
                // Base-then-callback order is used for start, restart, resume, post-create,
                // post-resume, pause, stop and destroy.
                target.onCreateBase(savedInstanceState);
                ReflectInvoker.invoke(target, "onCreate", new Class[] {
                        Bundle.class
                },
                        new Object[] {
                                savedInstanceState
                        });
            } else {
                super.onCreate(savedInstanceState);
            }
        }
    }

    /**
     * Runs ListActivity.onCreate on the proxy, skipping the target lookup and binding done by
     * onCreate.
     */
    @Override
    public void proxyOnCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048745, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Context menu creation is handed to the target when one is bound; menu, view and menu info
     * pass unchanged.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048638, this, menu, v, menuInfo) == null) {
            if (target != null) {
                target.onCreateContextMenu(menu, v, menuInfo);
            } else {
                super.onCreateContextMenu(menu, v, menuInfo);
            }
        }
    }

    /**
     * Superclass context menu creation on the proxy.
     */
    @Override
    public void proxyOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048746, this, menu, v, menuInfo) == null) {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    /**
     * Task description text comes from the target when one is bound, otherwise from the
     * superclass.
     */
    @Override
    public CharSequence onCreateDescription() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048639, this);
            if (result != null) {
                return (CharSequence) result.objValue;
            }
        }
        if (target != null) {
            return target.onCreateDescription();
        } else {
            return super.onCreateDescription();
        }
    }

    /**
     * The reflective result is cast to Dialog, so the target's onCreateDialog(int) must return a
     * Dialog or null or a ClassCastException is thrown here.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048640, this, id);
            if (result != null) {
                return (Dialog) result.objValue;
            }
        }
        if (target != null) {
            return (Dialog) ReflectInvoker.invoke(target, "onCreateDialog", new Class[] {
                    int.class
            },
                    new Object[] {
                            id
                    });
        } else {
            return super.onCreateDialog(id);
        }
    }

    /**
     * Options menu creation is decided by the target when one is bound; a false result tells the
     * framework not to show the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048641, this, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onCreateOptionsMenu(menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    /**
     * Superclass options menu creation on the proxy.
     */
    @Override
    public boolean proxyOnCreateOptionsMenu(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048747, this, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Panel menu creation is delegated to the target when one is bound.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048642, this, featureId, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onCreatePanelMenu(featureId, menu);
        } else {
            return super.onCreatePanelMenu(featureId, menu);
        }
    }

    /**
     * Superclass panel menu creation; the superclass may in turn call onCreateOptionsMenu, which
     * routes to the target.
     */
    @Override
    public boolean proxyOnCreatePanelMenu(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048748, this, featureId, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Custom panel views come from the target when one is bound.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048643, this, featureId);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        if (target != null) {
            return target.onCreatePanelView(featureId);
        } else {
            return super.onCreatePanelView(featureId);
        }
    }

    /**
     * Thumbnail drawing is delegated to the target when one is bound; the bitmap and canvas pass
     * unchanged.
     */
    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048644, this, outBitmap, canvas);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onCreateThumbnail(outBitmap, canvas);
        } else {
            return super.onCreateThumbnail(outBitmap, canvas);
        }
    }

    /**
     * Superclass thumbnail handling on the proxy.
     */
    @Override
    public boolean proxyOnCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048749, this, outBitmap, canvas);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    /**
     * View creation during inflation is handed to the target when one is bound; name, context and
     * attrs pass unchanged.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048645, this, name, context, attrs);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        if (target != null) {
            return target.onCreateView(name, context, attrs);
        } else {
            return super.onCreateView(name, context, attrs);
        }
    }

    /**
     * With a target, onDestroyBase runs first and then the target's onDestroy, reflectively with
     * an empty parameter list. super.onDestroy runs only when no target is bound or through
     * proxyOnDestroy.
     */
    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048646, this) == null) {
            if (target != null) {
                target.onDestroyBase();
                ReflectInvoker.invoke(target, "onDestroy", new Class[0], new Object[0]);
            } else {
                super.onDestroy();
            }
        }
    }

    /**
     * Runs ListActivity.onDestroy on the proxy.
     */
    @Override
    public void proxyOnDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048750, this) == null) {
            super.onDestroy();
        }
    }

    /**
     * Window detachment is reported to the target when one is bound.
     */
    @Override
    public void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048647, this) == null) {
            if (target != null) {
                target.onDetachedFromWindow();
            } else {
                super.onDetachedFromWindow();
            }
        }
    }

    /**
     * Superclass window detachment handling on the proxy.
     */
    @Override
    public void proxyOnDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048751, this) == null) {
            super.onDetachedFromWindow();
        }
    }

    /**
     * Key-down events are decided by the target when one is bound; its boolean tells the framework
     * whether the key was consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048648, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Superclass key-down handling on the proxy, including its default back-key tracking.
     */
    @Override
    public boolean proxyOnKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048752, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Long-press handling is delegated to the target when one is bound.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048649, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onKeyLongPress(keyCode, event);
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    /**
     * Superclass long-press handling on the proxy.
     */
    @Override
    public boolean proxyOnKeyLongPress(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048753, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * keyCode and repeatCount travel as two ints through invokeIIL; the target decides when one is
     * bound.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIIL(1048650, this, keyCode, repeatCount, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onKeyMultiple(keyCode, repeatCount, event);
        } else {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        }
    }

    /**
     * Superclass handling of repeated key events on the proxy.
     */
    @Override
    public boolean proxyOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIIL(1048754, this, keyCode, repeatCount, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * Key-up events are decided by the target when one is bound.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048651, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Superclass key-up handling on the proxy, which may finish it on a tracked back key.
     */
    @Override
    public boolean proxyOnKeyUp(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048755, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * position and id are boxed into the invokeCommon array. The superclass handler then runs for
     * this proxy's list.
     */
    @Override
    public void proxyOnListItemClick(ListView l, View v, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048756, this, new Object[]{l, v, position, id}) == null) {
            super.onListItemClick(l, v, position, id);
        }
    }

    /**
     * Voice interaction start notices go to the target when one is bound; there is no proxyX twin.
     */
    @Override
    public void onLocalVoiceInteractionStarted() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048653, this) == null) {
            if (target != null) {
                target.onLocalVoiceInteractionStarted();
            } else {
                super.onLocalVoiceInteractionStarted();
            }
        }
    }

    /**
     * Voice interaction stop notices go to the target when one is bound.
     */
    @Override
    public void onLocalVoiceInteractionStopped() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048654, this) == null) {
            if (target != null) {
                target.onLocalVoiceInteractionStopped();
            } else {
                super.onLocalVoiceInteractionStopped();
            }
        }
    }

    /**
     * Low-memory notices go to the target when one is bound, otherwise to the superclass.
     */
    @Override
    public void onLowMemory() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048655, this) == null) {
            if (target != null) {
                target.onLowMemory();
            } else {
                super.onLowMemory();
            }
        }
    }

    /**
     * Superclass low-memory handling on the proxy.
     */
    @Override
    public void proxyOnLowMemory() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048757, this) == null) {
            super.onLowMemory();
        }
    }

    /**
     * Menu item selection is decided by the target when one is bound.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048656, this, featureId, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onMenuItemSelected(featureId, item);
        } else {
            return super.onMenuItemSelected(featureId, item);
        }
    }

    /**
     * Superclass menu item handling. Along that path the framework may call onOptionsItemSelected
     * or onContextItemSelected, which route to the target.
     */
    @Override
    public boolean proxyOnMenuItemSelected(int featureId, MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048758, this, featureId, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Menu-open notices go to the target, whose boolean lets the framework know whether to open
     * the menu.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048657, this, featureId, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onMenuOpened(featureId, menu);
        } else {
            return super.onMenuOpened(featureId, menu);
        }
    }

    /**
     * Superclass menu-open handling on the proxy.
     */
    @Override
    public boolean proxyOnMenuOpened(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048759, this, featureId, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * Multi-window changes are reported to the target when one is bound; there is no proxyX twin.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048658, this, isInMultiWindowMode) == null) {
            if (target != null) {
                target.onMultiWindowModeChanged(isInMultiWindowMode);
            } else {
                super.onMultiWindowModeChanged(isInMultiWindowMode);
            }
        }
    }

    /**
     * A new intent delivered to this proxy goes reflectively to the target's onNewIntent. This
     * method does not call setIntent itself.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048659, this, intent) == null) {
            if (target != null) {
                ReflectInvoker.invoke(target, "onNewIntent", new Class[] {
                        Intent.class
                },
                        new Object[] {
                                intent
                        });
            } else {
                super.onNewIntent(intent);
            }
        }
    }

    /**
     * Options item selection is decided by the target when one is bound.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048660, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Superclass options item handling on the proxy.
     */
    @Override
    public boolean proxyOnOptionsItemSelected(MenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048760, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Item clicks on the proxy's ListView reach the target's onListItemClick by reflection.
     * int.class and long.class match the primitive parameters, and the values are boxed for both
     * the interceptor and the call.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048652, this, new Object[]{l, v, position, id}) == null) {
            if (target != null) {
                ReflectInvoker.invoke(target, "onListItemClick", new Class[] {
                                ListView.class, View.class, int.class, long.class},
                        new Object[] {
                                l, v, position, id
                        });
            } else {
                super.onListItemClick(l, v, position, id);
            }
        }
    }

    /**
     * Options menu close notices go to the target when one is bound.
     */
    @Override
    public void onOptionsMenuClosed(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048661, this, menu) == null) {
            if (target != null) {
                target.onOptionsMenuClosed(menu);
            } else {
                super.onOptionsMenuClosed(menu);
            }
        }
    }

    /**
     * Superclass options menu close handling on the proxy.
     */
    @Override
    public void proxyOnOptionsMenuClosed(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048761, this, menu) == null) {
            super.onOptionsMenuClosed(menu);
        }
    }

    /**
     * Panel close notices go to the target when one is bound.
     */
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048662, this, featureId, menu) == null) {
            if (target != null) {
                target.onPanelClosed(featureId, menu);
            } else {
                super.onPanelClosed(featureId, menu);
            }
        }
    }

    /**
     * Superclass panel close handling on the proxy.
     */
    @Override
    public void proxyOnPanelClosed(int featureId, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048762, this, featureId, menu) == null) {
            super.onPanelClosed(featureId, menu);
        }
    }

    /**
     * ActivityHook.install() runs again here, before the target is paused, as it does at the start
     * of onCreate. The target's onPauseBase then runs, followed by its reflective onPause.
     */
    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048663, this) == null) {
            ActivityHook.install();
            if (target != null) {
                target.onPauseBase();
                ReflectInvoker.invoke(target, "onPause", new Class[0], new Object[0]);
            } else {
                super.onPause();
            }
        }
    }

    /**
     * Runs ListActivity.onPause on the proxy.
     */
    @Override
    public void proxyOnPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048763, this) == null) {
            super.onPause();
        }
    }

    /**
     * Picture-in-picture changes are reported to the target when one is bound.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048664, this, isInPictureInPictureMode) == null) {
            if (target != null) {
                target.onPictureInPictureModeChanged(isInPictureInPictureMode);
            } else {
                super.onPictureInPictureModeChanged(isInPictureInPictureMode);
            }
        }
    }

    /**
     * onPostCreateBase runs first, then the target's onPostCreate reflectively with the saved
     * state.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048665, this, savedInstanceState) == null) {
            if (target != null) {
                target.onPostCreateBase(savedInstanceState);
                ReflectInvoker.invoke(target, "onPostCreate", new Class[] {
                        Bundle.class
                },
                        new Object[] {
                                savedInstanceState
                        });
            } else {
                super.onPostCreate(savedInstanceState);
            }
        }
    }

    /**
     * Runs ListActivity.onPostCreate on the proxy.
     */
    @Override
    public void proxyOnPostCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048764, this, savedInstanceState) == null) {
            super.onPostCreate(savedInstanceState);
        }
    }

    /**
     * onPostResumeBase, then the reflective onPostResume with no arguments; the superclass runs
     * only without a target.
     */
    @Override
    public void onPostResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048666, this) == null) {
            if (target != null) {
                target.onPostResumeBase();
                ReflectInvoker.invoke(target, "onPostResume", new Class[0], new Object[0]);
            } else {
                super.onPostResume();
            }
        }
    }

    /**
     * Runs ListActivity.onPostResume on the proxy.
     */
    @Override
    public void proxyOnPostResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048765, this) == null) {
            super.onPostResume();
        }
    }

    /**
     * Dialog preparation is handed to the target when one is bound; the id and dialog pass
     * unchanged.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048667, this, id, dialog) == null) {
            if (target != null) {
                target.onPrepareDialog(id, dialog);
            } else {
                super.onPrepareDialog(id, dialog);
            }
        }
    }

    /**
     * Superclass dialog preparation on the proxy.
     */
    @Override
    public void proxyOnPrepareDialog(int id, Dialog dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048766, this, id, dialog) == null) {
            super.onPrepareDialog(id, dialog);
        }
    }

    /**
     * Options menu preparation is decided by the target when one is bound.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048668, this, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onPrepareOptionsMenu(menu);
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * Superclass options menu preparation on the proxy.
     */
    @Override
    public boolean proxyOnPrepareOptionsMenu(Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048767, this, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Panel preparation is decided by the target; featureId, view and menu travel through
     * invokeILL when intercepted.
     */
    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeILL(1048669, this, featureId, v, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onPreparePanel(featureId, v, menu);
        } else {
            return super.onPreparePanel(featureId, v, menu);
        }
    }

    /**
     * Superclass panel preparation; the framework may call onPrepareOptionsMenu from there, which
     * routes to the target.
     */
    @Override
    public boolean proxyOnPreparePanel(int featureId, View v, Menu menu) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeILL(1048768, this, featureId, v, menu);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onPreparePanel(featureId, v, menu);
    }

    /**
     * Permission results for this proxy go to the target when one is bound; the arrays pass
     * unchanged, not copied here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeILL(1048670, this, requestCode, permissions, grantResults) == null) {
            if (target != null) {
                target.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * onRestartBase, then the target's onRestart by reflection with an empty parameter list.
     */
    @Override
    public void onRestart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048671, this) == null) {
            if (target != null) {
                target.onRestartBase();
                ReflectInvoker.invoke(target, "onRestart", new Class[0], new Object[0]);
            } else {
                super.onRestart();
            }
        }
    }

    /**
     * Runs ListActivity.onRestart on the proxy.
     */
    @Override
    public void proxyOnRestart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048769, this) == null) {
            super.onRestart();
        }
    }

    /**
     * The bundle's class loader is set from getClassLoader(), which is the target's loader once
     * one is bound, so values of plugin classes can be unparceled. A null bundle skips that step
     * but is still passed on.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048672, this, savedInstanceState) == null) {
            if (savedInstanceState != null) {
                savedInstanceState.setClassLoader(getClassLoader());
            }
            if (target != null) {
                ReflectInvoker.invoke(target, "onRestoreInstanceState", new Class[] {
                        Bundle.class
                },
                        new Object[] {
                                savedInstanceState
                        });
            } else {
                super.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    /**
     * Superclass restore on the proxy, without setting the bundle's class loader first.
     */
    @Override
    public void proxyOnRestoreInstanceState(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048770, this, savedInstanceState) == null) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * onResumeBase, then the target's onResume reflectively; super.onResume runs only when no
     * target is bound.
     */
    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048673, this) == null) {
            if (target != null) {
                target.onResumeBase();
                ReflectInvoker.invoke(target, "onResume", new Class[0], new Object[0]);
            } else {
                super.onResume();
            }
        }
    }

    /**
     * Runs ListActivity.onResume on the proxy.
     */
    @Override
    public void proxyOnResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048771, this) == null) {
            super.onResume();
        }
    }

    /**
     * Returns the superclass's object to retain across a configuration change.
     */
    @Override
    public Object proxyOnRetainNonConfigurationInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048772, this);
            if (result != null) {
                return result.objValue;
            }
        }
        return super.onRetainNonConfigurationInstance();
    }

    /**
     * outState gets the same class loader as in onRestoreInstanceState before the target writes
     * into it reflectively, so both directions use one loader.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048674, this, outState) == null) {
            if (outState != null) {
                outState.setClassLoader(getClassLoader());
            }
            if (target != null) {
                ReflectInvoker.invoke(target, "onSaveInstanceState", new Class[] {
                        Bundle.class
                },
                        new Object[] {
                                outState
                        });
            } else {
                super.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * Superclass save on the proxy, with no class loader set on the bundle here.
     */
    @Override
    public void proxyOnSaveInstanceState(Bundle outState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048773, this, outState) == null) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Search requests go to the target when one is bound; its boolean reports whether search was
     * started.
     */
    @Override
    public boolean onSearchRequested() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048675, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onSearchRequested();
        } else {
            return super.onSearchRequested();
        }
    }

    /**
     * Superclass search handling on the proxy.
     */
    @Override
    public boolean proxyOnSearchRequested() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048774, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onSearchRequested();
    }

    /**
     * onStartBase, then the reflective onStart with no arguments.
     */
    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048676, this) == null) {
            if (target != null) {
                target.onStartBase();
                ReflectInvoker.invoke(target, "onStart", new Class[0], new Object[0]);
            } else {
                super.onStart();
            }
        }
    }

    /**
     * Runs ListActivity.onStart on the proxy.
     */
    @Override
    public void proxyOnStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048775, this) == null) {
            super.onStart();
        }
    }

    /**
     * onStopBase, then the target's onStop reflectively; the superclass runs only without a
     * target.
     */
    @Override
    public void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048677, this) == null) {
            if (target != null) {
                target.onStopBase();
                ReflectInvoker.invoke(target, "onStop", new Class[0], new Object[0]);
            } else {
                super.onStop();
            }
        }
    }

    /**
     * Runs ListActivity.onStop on the proxy.
     */
    @Override
    public void proxyOnStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048776, this) == null) {
            super.onStop();
        }
    }

    /**
     * Title changes are delivered reflectively with CharSequence and int parameter types; the
     * color is boxed for the call.
     */
    @Override
    public void onTitleChanged(CharSequence title, int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048678, this, title, color) == null) {
            if (target != null) {
                ReflectInvoker.invoke(target, "onTitleChanged", new Class[] {
                        CharSequence.class, int.class
                },
                        new Object[] {
                                title, color
                        });
            } else {
                super.onTitleChanged(title, color);
            }
        }
    }

    /**
     * Superclass title handling, which updates the proxy's window title.
     */
    @Override
    public void proxyOnTitleChanged(CharSequence title, int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048777, this, title, color) == null) {
            super.onTitleChanged(title, color);
        }
    }

    /**
     * Touch events the window did not consume are decided by the target when one is bound.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048679, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Superclass touch handling on the proxy.
     */
    @Override
    public boolean proxyOnTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048778, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Trackball events are decided by the target when one is bound.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048680, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.onTrackballEvent(event);
        } else {
            return super.onTrackballEvent(event);
        }
    }

    /**
     * Superclass trackball handling on the proxy.
     */
    @Override
    public boolean proxyOnTrackballEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048779, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.onTrackballEvent(event);
    }

    /**
     * User interaction notices, which the framework sends during key and touch dispatch, go to the
     * target when one is bound.
     */
    @Override
    public void onUserInteraction() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048681, this) == null) {
            if (target != null) {
                target.onUserInteraction();
            } else {
                super.onUserInteraction();
            }
        }
    }

    /**
     * Superclass user interaction handling on the proxy.
     */
    @Override
    public void proxyOnUserInteraction() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048780, this) == null) {
            super.onUserInteraction();
        }
    }

    /**
     * Unlike most callbacks, this one never consults target and always runs the superclass handler
     * unless intercepted.
     */
    @Override
    public void onUserLeaveHint() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048682, this) == null) {
            super.onUserLeaveHint();
        }
    }

    /**
     * Window attribute changes are reported to the target when one is bound.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048683, this, params) == null) {
            if (target != null) {
                target.onWindowAttributesChanged(params);
            } else {
                super.onWindowAttributesChanged(params);
            }
        }
    }

    /**
     * Superclass handling of window attribute changes, which applies them to the proxy's window.
     */
    @Override
    public void proxyOnWindowAttributesChanged(WindowManager.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048781, this, params) == null) {
            super.onWindowAttributesChanged(params);
        }
    }

    /**
     * Focus changes are reported to the target when one is bound.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048684, this, hasFocus) == null) {
            if (target != null) {
                target.onWindowFocusChanged(hasFocus);
            } else {
                super.onWindowFocusChanged(hasFocus);
            }
        }
    }

    /**
     * Superclass focus handling on the proxy.
     */
    @Override
    public void proxyOnWindowFocusChanged(boolean hasFocus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048782, this, hasFocus) == null) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Opening a context menu for the view is delegated to the target when one is bound.
     */
    @Override
    public void openContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048685, this, view) == null) {
            if (target != null) {
                target.openContextMenu(view);
            } else {
                super.openContextMenu(view);
            }
        }
    }

    /**
     * Opens the context menu through the superclass on the proxy's window.
     */
    @Override
    public void proxyOpenContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048783, this, view) == null) {
            super.openContextMenu(view);
        }
    }

    /**
     * Opening the options menu is delegated to the target when one is bound.
     */
    @Override
    public void openOptionsMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048686, this) == null) {
            if (target != null) {
                target.openOptionsMenu();
            } else {
                super.openOptionsMenu();
            }
        }
    }

    /**
     * Opens the options menu through the superclass.
     */
    @Override
    public void proxyOpenOptionsMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048784, this) == null) {
            super.openOptionsMenu();
        }
    }

    /**
     * The two animation ids go to the interceptor through invokeII and then to the target or the
     * superclass.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(1048687, this, enterAnim, exitAnim) == null) {
            if (target != null) {
                target.overridePendingTransition(enterAnim, exitAnim);
            } else {
                super.overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    /**
     * Applies the transition animations directly on the proxy activity.
     */
    @Override
    public void proxyOverridePendingTransition(int enterAnim, int exitAnim) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(1048785, this, enterAnim, exitAnim) == null) {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Registers the view for context menus on the proxy, so the framework will call the proxy's
     * onCreateContextMenu, which routes to the target.
     */
    @Override
    public void proxyRegisterForContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048786, this, view) == null) {
            super.registerForContextMenu(view);
        }
    }

    /**
     * Registers the receiver on the proxy's context; the returned Intent is whatever the
     * superclass registration yields.
     */
    @Override
    public Intent proxyRegisterReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048787, this, receiver, filter);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        return super.registerReceiver(receiver, filter);
    }

    /**
     * Requests permissions from the proxy activity; results come back through
     * onRequestPermissionsResult, which forwards them to the target when one is bound.
     */
    @Override
    public void proxyRequestPermission(String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048788, this, permissions, requestCode) == null) {
            super.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Inflates the layout id into the proxy's own window through the superclass.
     */
    @Override
    public void proxySetContentView(int layoutResID) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048789, this, layoutResID) == null) {
            super.setContentView(layoutResID);
        }
    }

    /**
     * Sets the view as the proxy window's content. For a ListActivity the content must hold a list
     * whose id the superclass accepts.
     */
    @Override
    public void proxySetContentView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048790, this, view) == null) {
            super.setContentView(view);
        }
    }

    /**
     * Sets the view with explicit layout params on the proxy window.
     */
    @Override
    public void proxySetContentView(View view, ViewGroup.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048791, this, view, params) == null) {
            super.setContentView(view, params);
        }
    }

    /**
     * Changes whether touches outside the proxy's window finish it.
     */
    @Override
    public void proxySetFinishOnTouchOutside(boolean finish) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048792, this, finish) == null) {
            super.setFinishOnTouchOutside(finish);
        }
    }

    /**
     * Replaces the intent held by the proxy, which getIntent returns only while no target is
     * bound.
     */
    @Override
    public void proxySetIntent(Intent newIntent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048793, this, newIntent) == null) {
            super.setIntent(newIntent);
        }
    }

    /**
     * Sets the adapter on the proxy's own ListView through ListActivity.
     */
    @Override
    public void proxySetListAdapter(ListAdapter adapter) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048794, this, adapter) == null) {
            super.setListAdapter(adapter);
        }
    }

    /**
     * Requests an orientation for the proxy activity.
     */
    @Override
    public void proxySetRequestedOrientation(int requestedOrientation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048795, this, requestedOrientation) == null) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Selects the list position on the proxy's ListView.
     */
    @Override
    public void proxySetSelection(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048796, this, position) == null) {
            super.setSelection(position);
        }
    }

    /**
     * Sets the proxy's title from a string resource id.
     */
    @Override
    public void proxySetTitle(int titleId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048797, this, titleId) == null) {
            super.setTitle(titleId);
        }
    }

    /**
     * Sets the proxy's title text.
     */
    @Override
    public void proxySetTitle(CharSequence title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048798, this, title) == null) {
            super.setTitle(title);
        }
    }

    /**
     * Sets the proxy's title color.
     */
    @Override
    public void proxySetTitleColor(int textColor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048799, this, textColor) == null) {
            super.setTitleColor(textColor);
        }
    }

    /**
     * Changes the visibility of the proxy's window.
     */
    @Override
    public void proxySetVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048800, this, visible) == null) {
            super.setVisible(visible);
        }
    }

    /**
     * enabled and packageName go to the interceptor through invokeZL. NameNotFoundException from
     * the superclass reaches the caller.
     */
    @Override
    public void proxySetVrModeEnabled(boolean enabled, ComponentName packageName)
            throws PackageManager.NameNotFoundException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZL(1048801, this, enabled, packageName) == null) {
            super.setVrModeEnabled(enabled, packageName);
        }
    }

    /**
     * Asks the superclass whether to show rationale for the permission on this proxy.
     */
    @Override
    public boolean proxyShouldShowRequestPermissionRationale(String permission) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048802, this, permission);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Starts the activity from the proxy itself through the superclass, skipping the target branch
     * of startActivity.
     */
    @Override
    public void proxyStartActivity(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048803, this, intent) == null) {
            super.startActivity(intent);
        }
    }

    /**
     * Starts for a result from the proxy, so the result returns to the proxy's onActivityResult,
     * which forwards it to the target when one is bound.
     */
    @Override
    public void proxyStartActivityForResult(Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048804, this, intent, requestCode) == null) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Superclass child activity start on the proxy.
     */
    @Override
    public void proxyStartActivityFromChild(Activity child, Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(1048805, this, child, intent, requestCode) == null) {
            super.startActivityFromChild(child, intent, requestCode);
        }
    }

    /**
     * Superclass startActivityIfNeeded; an intercepted call returns booleanValue.
     */
    @Override
    public boolean proxyStartActivityIfNeeded(Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048806, this, intent, requestCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.startActivityIfNeeded(intent, requestCode);
    }

    /**
     * Superclass intent sender start. The five arguments are boxed for invokeCommon, and
     * SendIntentException propagates.
     */
    @Override
    public void proxyStartIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues,
                                       int extraFlags) throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048807, this,
                new Object[]{intent, fillInIntent, flagsMask, flagsValues, extraFlags}) == null) {
            super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    /**
     * Superclass intent sender start for a result, so the result arrives at this proxy.
     */
    @Override
    public void proxyStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent,
                                                int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048808, this,
                new Object[]{intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags}) == null) {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    /**
     * The seven arguments are boxed in declaration order for invokeCommon, and the superclass then
     * starts the sender for the child.
     */
    public void proxyStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode,
                                                Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048809, this,
                new Object[]{child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags}) == null) {
            super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues,
                    extraFlags);
        }
    }

    /**
     * Starts a local voice interaction on the proxy, passing privateOptions unchanged.
     */
    @Override
    public void proxyStartLocalVoiceInteraction(Bundle privateOptions) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048810, this, privateOptions) == null) {
            super.startLocalVoiceInteraction(privateOptions);
        }
    }

    /**
     * Hands the cursor to the proxy's managed-cursor handling.
     */
    @Override
    public void proxyStartManagingCursor(Cursor c) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048811, this, c) == null) {
            super.startManagingCursor(c);
        }
    }

    /**
     * Superclass lookup of the next matching activity for the intent.
     */
    @Override
    public boolean proxyStartNextMatchingActivity(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048812, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.startNextMatchingActivity(intent);
    }

    /**
     * initialQuery, the two flags and appSearchData are boxed in order for invokeCommon, then the
     * superclass starts search on the proxy.
     */
    @Override
    public void proxyStartSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData,
                                 boolean globalSearch) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048813, this,
                new Object[]{initialQuery, selectInitialQuery, appSearchData, globalSearch}) == null) {
            super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        }
    }

    /**
     * Starts the service from the proxy's context through the superclass.
     */
    @Override
    public ComponentName proxyStartService(Intent service) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048814, this, service);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        return super.startService(service);
    }

    /**
     * Stops a local voice interaction on the proxy.
     */
    @Override
    public void proxyStopLocalVoiceInteraction() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048815, this) == null) {
            super.stopLocalVoiceInteraction();
        }
    }

    /**
     * Removes the cursor from the proxy's managed set.
     */
    @Override
    public void proxyStopManagingCursor(Cursor c) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048816, this, c) == null) {
            super.stopManagingCursor(c);
        }
    }

    /**
     * Stops the service through the superclass on the proxy.
     */
    @Override
    public boolean proxyStopService(Intent service) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048817, this, service);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.stopService(service);
    }

    /**
     * Superclass takeKeyEvents on the proxy.
     */
    @Override
    public void proxyTakeKeyEvents(boolean get) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048818, this, get) == null) {
            super.takeKeyEvents(get);
        }
    }

    /**
     * Unregisters the view from context menus on the proxy.
     */
    @Override
    public void proxyUnregisterForContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048819, this, view) == null) {
            super.unregisterForContextMenu(view);
        }
    }

    /**
     * The platform throws IllegalArgumentException for a receiver that is not registered. It is
     * caught here, and its trace is printed only when MegUtils.isDebug() is true, so unregistering
     * twice does not crash the proxy.
     */
    @Override
    public void proxyUnregisterReceiver(BroadcastReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048820, this, receiver) == null) {
            try {
                super.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                if (MegUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Context menu registration is delegated to the target when one is bound;
     * proxyRegisterForContextMenu registers on the proxy.
     */
    @Override
    public void registerForContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048821, this, view) == null) {
            if (target != null) {
                target.registerForContextMenu(view);
            } else {
                super.registerForContextMenu(view);
            }
        }
    }

    /**
     * A layout id is handed to the target when one is bound; proxySetContentView(int) inflates it
     * into the proxy's window instead.
     */
    @Override
    public void setContentView(int layoutResID) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048822, this, layoutResID) == null) {
            if (target != null) {
                target.setContentView(layoutResID);
            } else {
                super.setContentView(layoutResID);
            }
        }
    }

    /**
     * Replaces the target's intent when one is bound, which is what getIntent then returns;
     * otherwise the proxy's own intent changes.
     */
    @Override
    public void setIntent(Intent newIntent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048825, this, newIntent) == null) {
            if (target != null) {
                target.setIntent(newIntent);
            } else {
                super.setIntent(newIntent);
            }
        }
    }

    /**
     * The adapter goes to the target when one is bound; proxySetListAdapter sets it on the proxy's
     * ListView.
     */
    @Override
    public void setListAdapter(ListAdapter adapter) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048826, this, adapter) == null) {
            if (target != null) {
                target.setListAdapter(adapter);
            } else {
                super.setListAdapter(adapter);
            }
        }
    }

    /**
     * Orientation requests are delegated to the target when one is bound.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048827, this, requestedOrientation) == null) {
            if (target != null) {
                target.setRequestedOrientation(requestedOrientation);
            } else {
                super.setRequestedOrientation(requestedOrientation);
            }
        }
    }

    /**
     * Selection changes are delegated to the target when one is bound.
     */
    @Override
    public void setSelection(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048828, this, position) == null) {
            if (target != null) {
                target.setSelection(position);
            } else {
                super.setSelection(position);
            }
        }
    }

    /**
     * loadTargetActivity calls this right after assigning target, so the plugin theme reaches
     * target.setTheme. While target is null the superclass applies the theme to the proxy.
     */
    @Override
    public void setTheme(int resid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048829, this, resid) == null) {
            if (target != null) {
                target.setTheme(resid);
            } else {
                super.setTheme(resid);
            }
        }
    }

    /**
     * Title changes by resource id go to the target when one is bound.
     */
    @Override
    public void setTitle(int titleId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048830, this, titleId) == null) {
            if (target != null) {
                target.setTitle(titleId);
            } else {
                super.setTitle(titleId);
            }
        }
    }

    /**
     * Title text changes go to the target when one is bound.
     */
    @Override
    public void setTitle(CharSequence title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048831, this, title) == null) {
            if (target != null) {
                target.setTitle(title);
            } else {
                super.setTitle(title);
            }
        }
    }

    /**
     * Title color changes go to the target when one is bound.
     */
    @Override
    public void setTitleColor(int textColor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048832, this, textColor) == null) {
            if (target != null) {
                target.setTitleColor(textColor);
            } else {
                super.setTitleColor(textColor);
            }
        }
    }

    /**
     * Visibility changes go to the target when one is bound.
     */
    @Override
    public void setVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048833, this, visible) == null) {
            if (target != null) {
                target.setVisible(visible);
            } else {
                super.setVisible(visible);
            }
        }
    }

    /**
     * A content view is handed to the target when one is bound; proxySetContentView(View) places
     * it in the proxy's window.
     */
    @Override
    public void setContentView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048823, this, view) == null) {
            if (target != null) {
                target.setContentView(view);
            } else {
                super.setContentView(view);
            }
        }
    }

    /**
     * A content view with params is handed to the target when one is bound.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048824, this, view, params) == null) {
            if (target != null) {
                target.setContentView(view, params);
            } else {
                super.setContentView(view, params);
            }
        }
    }

    /**
     * Activity starts are delegated to the target when one is bound; proxyStartActivity starts
     * from the proxy directly.
     */
    @Override
    public void startActivity(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048834, this, intent) == null) {
            if (target != null) {
                target.startActivity(intent);
            } else {
                super.startActivity(intent);
            }
        }
    }

    /**
     * Starts for a result through the target when one is bound; the requestCode passes unchanged.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048835, this, intent, requestCode) == null) {
            if (target != null) {
                target.startActivityForResult(intent, requestCode);
            } else {
                super.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * The child, intent and requestCode go to the target when one is bound, otherwise to the
     * superclass.
     */
    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(1048836, this, child, intent, requestCode) == null) {
            if (target != null) {
                target.startActivityFromChild(child, intent, requestCode);
            } else {
                super.startActivityFromChild(child, intent, requestCode);
            }
        }
    }

    /**
     * Delegated to the target when one is bound; its boolean reports whether a new activity was
     * started.
     */
    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048837, this, intent, requestCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (target != null) {
            return target.startActivityIfNeeded(intent, requestCode);
        } else {
            return super.startActivityIfNeeded(intent, requestCode);
        }
    }

    /**
     * Cursor management is delegated to the target when one is bound.
     */
    @Override
    public void startManagingCursor(Cursor c) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048840, this, c) == null) {
            if (target != null) {
                target.startManagingCursor(c);
            } else {
                super.startManagingCursor(c);
            }
        }
    }

    /**
     * Search arguments are boxed for invokeCommon and, without interception, passed unchanged to
     * the target or the superclass.
     */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData,
                            boolean globalSearch) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048842, this,
                new Object[]{initialQuery, selectInitialQuery, appSearchData, globalSearch}) == null) {
            if (target != null) {
                target.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
            } else {
                super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
            }
        }
    }

    /**
     * Releasing a managed cursor is delegated to the target when one is bound.
     */
    @Override
    public void stopManagingCursor(Cursor c) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048844, this, c) == null) {
            if (target != null) {
                target.stopManagingCursor(c);
            } else {
                super.stopManagingCursor(c);
            }
        }
    }

    /**
     * Context menu unregistration is delegated to the target when one is bound;
     * proxyUnregisterForContextMenu acts on the proxy.
     */
    @Override
    public void unregisterForContextMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048847, this, view) == null) {
            if (target != null) {
                target.unregisterForContextMenu(view);
            } else {
                super.unregisterForContextMenu(view);
            }
        }
    }

}
