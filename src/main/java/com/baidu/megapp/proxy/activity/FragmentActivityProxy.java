/*
 * Hosts a plugin activity inside a host-declared FragmentActivity. The launch intent names a
 * plugin package and class, and loadTargetActivity creates an instance of that class from the
 * plugin environment's class loader. From then on the public Activity overrides forward to that
 * target instead of running the framework code. Calls flow both ways: framework callbacks and API
 * calls land on the overrides and go to target when it is non-null, otherwise to super. The target
 * calls back through the proxyXxx methods, which skip that check and call the superclass directly,
 * so they never loop back into the target. The lifecycle callbacks first run the target's matching
 * xxxBase method and then its own callback by name through ReflectInvoker, while target stays null
 * the class behaves as a plain FragmentActivity.
 */
package com.baidu.megapp.proxy.activity;

import android.app.Activity;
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
import android.util.Log;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.baidu.megapp.api.TargetActivator;
import com.baidu.megapp.ma.MAActivity;
import com.baidu.megapp.ma.MAFragmentActivity;
import com.baidu.megapp.proxy.content.ContentResolver;
import com.baidu.megapp.util.MegUtils;
import com.baidu.megapp.util.Util;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import hook.ActivityHook;
import hook.IntentClassLoaderHelper;
import plugin.PluginManager;
import host.FragmentProxyActivityHost;
import reflect.ReflectInvoker;

/**
 * Implements FragmentProxyActivityHost so that a target holding this proxy can use the proxyXxx
 * methods to reach FragmentActivity behavior that the overrides here would otherwise send straight
 * back to the target.
 */
public class FragmentActivityProxy extends FragmentActivity implements FragmentProxyActivityHost {
    /**
     * Tag for the log messages, each of which is written only when MegUtils.isDebug() is true.
     */
    public static final String TAG = "FragmentActivityProxy";
    /**
     * The loaded plugin activity. It is null before loadTargetActivity succeeds and after it
     * fails, and every forwarding override tests it to choose between target and super. onCreate
     * resets it to null before loading.
     */
    public MAFragmentActivity target;
    /**
     * Plugin package name from the launch intent, set only on the path where its environment is
     * ready. proxyGetContentResolver passes it on, so it is still null there if loading took the
     * relaunch path or never ran.
     */
    public String mPackageName;
    /**
     * Class loader taken from the plugin environment. It is assigned before the target class is
     * loaded, so it holds a value even when the load or instantiation that follows throws.
     */
    public ClassLoader mTargetClassLoader;

    /**
     * This is the forwarding pattern used by the public overrides: with a target the call goes to
     * it and super is skipped. The target reaches the superclass version through
     * proxyAddContentView, because calling addContentView on this object would come straight back
     * to the target.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (target != null) {
            target.addContentView(view, params);
        } else {
            super.addContentView(view, params);
        }
    }

    /**
     * Bindings made through the proxy's own Context API are redirected to the target.
     * proxyBindService is the path that performs super.bindService.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (target != null) {
            return target.bindService(service, conn, flags);
        }
        return super.bindService(service, conn, flags);
    }

    @Override
    public void closeContextMenu() {
        if (target != null) {
            target.closeContextMenu();
        } else {
            super.closeContextMenu();
        }
    }

    @Override
    public void closeOptionsMenu() {
        if (target != null) {
            target.closeOptionsMenu();
        } else {
            super.closeOptionsMenu();
        }
    }

    /**
     * A pending result created here is owned by the target's createPendingResult.
     * proxyCreatePendingResult builds one against this activity through super.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        if (target != null) {
            return target.createPendingResult(requestCode, data, flags);
        }
        return super.createPendingResult(requestCode, data, flags);
    }

    /**
     * With a target, the boolean handed back to the framework is the target's answer. The
     * superclass dispatch does not run from here.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (target != null) {
            return target.dispatchGenericMotionEvent(ev);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (target != null) {
            return target.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (target != null) {
            return target.dispatchKeyShortcutEvent(event);
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (target != null) {
            return target.dispatchPopulateAccessibilityEvent(event);
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * The target's return value becomes the consumed flag for the touch event.
     * super.dispatchTouchEvent, which walks the proxy's window, runs only when the target calls
     * proxyDispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (target != null) {
            return target.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        if (target != null) {
            return target.dispatchTrackballEvent(ev);
        }
        return super.dispatchTrackballEvent(ev);
    }

    /**
     * Empty body: a dump of this activity writes nothing, neither the superclass state nor
     * anything from the target.
     */
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    /**
     * View lookups on the proxy are answered by target.findViewById. proxyFindViewById searches
     * the proxy's own window through super.
     */
    @Override
    public View findViewById(int id) {
        if (target != null) {
            return target.findViewById(id);
        }
        return super.findViewById(id);
    }

    /**
     * With a target, finishing is left to the target; super.finish, which actually ends this
     * activity, runs only through proxyFinish. In loadTargetActivity target is still null, so its
     * finish() calls go straight to super.
     */
    @Override
    public void finish() {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "finish");
        }
        if (target != null) {
            target.finish();
        } else {
            super.finish();
        }
    }

    /**
     * Same split as finish: a debug log line, then the target or super.
     */
    @Override
    public void finishActivity(int requestCode) {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "finishActivity requestCode: " + requestCode);
        }
        if (target != null) {
            target.finishActivity(requestCode);
        } else {
            super.finishActivity(requestCode);
        }
    }

    @Override
    public void finishActivityFromChild(Activity child, int requestCode) {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "finishActivityFromChild requestCode: " + requestCode);
        }
        if (target != null) {
            target.finishActivityFromChild(child, requestCode);
        } else {
            super.finishActivityFromChild(child, requestCode);
        }
    }

    @Override
    public void finishFromChild(Activity child) {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "finishActivityFromChild");
        }
        if (target != null) {
            target.finishFromChild(child);
        } else {
            super.finishFromChild(child);
        }
    }

    /**
     * proxyGetContentResolver also calls this, so the resolver it builds gets the target's
     * application context once a target is loaded.
     */
    @Override
    public Context getApplicationContext() {
        if (target != null) {
            return target.getApplicationContext();
        }
        return super.getApplicationContext();
    }

    /**
     * Because this method is virtual, any code that holds the proxy as a Context, the framework
     * included, gets the target's AssetManager once target is set.
     */
    @Override
    public AssetManager getAssets() {
        if (target != null) {
            return target.getAssets();
        }
        return super.getAssets();
    }

    @Override
    public ComponentName getCallingActivity() {
        if (target != null) {
            return target.getCallingActivity();
        }
        return super.getCallingActivity();
    }

    @Override
    public String getCallingPackage() {
        if (target != null) {
            return target.getCallingPackage();
        }
        return super.getCallingPackage();
    }

    /**
     * The superclass value, as proxyGetChangingConfigurations gives it to the target.
     */
    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    /**
     * While target is null this returns the superclass loader. loadTargetActivity relies on that
     * for its class-loader validity check, which runs before target is assigned.
     */
    @Override
    public ClassLoader getClassLoader() {
        if (target != null) {
            return target.getClassLoader();
        }
        return super.getClassLoader();
    }

    @Override
    public View getCurrentFocus() {
        if (target != null) {
            return target.getCurrentFocus();
        }
        return super.getCurrentFocus();
    }

    /**
     * With a target, callers see the target's intent. proxyGetIntent returns the intent stored in
     * the superclass. loadTargetActivity reads this while target is null, so it gets the launch
     * intent carrying the megapp extras.
     */
    @Override
    public Intent getIntent() {
        if (target != null) {
            return target.getIntent();
        }
        return super.getIntent();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        if (target != null) {
            return target.getLayoutInflater();
        }
        return super.getLayoutInflater();
    }

    @Override
    public String getLocalClassName() {
        if (target != null) {
            return target.getLocalClassName();
        }
        return super.getLocalClassName();
    }

    /**
     * Returns the same field as getTarget, typed as MAActivity.
     */
    public MAActivity getMAActivity() {
        return this.target;
    }

    @Override
    public MenuInflater getMenuInflater() {
        if (target != null) {
            return target.getMenuInflater();
        }
        return super.getMenuInflater();
    }

    /**
     * Package lookups made through the proxy are answered by the target's PackageManager.
     * proxyGetPackageManager returns the one held by the superclass.
     */
    @Override
    public PackageManager getPackageManager() {
        if (target != null) {
            return target.getPackageManager();
        }
        return super.getPackageManager();
    }

    @Override
    public SharedPreferences getPreferences(int mode) {
        if (target != null) {
            return target.getPreferences(mode);
        }
        return super.getPreferences(mode);
    }

    @Override
    public int getRequestedOrientation() {
        if (target != null) {
            return target.getRequestedOrientation();
        }
        return super.getRequestedOrientation();
    }

    /**
     * Resource lookups on the proxy are answered by the target, including those made by framework
     * code that holds the proxy as its Context.
     */
    @Override
    public Resources getResources() {
        if (target != null) {
            return target.getResources();
        }
        return super.getResources();
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        if (target != null) {
            return target.getSharedPreferences(name, mode);
        }
        return super.getSharedPreferences(name, mode);
    }

    /**
     * Fragment transactions started through the proxy go to the target's manager.
     * proxyGetSupportFragmentManager returns the manager owned by this FragmentActivity.
     */
    @Override
    public FragmentManager getSupportFragmentManager() {
        if (target != null) {
            return target.getSupportFragmentManager();
        }
        return super.getSupportFragmentManager();
    }

    /**
     * System services fetched from the proxy, the layout inflater among them, come from the
     * target. proxyGetSystemService fetches the superclass's own service.
     */
    @Override
    public Object getSystemService(String name) {
        if (target != null) {
            return target.getSystemService(name);
        }
        return super.getSystemService(name);
    }

    @Override
    public MAActivity getTarget() {
        return target;
    }

    @Override
    public int getTaskId() {
        if (target != null) {
            return target.getTaskId();
        }
        return super.getTaskId();
    }

    /**
     * Works in tandem with setTheme: once a target exists, both the theme read here and the theme
     * set there belong to the target.
     */
    @Override
    public Resources.Theme getTheme() {
        if (target != null) {
            return target.getTheme();
        }
        return super.getTheme();
    }

    @Override
    public int getWallpaperDesiredMinimumHeight() {
        if (target != null) {
            return target.getWallpaperDesiredMinimumHeight();
        }
        return super.getWallpaperDesiredMinimumHeight();
    }

    @Override
    public int getWallpaperDesiredMinimumWidth() {
        if (target != null) {
            return target.getWallpaperDesiredMinimumWidth();
        }
        return super.getWallpaperDesiredMinimumWidth();
    }

    /**
     * Window requests are redirected as well. The proxy's real window is available through
     * proxyGetWindow.
     */
    @Override
    public Window getWindow() {
        if (target != null) {
            return target.getWindow();
        }
        return super.getWindow();
    }

    @Override
    public WindowManager getWindowManager() {
        if (target != null) {
            return target.getWindowManager();
        }
        return super.getWindowManager();
    }

    @Override
    public boolean hasWindowFocus() {
        if (target != null) {
            return target.hasWindowFocus();
        }
        return super.hasWindowFocus();
    }

    /**
     * Reports the target's state. loadTargetActivity calls super.isFinishing() directly to test
     * the proxy's own state.
     */
    @Override
    public boolean isFinishing() {
        if (target != null) {
            return target.isFinishing();
        }
        return super.isFinishing();
    }

    @Override
    public boolean isTaskRoot() {
        if (target != null) {
            return target.isTaskRoot();
        }
        return super.isTaskRoot();
    }

    /**
     * Creates the plugin activity named by the launch intent. It returns at once if a target
     * already exists or the proxy is finishing, so repeated calls have no effect. There are four
     * outcomes. The target may be created and wired to this proxy. The proxy may finish with
     * target null, when there is no intent or package name. The proxy may finish and hand a
     * relaunch to TargetActivator, when the environment is not ready. Or an exception may be
     * caught and logged only in debug builds.
     */
    public void loadTargetActivity() {
        if (target != null || super.isFinishing()) {
            return;
        }
        String targetActivity = null;
        String targetPackageName = null;
        // target is null here, so getIntent() returns the proxy's own launch intent.
        Intent curIntent = getIntent();
        if (curIntent == null) {
            if (MegUtils.isDebug()) {
                Log.d(TAG, "loadTargetActivity: curIntent == null");
            }
            // Reaches super.finish, because target is still null.
            finish();
            return;
        }
        // Reading extras can throw a RuntimeException, for example when the bundle cannot be
        // unparceled. Both names then stay null, and the package check below finishes the proxy.
        try {
            targetActivity = curIntent.getStringExtra("megapp_extra_target_activity");
            targetPackageName = curIntent.getStringExtra("megapp_extra_target_pacakgename");
        } catch (RuntimeException e) {
            // unreadable extras are treated as missing
        }
        // Without a package name there is nothing to load or relaunch, even if a class name was
        // supplied.
        if (TextUtils.isEmpty(targetPackageName)) {
            finish();
            return;
        }
        // An environment whose class loader fails isClassLoaderValid against the proxy's loader is
        // removed. The next check then treats it as not ready and takes the relaunch path.
        if (PluginManager.isEnvironmentReady(targetPackageName)) {
            if (!PluginManager.isClassLoaderValid(targetPackageName, getClassLoader())) {
                PluginManager.removeEnvironment(targetPackageName);
            }
        }
        // Reached both when no environment existed and when the one above was just removed.
        if (!PluginManager.isEnvironmentReady(targetPackageName)) {
            if (MegUtils.isDebug()) {
                Log.d(TAG, "loadTargetActivity: ProxyEnvironment(" + targetPackageName + ") error!");
            }
            // No usable plugin environment: close this proxy and relaunch the target through the loader.
            finish();
            // A null or empty class name becomes "" so that the ComponentName can still be built.
            // For example, extras with package p and no activity give the component (p, "").
            if (TextUtils.isEmpty(targetActivity)) {
                targetActivity = "";
            }
            // The relaunch intent is a copy of the launch intent, extras included, with its
            // component replaced by the plugin package and class.
            Intent targetIntent = new Intent(getIntent());
            targetIntent.setComponent(new ComponentName(targetPackageName, targetActivity));
            Util.genProxyExtIntent(this, targetIntent);
            // The rebuilt intent goes to TargetActivator with this proxy as context. target stays
            // null on this path, so the proxy's later callbacks run the superclass code.
            TargetActivator.loadTargetAndRunForReboot(this, targetIntent);
        } else {
            if (!TextUtils.isEmpty(targetPackageName)) {
                this.mPackageName = targetPackageName;
            }
            try {
                // getEnvironment is reached only after isEnvironmentReady returned true above. The
                // same environment also supplies the theme at the end of this block.
                mTargetClassLoader = PluginManager.getEnvironment(targetPackageName).classLoader;
                // IntentClassLoaderHelper receives the launch intent and the plugin loader before
                // the target class is loaded.
                IntentClassLoaderHelper.setClassLoader(curIntent, mTargetClassLoader);
                Class<?> clazz = mTargetClassLoader.loadClass(targetActivity);
                // asSubclass throws ClassCastException when the loaded class is not an
                // MAFragmentActivity. That exception, like a failed load or constructor, is caught
                // below.
                target = (MAFragmentActivity) clazz.asSubclass(MAFragmentActivity.class).newInstance();
                // The target is given its proxy and package before any lifecycle call, since
                // onCreate calls onCreateBase only after this method returns.
                target.setActivityProxy(this);
                target.setTargetPackagename(targetPackageName);
                // target is already set, so this.setTheme forwards to target.setTheme instead of
                // applying the theme to the proxy itself.
                this.setTheme(PluginManager.getEnvironment(targetPackageName).getThemeResource(targetActivity));
            } catch (Exception e) {
                // Only debug builds log the failure and print the stack trace. Other builds give
                // no sign of it.
                if (MegUtils.isDebug()) {
                    Log.d(TAG, "loadTargetActivity: target loadClass or newInstance Exception");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        if (target != null) {
            return target.moveTaskToBack(nonRoot);
        }
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Results for requests started from this activity arrive here. They are passed to the target's
     * onActivityResult by name through ReflectInvoker, with int, int and Intent as the parameter
     * types. proxyOnActivityResult runs the superclass handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onActivityResult", new Class[]{int.class, int.class, Intent.class}, new Object[]{requestCode, resultCode, data});
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uses the same by-name route as onActivityResult. The parameter types Theme, int and boolean
     * must match the method the target declares.
     */
    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onApplyThemeResource", new Class[]{Resources.Theme.class, int.class, boolean.class}, new Object[]{theme, resid, first});
        } else {
            super.onApplyThemeResource(theme, resid, first);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (target != null) {
            target.onAttachFragment(fragment);
        } else {
            super.onAttachFragment(fragment);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (target != null) {
            target.onAttachedToWindow();
        } else {
            super.onAttachedToWindow();
        }
    }

    /**
     * Back presses go only to the target. The superclass back handling runs only if the target
     * calls proxyOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (target != null) {
            target.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onChildTitleChanged", new Class[]{Activity.class, CharSequence.class}, new Object[]{childActivity, title});
        } else {
            super.onChildTitleChanged(childActivity, title);
        }
    }

    /**
     * Configuration changes reach only the target. proxyOnConfigurationChanged is the path to the
     * superclass handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (target != null) {
            target.onConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onContentChanged() {
        if (target != null) {
            target.onContentChanged();
        } else {
            super.onContentChanged();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (target != null) {
            return target.onContextItemSelected(item);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        if (target != null) {
            target.onContextMenuClosed(menu);
        } else {
            super.onContextMenuClosed(menu);
        }
    }

    /**
     * ensureHooked runs before anything else. target is cleared so that the guard at the top of
     * loadTargetActivity lets loading run. With a target, super.onCreate is not called here, and
     * the superclass creation is reachable through proxyOnCreate. onCreateBase runs before the
     * target's own onCreate, which is called by name with Bundle as its parameter type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHook.ensureHooked();
        target = null;
        loadTargetActivity();
        if (target != null) {
            target.onCreateBase(savedInstanceState);
            ReflectInvoker.invoke(target, "onCreate", new Class[]{Bundle.class}, new Object[]{savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Context menus registered through registerForContextMenu are created, selected and closed by
     * the target.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (target != null) {
            target.onCreateContextMenu(menu, v, menuInfo);
        } else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public CharSequence onCreateDescription() {
        if (target != null) {
            return target.onCreateDescription();
        }
        return super.onCreateDescription();
    }

    /**
     * The value from ReflectInvoker is cast to Dialog, and a null result is passed through as
     * null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (target != null) {
            return (Dialog) ReflectInvoker.invoke(target, "onCreateDialog", new Class[]{int.class}, new Object[]{id});
        }
        return super.onCreateDialog(id);
    }

    /**
     * Options-menu callbacks go to the target, and its boolean decides whether the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (target != null) {
            return target.onCreateOptionsMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (target != null) {
            return target.onCreatePanelMenu(featureId, menu);
        }
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        if (target != null) {
            return target.onCreatePanelView(featureId);
        }
        return super.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        if (target != null) {
            return target.onCreateThumbnail(outBitmap, canvas);
        }
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    /**
     * Inflation of each view tag goes to the target, whose return value is used in place of the
     * proxy's default. A null return lets the inflater create the view itself.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (target != null) {
            return target.onCreateView(name, context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Mirrors onCreate: onDestroyBase runs first, then the target's onDestroy by name.
     * super.onDestroy runs only through proxyOnDestroy.
     */
    @Override
    public void onDestroy() {
        if (target != null) {
            target.onDestroyBase();
            ReflectInvoker.invoke(target, "onDestroy", new Class[]{}, new Object[]{});
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (target != null) {
            target.onDetachedFromWindow();
        } else {
            super.onDetachedFromWindow();
        }
    }

    /**
     * Key handling is answered by the target. The superclass key handling runs through
     * proxyOnKeyDown, and likewise for the long-press, multiple and key-up variants.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (target != null) {
            return target.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (target != null) {
            return target.onKeyLongPress(keyCode, event);
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (target != null) {
            return target.onKeyMultiple(keyCode, repeatCount, event);
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (target != null) {
            return target.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLocalVoiceInteractionStarted() {
        if (target != null) {
            target.onLocalVoiceInteractionStarted();
        } else {
            super.onLocalVoiceInteractionStarted();
        }
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        if (target != null) {
            target.onLocalVoiceInteractionStopped();
        } else {
            super.onLocalVoiceInteractionStopped();
        }
    }

    @Override
    public void onLowMemory() {
        if (target != null) {
            target.onLowMemory();
        } else {
            super.onLowMemory();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (target != null) {
            return target.onMenuItemSelected(featureId, item);
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (target != null) {
            return target.onMenuOpened(featureId, menu);
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (target != null) {
            target.onMultiWindowModeChanged(isInMultiWindowMode);
        } else {
            super.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    /**
     * A new intent delivered to this running proxy goes to the target's onNewIntent by name. The
     * intent stored in the superclass is not changed here; proxySetIntent is the way to update it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onNewIntent", new Class[]{Intent.class}, new Object[]{intent});
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (target != null) {
            return target.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        if (target != null) {
            target.onOptionsMenuClosed(menu);
        } else {
            super.onOptionsMenuClosed(menu);
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (target != null) {
            target.onPanelClosed(featureId, menu);
        } else {
            super.onPanelClosed(featureId, menu);
        }
    }

    /**
     * Like onCreate, this calls ActivityHook.ensureHooked first, on every pause, whether or not a
     * target is loaded.
     */
    @Override
    public void onPause() {
        ActivityHook.ensureHooked();
        if (target != null) {
            target.onPauseBase();
            ReflectInvoker.invoke(target, "onPause", new Class[]{}, new Object[]{});
        } else {
            super.onPause();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (target != null) {
            target.onPictureInPictureModeChanged(isInPictureInPictureMode);
        } else {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }

    /**
     * onPostCreate, onPostResume, onRestart, onResume, onStart, onStop and onPause all follow the
     * same two steps: the target's xxxBase method, then its callback by name, with no superclass
     * call while a target exists.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (target != null) {
            target.onPostCreateBase(savedInstanceState);
            ReflectInvoker.invoke(target, "onPostCreate", new Class[]{Bundle.class}, new Object[]{savedInstanceState});
        } else {
            super.onPostCreate(savedInstanceState);
        }
    }

    @Override
    public void onPostResume() {
        if (target != null) {
            target.onPostResumeBase();
            ReflectInvoker.invoke(target, "onPostResume", new Class[]{}, new Object[]{});
        } else {
            super.onPostResume();
        }
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (target != null) {
            target.onPrepareDialog(id, dialog);
        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (target != null) {
            return target.onPrepareOptionsMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        if (target != null) {
            return target.onPreparePanel(featureId, view, menu);
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    /**
     * Unlike the other forwarders, this calls super even when a target exists, after the target
     * has handled the result, so the superclass handling runs as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (target != null) {
            target.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        if (target != null) {
            target.onRestartBase();
            ReflectInvoker.invoke(target, "onRestart", new Class[]{}, new Object[]{});
        } else {
            super.onRestart();
        }
    }

    /**
     * Empty body: neither super nor the target receives restored state through this callback.
     * proxyOnRestoreInstanceState is the route to the superclass version.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        if (target != null) {
            target.onResumeBase();
            ReflectInvoker.invoke(target, "onResume", new Class[]{}, new Object[]{});
        } else {
            super.onResume();
        }
    }

    /**
     * Empty body: nothing is written to outState here, either by super or by the target.
     * proxyOnSaveInstanceState writes the superclass state when it is called.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onSearchRequested() {
        if (target != null) {
            return target.onSearchRequested();
        }
        return super.onSearchRequested();
    }

    @Override
    public void onStart() {
        if (target != null) {
            target.onStartBase();
            ReflectInvoker.invoke(target, "onStart", new Class[]{}, new Object[]{});
        } else {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if (target != null) {
            target.onStopBase();
            ReflectInvoker.invoke(target, "onStop", new Class[]{}, new Object[]{});
        } else {
            super.onStop();
        }
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onTitleChanged", new Class[]{CharSequence.class, int.class}, new Object[]{title, color});
        } else {
            super.onTitleChanged(title, color);
        }
    }

    /**
     * The target's return value decides whether the touch counts as consumed. proxyOnTouchEvent
     * runs the superclass default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (target != null) {
            return target.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (target != null) {
            return target.onTrackballEvent(event);
        }
        return super.onTrackballEvent(event);
    }

    @Override
    public void onUserInteraction() {
        if (target != null) {
            target.onUserInteraction();
        } else {
            super.onUserInteraction();
        }
    }

    /**
     * Always runs the superclass version; this method does not notify the target.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (target != null) {
            target.onWindowAttributesChanged(params);
        } else {
            super.onWindowAttributesChanged(params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (target != null) {
            target.onWindowFocusChanged(hasFocus);
        } else {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void openContextMenu(View view) {
        if (target != null) {
            target.openContextMenu(view);
        } else {
            super.openContextMenu(view);
        }
    }

    @Override
    public void openOptionsMenu() {
        if (target != null) {
            target.openOptionsMenu();
        } else {
            super.openOptionsMenu();
        }
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (target != null) {
            target.overridePendingTransition(enterAnim, exitAnim);
        } else {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * From here on, the proxyXxx methods are the target's way into the superclass. Each one skips
     * the target check, so a target can call them from its own overrides without recursing.
     */
    @Override
    public void proxyAddContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
    }

    @Override
    public boolean proxyBindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    @Override
    public int proxyCheckSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    @Override
    public void proxyCloseContextMenu() {
        super.closeContextMenu();
    }

    @Override
    public void proxyCloseOptionsMenu() {
        super.closeOptionsMenu();
    }

    @Override
    public PendingIntent proxyCreatePendingResult(int requestCode, Intent data, int flags) {
        return super.createPendingResult(requestCode, data, flags);
    }

    @Override
    public boolean proxyDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean proxyDispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean proxyDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean proxyDispatchTrackballEvent(MotionEvent ev) {
        return super.dispatchTrackballEvent(ev);
    }

    @Override
    public void proxyEnterPictureInPictureMode() {
        super.enterPictureInPictureMode();
    }

    @Override
    public View proxyFindViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * The only path to super.finish while a target exists, since the public finish() goes to the
     * target instead.
     */
    @Override
    public void proxyFinish() {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "proxyFinish");
        }
        super.finish();
    }

    @Override
    public void proxyFinishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    public void proxyFinishActivityFromChild(Activity child, int requestCode) {
        super.finishActivityFromChild(child, requestCode);
    }

    @Override
    public void proxyFinishFromChild(Activity child) {
        super.finishFromChild(child);
    }

    /**
     * Returns the proxy itself, not the target, for callers that need the framework Activity
     * instance.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context proxyGetApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * Returns null rather than super.getCallingActivity(), unlike getCallingActivity when no
     * target is loaded.
     */
    @Override
    public ComponentName proxyGetCallingActivity() {
        return null;
    }

    @Override
    public String proxyGetCallingPackage() {
        return super.getCallingPackage();
    }

    @Override
    public int proxyGetChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    /**
     * Builds a new ContentResolver wrapper on every call. It uses the application context (the
     * target's, once loaded, through the override above), this activity's resolver, and
     * mPackageName, which stays null if the target never loaded.
     */
    @Override
    public ContentResolver proxyGetContentResolver() {
        return new ContentResolver(getApplicationContext(), getContentResolver(), mPackageName);
    }

    @Override
    public View proxyGetCurrentFocus() {
        return super.getCurrentFocus();
    }

    /**
     * Returns the intent held by the superclass: the launch intent with its megapp extras, or
     * whatever proxySetIntent stored later.
     */
    @Override
    public Intent proxyGetIntent() {
        return super.getIntent();
    }

    public Object proxyGetLastNonConfigurationInstance() {
        return super.getLastNonConfigurationInstance();
    }

    @Override
    public LayoutInflater proxyGetLayoutInflater() {
        return super.getLayoutInflater();
    }

    @Override
    public String proxyGetLocalClassName() {
        return super.getLocalClassName();
    }

    @Override
    public MenuInflater proxyGetMenuInflater() {
        return super.getMenuInflater();
    }

    @Override
    public PackageManager proxyGetPackageManager() {
        return super.getPackageManager();
    }

    @Override
    public SharedPreferences proxyGetPreferences(int mode) {
        return super.getPreferences(mode);
    }

    @Override
    public int proxyGetRequestedOrientation() {
        return super.getRequestedOrientation();
    }

    @Override
    public SharedPreferences proxyGetSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(name, mode);
    }

    @Override
    public FragmentManager proxyGetSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    @Override
    public LoaderManager proxyGetSupportLoaderManager() {
        return super.getSupportLoaderManager();
    }

    @Override
    public Object proxyGetSystemService(String name) {
        return super.getSystemService(name);
    }

    @Override
    public int proxyGetTaskId() {
        return super.getTaskId();
    }

    @Override
    public int proxyGetWallpaperDesiredMinimumHeight() {
        return super.getWallpaperDesiredMinimumHeight();
    }

    @Override
    public int proxyGetWallpaperDesiredMinimumWidth() {
        return super.getWallpaperDesiredMinimumWidth();
    }

    @Override
    public Window proxyGetWindow() {
        return super.getWindow();
    }

    @Override
    public WindowManager proxyGetWindowManager() {
        return super.getWindowManager();
    }

    @Override
    public boolean proxyHasWindowFocus() {
        return super.hasWindowFocus();
    }

    @Override
    public boolean proxyIsFinishing() {
        return super.isFinishing();
    }

    @Override
    public boolean proxyIsInMultiWindowMode() {
        return super.isInMultiWindowMode();
    }

    @Override
    public boolean proxyIsInPictureInPictureMode() {
        return super.isInPictureInPictureMode();
    }

    @Override
    public boolean proxyIsLocalVoiceInteractionSupported() {
        return super.isLocalVoiceInteractionSupported();
    }

    @Override
    public boolean proxyIsTaskRoot() {
        return super.isTaskRoot();
    }

    @Override
    public boolean proxyMoveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    public void proxyOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void proxyOnApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
    }

    @Override
    public void proxyOnAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void proxyOnAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void proxyOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void proxyOnChildTitleChanged(Activity activity, CharSequence title) {
        super.onChildTitleChanged(activity, title);
    }

    @Override
    public void proxyOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void proxyOnContentChanged() {
        super.onContentChanged();
    }

    @Override
    public boolean proxyOnContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    public void proxyOnContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
    }

    /**
     * The superclass onCreate, which the onCreate override skips when a target is loaded.
     */
    @Override
    public void proxyOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void proxyOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean proxyOnCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean proxyOnCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean proxyOnCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    /**
     * The superclass onDestroy, which the onDestroy override skips when a target is loaded.
     */
    @Override
    public void proxyOnDestroy() {
        super.onDestroy();
    }

    @Override
    public void proxyOnDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean proxyOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean proxyOnKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean proxyOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean proxyOnKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void proxyOnLowMemory() {
        super.onLowMemory();
    }

    @Override
    public boolean proxyOnMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean proxyOnMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean proxyOnOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void proxyOnOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void proxyOnPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    /**
     * The superclass onPause. The onPause override itself only calls ensureHooked and the target
     * when a target is loaded.
     */
    @Override
    public void proxyOnPause() {
        super.onPause();
    }

    @Override
    public void proxyOnPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void proxyOnPostResume() {
        super.onPostResume();
    }

    @Override
    public void proxyOnPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public boolean proxyOnPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean proxyOnPreparePanel(int featureId, View view, Menu menu) {
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public void proxyOnRestart() {
        super.onRestart();
    }

    /**
     * Unlike the empty onRestoreInstanceState override, this runs the superclass restore.
     */
    @Override
    public void proxyOnRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void proxyOnResume() {
        super.onResume();
    }

    @Override
    public Object proxyOnRetainNonConfigurationInstance() {
        return super.onRetainNonConfigurationInstance();
    }

    /**
     * Unlike the empty onSaveInstanceState override, this lets the superclass write its state into
     * outState.
     */
    @Override
    public void proxyOnSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean proxyOnSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    public void proxyOnStart() {
        super.onStart();
    }

    @Override
    public void proxyOnStop() {
        super.onStop();
    }

    @Override
    public void proxyOnTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    @Override
    public boolean proxyOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean proxyOnTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    @Override
    public void proxyOnUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void proxyOnWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void proxyOnWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void proxyOpenContextMenu(View view) {
        super.openContextMenu(view);
    }

    @Override
    public void proxyOpenOptionsMenu() {
        super.openOptionsMenu();
    }

    @Override
    public void proxyOverridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void proxyRegisterForContextMenu(View view) {
        super.registerForContextMenu(view);
    }

    /**
     * Registers on the proxy's own Context; proxyUnregisterReceiver is its counterpart.
     */
    @Override
    public Intent proxyRegisterReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return super.registerReceiver(receiver, filter);
    }

    /**
     * The results come back through onRequestPermissionsResult, which calls both the target and
     * super.
     */
    @Override
    public void proxyRequestPermission(String[] permissions, int requestCode) {
        super.requestPermissions(permissions, requestCode);
    }

    @Override
    public void proxySetContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void proxySetContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void proxySetContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void proxySetFinishOnTouchOutside(boolean finish) {
        super.setFinishOnTouchOutside(finish);
    }

    /**
     * Changes what proxyGetIntent returns. While a target is loaded, getIntent on the proxy still
     * gives the target's answer.
     */
    @Override
    public void proxySetIntent(Intent newIntent) {
        super.setIntent(newIntent);
    }

    @Override
    public void proxySetRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void proxySetTitle(int titleId) {
        super.setTitle(titleId);
    }

    @Override
    public void proxySetTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void proxySetTitleColor(int textColor) {
        super.setTitleColor(textColor);
    }

    @Override
    public void proxySetVisible(boolean visible) {
        super.setVisible(visible);
    }

    @Override
    public void proxySetVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        super.setVrModeEnabled(enabled, requestedComponent);
    }

    @Override
    public boolean proxyShouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Performs the real launch through the superclass, whereas startActivity on the proxy goes to
     * the target.
     */
    @Override
    public void proxyStartActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * The result returns to onActivityResult on this proxy and from there to the target by name.
     */
    @Override
    public void proxyStartActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void proxyStartActivityFromChild(Activity child, Intent intent, int requestCode) {
        super.startActivityFromChild(child, intent, requestCode);
    }

    @Override
    public void proxyStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    @Override
    public boolean proxyStartActivityIfNeeded(Intent intent, int requestCode) {
        return super.startActivityIfNeeded(intent, requestCode);
    }

    @Override
    public void proxyStartIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void proxyStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    public void proxyStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void proxyStartLocalVoiceInteraction(Bundle privateOptions) {
        super.startLocalVoiceInteraction(privateOptions);
    }

    @Override
    public void proxyStartManagingCursor(Cursor c) {
        super.startManagingCursor(c);
    }

    @Override
    public boolean proxyStartNextMatchingActivity(Intent intent) {
        return super.startNextMatchingActivity(intent);
    }

    @Override
    public void proxyStartSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    @Override
    public ComponentName proxyStartService(Intent service) {
        return super.startService(service);
    }

    @Override
    public void proxyStopLocalVoiceInteraction() {
        super.stopLocalVoiceInteraction();
    }

    @Override
    public void proxyStopManagingCursor(Cursor c) {
        super.stopManagingCursor(c);
    }

    @Override
    public boolean proxyStopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void proxyTakeKeyEvents(boolean get) {
        super.takeKeyEvents(get);
    }

    @Override
    public void proxyUnregisterForContextMenu(View view) {
        super.unregisterForContextMenu(view);
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered. It is caught here, so unregistering twice or unregistering an unknown receiver
     * does nothing, and the trace prints only in debug builds.
     */
    @Override
    public void proxyUnregisterReceiver(BroadcastReceiver receiver) {
        try {
            super.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            if (MegUtils.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerForContextMenu(View view) {
        if (target != null) {
            target.registerForContextMenu(view);
        } else {
            super.registerForContextMenu(view);
        }
    }

    /**
     * Layouts set through the proxy go to the target. The proxy's window gets content only through
     * proxySetContentView.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (target != null) {
            target.setContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (target != null) {
            target.setContentView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (target != null) {
            target.setContentView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        if (target != null) {
            target.setIntent(newIntent);
        } else {
            super.setIntent(newIntent);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (target != null) {
            target.setRequestedOrientation(requestedOrientation);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * loadTargetActivity calls this right after target is assigned, so the theme looked up for the
     * plugin activity goes to target.setTheme. Before loading, themes apply to the proxy itself.
     */
    @Override
    public void setTheme(int resid) {
        if (target != null) {
            target.setTheme(resid);
        } else {
            super.setTheme(resid);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (target != null) {
            target.setTitle(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (target != null) {
            target.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitleColor(int textColor) {
        if (target != null) {
            target.setTitleColor(textColor);
        } else {
            super.setTitleColor(textColor);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (target != null) {
            target.setVisible(visible);
        } else {
            super.setVisible(visible);
        }
    }

    /**
     * Launches made from the proxy go through the target. proxyStartActivity is the superclass
     * launch.
     */
    @Override
    public void startActivity(Intent intent) {
        if (target != null) {
            target.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (target != null) {
            target.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        if (target != null) {
            target.startActivityFromChild(child, intent, requestCode);
        } else {
            super.startActivityFromChild(child, intent, requestCode);
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (target != null) {
            target.startActivityFromFragment(fragment, intent, requestCode);
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode);
        }
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        if (target != null) {
            return target.startActivityIfNeeded(intent, requestCode);
        }
        return super.startActivityIfNeeded(intent, requestCode);
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        if (target != null) {
            target.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        } else {
            super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        if (target != null) {
            target.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        } else {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    @Override
    public void startManagingCursor(Cursor c) {
        if (target != null) {
            target.startManagingCursor(c);
        } else {
            super.startManagingCursor(c);
        }
    }

    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        if (target != null) {
            return target.startNextMatchingActivity(intent);
        }
        return super.startNextMatchingActivity(intent);
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        if (target != null) {
            target.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        } else {
            super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        }
    }

    /**
     * Service starts made through the proxy's Context go to the target. proxyStartService reaches
     * the superclass startService.
     */
    @Override
    public ComponentName startService(Intent service) {
        if (target != null) {
            return target.startService(service);
        }
        return super.startService(service);
    }

    @Override
    public void stopManagingCursor(Cursor c) {
        if (target != null) {
            target.stopManagingCursor(c);
        } else {
            super.stopManagingCursor(c);
        }
    }

    /**
     * Paired with startService: a stop request through the proxy is also decided by the target.
     * proxyStopService reaches the superclass.
     */
    @Override
    public boolean stopService(Intent name) {
        if (target != null) {
            return target.stopService(name);
        }
        return super.stopService(name);
    }

    @Override
    public void takeKeyEvents(boolean get) {
        if (target != null) {
            target.takeKeyEvents(get);
        } else {
            super.takeKeyEvents(get);
        }
    }

    /**
     * Like registerForContextMenu, this has a proxyXxx counterpart that goes straight to super.
     */
    @Override
    public void unregisterForContextMenu(View view) {
        if (target != null) {
            target.unregisterForContextMenu(view);
        } else {
            super.unregisterForContextMenu(view);
        }
    }
}
