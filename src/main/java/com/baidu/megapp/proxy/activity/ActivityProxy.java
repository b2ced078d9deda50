/*
 * Runs a plugin activity inside a real host Activity. On creation it reads a target package and
 * class name from the launching intent, loads that class through the plugin's class loader, and
 * keeps the instance in target. Nearly every public Activity method then tests target and forwards
 * to it when set, otherwise falling back to the superclass. Lifecycle callbacks first call the
 * target's matching ...Base method and then its own override by reflection. The proxy-prefixed
 * methods call the superclass directly, so they reach real Activity behaviour without passing back
 * through the forwarding overrides. If the plugin is not loaded, or maps the class to a different
 * proxy class, the activity finishes and asks TargetActivator to relaunch it.
 */
package com.baidu.megapp.proxy.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.LoaderManager;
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
import android.content.res.Resources.Theme;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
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

import com.baidu.megapp.api.TargetActivator;
import com.baidu.megapp.ma.MAActivity;
import com.baidu.megapp.proxy.content.ContentResolver;
import com.baidu.megapp.util.MegUtils;
import com.baidu.megapp.util.Util;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import plugin.PluginManager;

import host.ProxyActivityHost;

import hook.ResourceHook;

import hook.IntentClassLoaderHelper;

import reflect.ReflectInvoker;

/**
 * The forwarding rule applies throughout this class. While target is null (before
 * loadTargetActivity succeeds, or after it fails), this object behaves as a plain Activity. Once
 * target is set, calls made on this object land in the plugin instance, and the superclass is
 * reachable only through the proxy-prefixed methods.
 */
public class ActivityProxy extends Activity implements ProxyActivityHost {
    /**
     * Log tag; every Log.d call in this class is guarded by MegUtils.isDebug(), so nothing is
     * logged in non-debug runs.
     */
    public static final String TAG = "ActivityProxy";

    /**
     * Plugin package of the loaded target. It is assigned only on the success path of
     * loadTargetActivity and stays null otherwise; proxyGetContentResolver passes it on as it is,
     * null included.
     */
    public String mPackageName;

    /**
     * Plugin activity instance that receives forwarded calls. It is created by loadTargetActivity
     * and reset to null at the start of onCreate; each forwarding override tests it before
     * choosing between target and super.
     */
    public MAActivity target;

    /**
     * Class loader of the plugin's loaded apk. It is used to load the target class by name and is
     * also handed to the launching intent before the target is created.
     */
    public ClassLoader mTargetClassLoader;
    /**
     * From-flag read from the launching intent, defaulting to 0 when the extra is absent or when
     * reading extras fails before it is reached; it is passed to the target through setFrom.
     */
    public int mFrom = 0;


    /**
     * {@inheritDoc}
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // The target decides how the view is added; proxyAddContentView is the route to the host
        // window's own addContentView.
        if (target != null) {
            target.addContentView(view, params);
        } else {
            super.addContentView(view, params);
        }
    }

    /**
     * Service calls are forwarded like everything else; proxyBindService, proxyStartService and
     * proxyStopService reach the host context's real implementations.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (target != null) {
            return target.bindService(service, conn, flags);
        } else {
            return super.bindService(service, conn, flags);
        }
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
     * With a target, the pending result is created by the target; proxyCreatePendingResult creates
     * it against the host activity.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        if (target != null) {
            return target.createPendingResult(requestCode, data, flags);
        } else {
            return super.createPendingResult(requestCode, data, flags);
        }
    }

    /**
     * Input dispatch goes to the target first, and its boolean is returned unchanged to the
     * caller, so the target alone decides whether the event counts as consumed.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (target != null) {
            return target.dispatchGenericMotionEvent(ev);
        } else {
            return super.dispatchGenericMotionEvent(ev);
        }
    }

    /**
     * Key events go to the target; proxyDispatchKeyEvent gives the target access to the default
     * Activity dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (target != null) {
            return target.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (target != null) {
            return target.dispatchKeyShortcutEvent(event);
        } else {
            return super.dispatchKeyShortcutEvent(event);
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (target != null) {
            return target.dispatchPopulateAccessibilityEvent(event);
        } else {
            return super.dispatchPopulateAccessibilityEvent(event);
        }
    }

    /**
     * Touch dispatch follows the same rule; the host's default dispatch is available through
     * proxyDispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (target != null) {
            return target.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        if (target != null) {
            return target.dispatchTrackballEvent(ev);
        } else {
            return super.dispatchTrackballEvent(ev);
        }
    }

    /**
     * With a target, lookups run through the target; proxyFindViewById searches the host
     * activity's own window.
     */
    @Override
    public View findViewById(int id) {
        if (target != null) {
            return target.findViewById(id);
        } else {
            return super.findViewById(id);
        }

    }

    /**
     * With a target set, this only forwards. Activity.finish itself runs when proxyFinish is
     * called, so code that must close the host should use proxyFinish, because calling finish on
     * this object routes back to target.finish.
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
     * Same forwarding rule as finish; proxyFinishActivity reaches the superclass call.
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

    /**
     * Forwarded with the child and request code unchanged; the debug log records only the request
     * code.
     */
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

    /**
     * The debug message reuses the finishActivityFromChild text even though this is
     * finishFromChild.
     */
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
     * Returns the host Activity itself, never the target, for callers that need the instance the
     * system actually created.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * With a target, the application context is whatever the target reports;
     * proxyGetApplicationContext returns the host's.
     */
    @Override
    public Context getApplicationContext() {
        if (target != null) {
            return target.getApplicationContext();
        } else {
            return super.getApplicationContext();
        }
    }

    /**
     * Asset lookups use the target's answer once it exists, so anything that resolves assets
     * through this activity sees the target's AssetManager.
     */
    @Override
    public AssetManager getAssets() {
        if (target != null) {
            return target.getAssets();
        } else {
            return super.getAssets();
        }

    }

    /**
     * The superclass value, as proxyGetChangingConfigurations gives it to the target.
     */
    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    /**
     * Forwarded to the target; the proxy-side counterpart, proxyGetCallingActivity, returns null
     * rather than asking the superclass.
     */
    @Override
    public ComponentName getCallingActivity() {
        if (target != null) {
            return target.getCallingActivity();
        } else {
            return super.getCallingActivity();
        }

    }

    @Override
    public String getCallingPackage() {
        if (target != null) {
            return target.getCallingPackage();
        } else {
            return super.getCallingPackage();
        }
    }

    /**
     * This result matters beyond direct callers: onSaveInstanceState and onRestoreInstanceState
     * set it on their bundles, so with a target set those bundles unmarshal with the target's
     * class loader.
     */
    @Override
    public ClassLoader getClassLoader() {
        if (target != null) {
            return target.getClassLoader();
        } else {
            return super.getClassLoader();
        }

    }

    @Override
    public View getCurrentFocus() {
        if (target != null) {
            return target.getCurrentFocus();
        } else {
            return super.getCurrentFocus();
        }
    }

    /**
     * With a target, getIntent returns the target's view of the intent; proxyGetIntent returns the
     * host's own intent, including the megapp extras read in loadTargetActivity.
     */
    @Override
    public Intent getIntent() {
        if (target != null) {
            return target.getIntent();
        } else {
            return super.getIntent();
        }
    }

    /**
     * Layout inflation goes through the target's inflater when set; proxyGetLayoutInflater returns
     * the host's.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        if (target != null) {
            return target.getLayoutInflater();
        } else {
            return super.getLayoutInflater();
        }
    }

    /**
     * Not forwarded: the loader manager is always the host activity's, with or without a target.
     */
    @SuppressLint("NewApi")
    @Override
    public LoaderManager getLoaderManager() {
        return super.getLoaderManager();
    }

    @Override
    public String getLocalClassName() {
        if (target != null) {
            return target.getLocalClassName();
        } else {
            return super.getLocalClassName();
        }
    }

    /**
     * Returns the same field as getTarget; both return null before loading and after a failed
     * load.
     */
    public MAActivity getMAActivity() {
        return target;
    }

    @Override
    public MenuInflater getMenuInflater() {
        if (target != null) {
            return target.getMenuInflater();
        } else {
            return super.getMenuInflater();
        }
    }

    /**
     * Package manager queries are answered by the target when one is loaded.
     */
    @Override
    public PackageManager getPackageManager() {
        if (target != null) {
            return target.getPackageManager();
        } else {
            return super.getPackageManager();
        }
    }

    /**
     * Activity-private preferences come from the target once it exists; proxyGetPreferences reads
     * the host's.
     */
    @Override
    public SharedPreferences getPreferences(int mode) {
        if (target != null) {
            return target.getPreferences(mode);
        } else {
            return super.getPreferences(mode);
        }
    }

    @Override
    public int getRequestedOrientation() {
        if (target != null) {
            return target.getRequestedOrientation();
        } else {
            return super.getRequestedOrientation();
        }
    }

    /**
     * Resources come from the target once it exists, so string, layout and theme lookups made
     * through this activity resolve against the target's answer.
     */
    @Override
    public Resources getResources() {
        if (target != null) {
            return target.getResources();
        } else {
            return super.getResources();
        }
    }

    /**
     * Named preferences are opened by the target when set; proxyGetSharedPreferences opens the
     * host's file.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        if (target != null) {
            return target.getSharedPreferences(name, mode);
        } else {
            return super.getSharedPreferences(name, mode);
        }
    }

    /**
     * System services, including the layout inflater service, are looked up through the target
     * once it exists.
     */
    @Override
    public Object getSystemService(String name) {
        if (target != null) {
            return target.getSystemService(name);
        } else {
            return super.getSystemService(name);
        }
    }

    /**
     * Interface accessor for the same target field that getMAActivity returns.
     */
    @Override
    public MAActivity getTarget() {
        return target;
    }

    @Override
    public int getTaskId() {
        if (target != null) {
            return target.getTaskId();
        } else {
            return super.getTaskId();
        }
    }

    /**
     * Theme lookups follow the same rule as getResources.
     */
    @Override
    public Theme getTheme() {
        if (target != null) {
            return target.getTheme();
        } else {
            return super.getTheme();
        }
    }

    @Override
    public int getWallpaperDesiredMinimumHeight() {
        if (target != null) {
            return target.getWallpaperDesiredMinimumHeight();
        } else {
            return super.getWallpaperDesiredMinimumHeight();
        }
    }

    @Override
    public int getWallpaperDesiredMinimumWidth() {
        if (target != null) {
            return target.getWallpaperDesiredMinimumWidth();
        } else {
            return super.getWallpaperDesiredMinimumWidth();
        }
    }

    /**
     * With a target, getWindow returns whatever the target reports; proxyGetWindow always returns
     * the host activity's window.
     */
    @Override
    public Window getWindow() {
        if (target != null) {
            return target.getWindow();
        } else {
            return super.getWindow();
        }
    }

    @Override
    public WindowManager getWindowManager() {
        if (target != null) {
            return target.getWindowManager();
        } else {
            return super.getWindowManager();
        }
    }

    @Override
    public boolean hasWindowFocus() {
        if (target != null) {
            return target.hasWindowFocus();
        } else {
            return super.hasWindowFocus();
        }
    }

    /**
     * Forwarded when a target exists. loadTargetActivity calls super.isFinishing directly so that
     * it tests the host's own state.
     */
    @Override
    public boolean isFinishing() {
        if (target != null) {
            return target.isFinishing();
        } else {
            return super.isFinishing();
        }
    }

    @Override
    public boolean isTaskRoot() {
        if (target != null) {
            return target.isTaskRoot();
        } else {
            return super.isTaskRoot();
        }
    }

    /**
     * 准备LoadedApk
     * 设置Theme
     */
    public void loadTargetActivity() {
        // A second call after a successful load does nothing. onCreate clears target first, so its
        // call always gets past this guard.
        if (target != null) {
            // 已经Loaded的情况
            return;
        }
        // A host that is already finishing gets no target; target stays null and onCreate takes
        // its super.onCreate branch.
        if (super.isFinishing()) {
            return;
        }
        // target is still null here, so this is the host's own launching intent.
        Intent intent = getIntent();
        // With no intent there is nothing to load; finish goes to super.finish because target is
        // still null.
        if (intent == null) {
            finish();
            return;
        }

        // 1. 获得Apk包名和ActivityName
        String targetPackagename = null;
        String className = null;
        // The extras are read in order: class name, package, then flag. If the first read throws,
        // the package stays null and the empty-package check below finishes the activity; values
        // read before a failure are kept.
        try {
            className = intent.getStringExtra("megapp_extra_target_activity");
            targetPackagename = intent.getStringExtra("megapp_extra_target_pacakgename");
            mFrom = intent.getIntExtra("megapp_extra_from_flag", 0);
        } catch (RuntimeException e) {
            // keep whatever was read before the failure
        }
        // A null or empty package means the intent carries no target, so the host closes instead
        // of loading anything.
        if (TextUtils.isEmpty(targetPackagename)) {
            // 错误的宿主
            finish();
            return;
        }

        // The attach step runs only for a loaded plugin whose loader is not yet attached to this
        // activity's class loader, which here is the host's because target is null.
        if (PluginManager.isPluginLoaded(targetPackagename)
                && !PluginManager.isClassLoaderAttached(targetPackagename, getClassLoader())) {
            // 宿主的ClassLoader 有无插件的依赖
            PluginManager.attachClassLoader(targetPackagename);
        }

        // Loading proceeds only if the plugin is loaded and names this exact runtime class as the
        // proxy for className. For example, if the plugin maps the class to a different proxy
        // class, the comparison fails and the relaunch branch runs even though the plugin is
        // loaded.
        if (PluginManager.isPluginLoaded(targetPackagename)
                && PluginManager.getLoadedApk(targetPackagename).getProxyActivityClass(targetPackagename, className) == getClass()) {

            // Loaded去了
            if (!TextUtils.isEmpty(targetPackagename)) {
                mPackageName = targetPackagename;
            }

            // Every exception in this block is printed and swallowed, and fields assigned before
            // the throw keep their values. If the class cannot be loaded, target stays null and
            // onCreate falls back to super.onCreate.
            try {
                // 4.创建Target Activity
                mTargetClassLoader = PluginManager.getLoadedApk(targetPackagename).classLoader;
                // The intent is given the plugin loader before the target instance exists, ahead
                // of any use of the intent by the target.
                IntentClassLoaderHelper.setClassLoader(intent, mTargetClassLoader);

                // loadClass throws ClassNotFoundException for an unknown name, and asSubclass
                // throws ClassCastException if the class does not extend MAActivity; both end up
                // in the catch below.
                Class<? extends MAActivity> activityType = mTargetClassLoader
                        .loadClass(className).asSubclass(MAActivity.class);
                // newInstance requires an accessible no-argument constructor on the target class.
                target = activityType.newInstance();

                // 5.注入ActivityProxy，然后所有的操作都会作用Target上去
                target.setActivityProxy(this);
                // The proxy, package and flag are handed over before the theme is applied and
                // before onCreate reaches the target.
                target.setTargetPackagename(targetPackagename);
                target.setFrom(mFrom);

                // 6.设置 Theme
                int theme = PluginManager.getLoadedApk(targetPackagename)
                        .getThemeResource(className);
                setTheme(theme);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 未Loaded 自触发了
            finish();
            // Reached when the plugin is not loaded or maps the class to another proxy. The host
            // finishes, then a copy of its intent is pointed at package and class and passed to
            // Util.genProxyExtIntent and TargetActivator for relaunch. A null class name becomes
            // an empty string because ComponentName rejects a null class name.
            if(TextUtils.isEmpty(className)){
                className = "";
            }
            // The copy constructor leaves the host's own intent unchanged while the relaunch
            // intent gets a new component.
            Intent beforeIntent = new Intent(getIntent());
            beforeIntent.setComponent(new ComponentName(targetPackagename, className));
            Util.genProxyExtIntent(this, beforeIntent);
            TargetActivator.loadTargetAndRunForReboot(this, beforeIntent);
        }
    }

    /**
     * With a target, the target decides whether the task moves; proxyMoveTaskToBack moves the
     * host's task.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        if (target != null) {
            return target.moveTaskToBack(nonRoot);
        } else {
            return super.moveTaskToBack(nonRoot);
        }
    }

    /**
     * Activity declares this callback protected, and it is dispatched by method name and parameter
     * types through ReflectInvoker. A renamed method or a changed parameter list in the Class
     * array is therefore not caught at compile time. The same applies to every ReflectInvoker call
     * in this class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onActivityResult", new Class[] {
                    int.class, int.class, Intent.class
            }, new Object[] {
                    requestCode, resultCode, data
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reflective like onActivityResult. Before a target exists, theme application runs through the
     * superclass.
     */
    @Override
    public void onApplyThemeResource(Theme theme, int resid, boolean first) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onApplyThemeResource", new Class[] {
                    Theme.class, int.class, boolean.class
            }, new Object[] {
                    theme, resid, first
            });
        } else {
            super.onApplyThemeResource(theme, resid, first);
        }
    }

    /**
     * Window attach and detach notifications are passed straight to the target.
     */
    @Override
    public void onAttachedToWindow() {
        if (target != null) {
            target.onAttachedToWindow();
        } else {
            super.onAttachedToWindow();
        }
    }

    /**
     * Back handling belongs to the target; proxyOnBackPressed gives it the default Activity
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if (target != null) {
            target.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reflective dispatch with Activity and CharSequence parameter types, which must match the
     * target's method exactly.
     */
    @Override
    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onChildTitleChanged", new Class[] {
                    Activity.class, CharSequence.class
            }, new Object[] {
                    childActivity, title
            });
        } else {
            super.onChildTitleChanged(childActivity, title);
        }
    }

    /**
     * Configuration changes go to the target; proxyOnConfigurationChanged runs the host's
     * handling.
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

    /**
     * Context menu callbacks go to the target; the registration calls below follow the same rule.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (target != null) {
            return target.onContextItemSelected(item);
        } else {
            return super.onContextItemSelected(item);
        }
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
     * Order matters here: the resource hook is ensured first, target is cleared so the loader's
     * guard cannot skip, then loading runs. When target is set, super.onCreate is not called on
     * this path; proxyOnCreate is the entry that runs the superclass version.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "onCreate(Bundle)");
            Log.d(TAG, "toString: " + this.toString());
        }
        // Runs before the target is created, so the hook is in place for anything the target does
        // during creation.
        ResourceHook.ensureHooked();
        target = null;
        loadTargetActivity();
        if (target != null) {
            // The target's base step runs before its own onCreate, the same order every forwarded
            // lifecycle callback in this class uses.
            target.onCreateBase(savedInstanceState);
            ReflectInvoker.invoke(
                    target, "onCreate",
                    new Class[] {
                        Bundle.class
                    },
                    new Object[] {
                        savedInstanceState
                    });
        } else {
            // Only reached without a target, for example after loadTargetActivity finished the
            // activity, so the framework still gets its required super.onCreate call.
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (target != null) {
            target.onCreateContextMenu(menu, v, menuInfo);
        } else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    /**
     * Description and thumbnail requests are answered by the target when present.
     */
    @Override
    public CharSequence onCreateDescription() {
        if (target != null) {
            return target.onCreateDescription();
        } else {
            return super.onCreateDescription();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(int id) {
        // The reflective result is cast to Dialog; null passes through, while a non-Dialog return
        // value would throw ClassCastException here.
        if (target != null) {
            return (Dialog)ReflectInvoker.invoke(target, "onCreateDialog", new Class[] {
                    int.class
            }, new Object[] {
                    id
            });
        } else {
            return super.onCreateDialog(id);
        }
    }

    /**
     * Options menu creation and preparation go to the target, whose boolean decides whether the
     * menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (target != null) {
            return target.onCreateOptionsMenu(menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    /**
     * Panel callbacks carry the feature id through unchanged.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (target != null) {
            return target.onCreatePanelMenu(featureId, menu);
        } else {
            return super.onCreatePanelMenu(featureId, menu);
        }
    }

    @Override
    public View onCreatePanelView(int featureId) {
        if (target != null) {
            return target.onCreatePanelView(featureId);
        } else {
            return super.onCreatePanelView(featureId);
        }
    }

    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        if (target != null) {
            return target.onCreateThumbnail(outBitmap, canvas);
        } else {
            return super.onCreateThumbnail(outBitmap, canvas);
        }
    }

    /**
     * Inflater factory callback: with a target, the target may supply or decline views for each
     * inflated tag.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (target != null) {
            return target.onCreateView(name, context, attrs);
        } else {
            return super.onCreateView(name, context, attrs);
        }
    }

    /**
     * The target's base teardown runs before its onDestroy. With a target, super.onDestroy is not
     * called here; proxyOnDestroy is the way to reach it.
     */
    @Override
    public void onDestroy() {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "onDestroy()");
            Log.d(TAG, "toString: " + this.toString());
        }
        if (target != null) {
            target.onDestroyBase();
            ReflectInvoker.invoke(target, "onDestroy", new Class[0], new Object[0]);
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
     * Key callbacks return the target's result unchanged; the host's default handling is available
     * through the proxyOnKey methods.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (target != null) {
            return target.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (target != null) {
            return target.onKeyLongPress(keyCode, event);
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (target != null) {
            return target.onKeyMultiple(keyCode, repeatCount, event);
        } else {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (target != null) {
            return target.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * The lint suppression removes only the API-level warning; no runtime version check is made
     * before the call.
     */
    @SuppressLint("NewApi")
    @Override
    public void onLocalVoiceInteractionStarted() {
        if (target != null) {
            target.onLocalVoiceInteractionStarted();
        } else {
            super.onLocalVoiceInteractionStarted();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onLocalVoiceInteractionStopped() {
        if (target != null) {
            target.onLocalVoiceInteractionStopped();
        } else {
            super.onLocalVoiceInteractionStopped();
        }
    }

    /**
     * Low-memory notices go to the target, or to the superclass without one.
     */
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
        } else {
            return super.onMenuItemSelected(featureId, item);
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (target != null) {
            return target.onMenuOpened(featureId, menu);
        } else {
            return super.onMenuOpened(featureId, menu);
        }
    }

    /**
     * Multi-window and picture-in-picture mode changes are passed to the target as plain booleans.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (target != null) {
            target.onMultiWindowModeChanged(isInMultiWindowMode);
        } else {
            super.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    /**
     * Reflective dispatch only; this method does not call setIntent, so storing the new intent is
     * left to the target.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "onNewIntent(Intent)");
        }
        if (target != null) {
            ReflectInvoker.invoke(target, "onNewIntent", new Class[] {
                    Intent.class
            }, new Object[] {
                    intent
            });
        } else {
            super.onNewIntent(intent);
        }
    }

    /**
     * Option item selection returns the target's result, which decides whether the framework keeps
     * dispatching the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (target != null) {
            return target.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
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
     * The resource hook is ensured again here, before the target's pause steps run, and not only
     * at creation.
     */
    @Override
    public void onPause() {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "onPause()");
        }
        ResourceHook.ensureHooked();
        if (target != null) {
            target.onPauseBase();
            ReflectInvoker.invoke(target, "onPause", new Class[0], new Object[0]);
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
     * Same two-step order as onCreate: the base step, then the reflective override;
     * proxyOnPostCreate reaches the superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (target != null) {
            target.onPostCreateBase(savedInstanceState);
            ReflectInvoker.invoke(
                    target, "onPostCreate",
                    new Class[] {
                        Bundle.class
                    },
                    new Object[] {
                        savedInstanceState
                    });
        } else {
            super.onPostCreate(savedInstanceState);
        }
    }

    /**
     * Base step, then reflective override; proxyOnPostResume reaches the superclass.
     */
    @Override
    public void onPostResume() {
        if (target != null) {
            target.onPostResumeBase();
            ReflectInvoker.invoke(target, "onPostResume", new Class[0], new Object[0]);
        } else {
            super.onPostResume();
        }
    }

    /**
     * Unlike onCreateDialog, this dialog callback is called directly on the target rather than
     * through ReflectInvoker.
     */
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
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        if (target != null) {
            return target.onPreparePanel(featureId, view, menu);
        } else {
            return super.onPreparePanel(featureId, view, menu);
        }
    }

    /**
     * Permission results are handed to the target with the arrays unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
            int[] grantResults) {
        if (target != null) {
            target.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Restart follows the base-then-reflective order; proxyOnRestart reaches the superclass.
     */
    @Override
    public void onRestart() {
        if (target != null) {
            target.onRestartBase();
            ReflectInvoker.invoke(target, "onRestart", new Class[0], new Object[0]);
        } else {
            super.onRestart();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The loader is set before dispatch so that values restored by the target unmarshal with
        // getClassLoader's result, the target's loader when one exists.
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(getClassLoader());
        }
        if (target != null) {
            ReflectInvoker.invoke(target, "onRestoreInstanceState", new Class[] {
                    Bundle.class
            }, new Object[] {
                    savedInstanceState
            });
        } else {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Resume follows the base-then-reflective order used by the other lifecycle callbacks.
     */
    @Override
    public void onResume() {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "onResume()");
        }
        if (target != null) {
            target.onResumeBase();
            ReflectInvoker.invoke(target, "onResume", new Class[0], new Object[0]);
        } else {
            super.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle gets the class loader before the target writes to it, so later reads of the
        // saved state resolve classes the same way as onRestoreInstanceState.
        if (outState != null) {
            outState.setClassLoader(getClassLoader());
        }
        if (target != null) {
            ReflectInvoker.invoke(target, "onSaveInstanceState", new Class[] {
                    Bundle.class
            }, new Object[] {
                    outState
            });
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onSearchRequested() {
        if (target != null) {
            return target.onSearchRequested();
        } else {
            return super.onSearchRequested();
        }
    }

    /**
     * Start and stop follow the base-then-reflective order; the host's versions are proxyOnStart
     * and proxyOnStop.
     */
    @Override
    public void onStart() {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "onStart()");
        }

        if (target != null) {
            target.onStartBase();
            ReflectInvoker.invoke(target, "onStart", new Class[0], new Object[0]);
        } else {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "onStop()");
        }
        if (target != null) {
            target.onStopBase();
            ReflectInvoker.invoke(target, "onStop", new Class[0], new Object[0]);
        } else {
            super.onStop();
        }
    }

    /**
     * Reflective dispatch with CharSequence and int parameter types.
     */
    @Override
    public void onTitleChanged(CharSequence title, int color) {
        if (target != null) {
            ReflectInvoker.invoke(target, "onTitleChanged", new Class[] {
                    CharSequence.class, int.class
            }, new Object[] {
                    title, color
            });
        } else {
            super.onTitleChanged(title, color);
        }
    }

    /**
     * Touch and trackball events not consumed by views go to the target.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (target != null) {
            return target.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (target != null) {
            return target.onTrackballEvent(event);
        } else {
            return super.onTrackballEvent(event);
        }
    }

    @Override
    public void onUserInteraction() {
        if (target != null) {
            target.onUserInteraction();
        } else {
            super.onUserInteraction();
        }

    }

    @Override
    public void onUserLeaveHint() {
        // Never forwarded: the target is not told about this hint, and the superclass always
        // handles it.
        super.onUserLeaveHint(); // 不执行target
    }

    /**
     * Window attribute and focus changes go to the target.
     */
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

    /**
     * Menu opening and closing requests are carried out by the target when present.
     */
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

    /**
     * Transition overrides go to the target; proxyOverridePendingTransition applies them to the
     * host.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (target != null) {
            target.overridePendingTransition(enterAnim, exitAnim);
        } else {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public void proxyAddContentView(View view, ViewGroup.LayoutParams params) {
        // Direct superclass call, so the view goes into the host window even while a target is
        // set.
        super.addContentView(view, params);
    }

    // 优先ProxyActivity
    public boolean proxyBindService(Intent intent, ServiceConnection conn, int flags) {
        // This and each proxy-prefixed method below call the superclass directly, so they reach
        // real Activity behaviour even while target is set; the same-named overrides above would
        // forward to the target instead.
        return super.bindService(intent, conn, flags);
    }

    // 优先ProxyActivity
    public int proxyCheckSelfPermission(String permission) {
        // checkSelfPermission is not overridden in this class, so this gives the same answer as
        // calling it on this object.
        return super.checkSelfPermission(permission);
    }

    // 优先ProxyActivity
    public void proxyCloseContextMenu() {
        super.closeContextMenu();
    }

    // 优先ProxyActivity
    public void proxyCloseOptionsMenu() {
        super.closeOptionsMenu();
    }

    // 优先ProxyActivity
    public PendingIntent proxyCreatePendingResult(int requestCode, Intent data, int flags) {
        return super.createPendingResult(requestCode, data, flags);
    }

    public boolean proxyDispatchKeyEvent(KeyEvent event) {
        // Gives the default Activity key dispatch, which the dispatchKeyEvent override skips when
        // a target exists.
        return super.dispatchKeyEvent(event);
    }

    // 优先ProxyActivity
    public boolean proxyDispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    // 优先ProxyActivity
    public boolean proxyDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    // 优先ProxyActivity
    public boolean proxyDispatchTrackballEvent(MotionEvent ev) {
        return super.dispatchTrackballEvent(ev);
    }

    // 优先ProxyActivity
    public void proxyEnterPictureInPictureMode() {
        // No API-level check is made here before calling enterPictureInPictureMode.
        super.enterPictureInPictureMode();
    }

    public View proxyFindViewById(int id) {
        // Searches the host window's view hierarchy rather than asking the target.
        return super.findViewById(id);
    }

    // 优先ProxyActivity
    public void proxyFinish() {
        if (MegUtils.isDebug()) {
            Log.d(TAG, "proxyFinish");
        }
        // The real Activity.finish; calling finish on this object would forward to target.finish
        // instead.
        super.finish();
    }

    // 优先ProxyActivity
    public void proxyFinishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    // 优先ProxyActivity
    public void proxyFinishActivityFromChild(Activity child, int requestCode) {
        super.finishActivityFromChild(child, requestCode);
    }

    // 优先ProxyActivity
    public void proxyFinishFromChild(Activity child) {
        super.finishFromChild(child);
    }

    public Context proxyGetApplicationContext() {
        return super.getApplicationContext();
    }

    public ComponentName proxyGetCallingActivity() {
        // Returns null without consulting the superclass.
        return null;
    }

    // 优先ProxyActivity
    public String proxyGetCallingPackage() {
        return super.getCallingPackage();
    }

    public int proxyGetChangingConfigurations() {
        // Gives the same value as getChangingConfigurations, which this class never forwards.
        return super.getChangingConfigurations();
    }

    public ContentResolver proxyGetContentResolver() {
        // Builds a new wrapper on each call from the application context (the target's when set),
        // the host's own content resolver, and mPackageName, which is null if no target loaded.
        return new ContentResolver(getApplicationContext(), getContentResolver(), mPackageName);
    }

    public View proxyGetCurrentFocus() {
        return super.getCurrentFocus();
    }

    public Intent proxyGetIntent() {
        // The host's intent, carrying the megapp extras read during loading.
        return super.getIntent();
    }

    @SuppressLint("NewApi")
    public Object proxyGetLastNonConfigurationInstance() {
        // The object the host kept across a configuration change;
        // proxyOnRetainNonConfigurationInstance supplies that object from the superclass.
        return super.getLastNonConfigurationInstance();
    }

    // 优先ProxyActivity
    public LayoutInflater proxyGetLayoutInflater() {
        return super.getLayoutInflater();
    }

    public String proxyGetLocalClassName() {
        return super.getLocalClassName();
    }

    // 优先ProxyActivity
    public MenuInflater proxyGetMenuInflater() {
        return super.getMenuInflater();
    }

    public PackageManager proxyGetPackageManager() {
        return super.getPackageManager();
    }

    public SharedPreferences proxyGetPreferences(int mode) {
        return super.getPreferences(mode);
    }

    public int proxyGetRequestedOrientation() {
        return super.getRequestedOrientation();
    }

    // 优先ProxyActivity
    public SharedPreferences proxyGetSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(name, mode);
    }

    public Object proxyGetSystemService(String name) {
        return super.getSystemService(name);
    }

    // 优先ProxyActivity
    public int proxyGetTaskId() {
        return super.getTaskId();
    }

    @SuppressWarnings("deprecation")
    public int proxyGetWallpaperDesiredMinimumHeight() {
        return super.getWallpaperDesiredMinimumHeight();
    }

    @SuppressWarnings("deprecation")
    public int proxyGetWallpaperDesiredMinimumWidth() {
        return super.getWallpaperDesiredMinimumWidth();
    }

    // 优先ProxyActivity
    public Window proxyGetWindow() {
        return super.getWindow();
    }

    // 优先ProxyActivity
    public WindowManager proxyGetWindowManager() {
        return super.getWindowManager();
    }

    public boolean proxyHasWindowFocus() {
        return super.hasWindowFocus();
    }

    // 优先ProxyActivity
    public boolean proxyIsFinishing() {
        return super.isFinishing();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean proxyIsInMultiWindowMode() {
        // The multi-window and picture-in-picture queries are interface methods answered by the
        // host.
        return super.isInMultiWindowMode();
    }

    @Override
    public boolean proxyIsInPictureInPictureMode() {
        return super.isInPictureInPictureMode();
    }

    @SuppressLint("NewApi")
    public boolean proxyIsLocalVoiceInteractionSupported() {
        // Reports whether the host supports local voice interaction; start and stop use the same
        // superclass route.
        return super.isLocalVoiceInteractionSupported();
    }

    // 优先ProxyActivity
    public boolean proxyIsTaskRoot() {
        return super.isTaskRoot();
    }

    public boolean proxyMoveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    public void proxyOnActivityResult(int requestCode, int resultCode, Intent data) {
        // The lifecycle and callback proxies from here on run the superclass handlers that the
        // forwarding overrides skip while a target is set.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void proxyOnApplyThemeResource(Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
    }

    public void proxyOnAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void proxyOnBackPressed() {
        super.onBackPressed();
    }

    public void proxyOnChildTitleChanged(Activity childActivity, CharSequence title) {
        super.onChildTitleChanged(childActivity, title);
    }

    public void proxyOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void proxyOnContentChanged() {
        super.onContentChanged();
    }

    public boolean proxyOnContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    public void proxyOnContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
    }

    public void proxyOnCreate(Bundle savedInstanceState) {
        // The superclass onCreate call, which the onCreate override makes only when there is no
        // target.
        super.onCreate(savedInstanceState);
    }

    public void proxyOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    public boolean proxyOnCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean proxyOnCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    public boolean proxyOnCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    public void proxyOnDestroy() {
        // The superclass teardown, which the onDestroy override skips when a target exists.
        super.onDestroy();
    }

    public void proxyOnDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean proxyOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public boolean proxyOnKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    public boolean proxyOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    public boolean proxyOnKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public void proxyOnLowMemory() {
        super.onLowMemory();
    }

    public boolean proxyOnMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    public boolean proxyOnMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    public boolean proxyOnOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void proxyOnOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    public void proxyOnPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    public void proxyOnPause() {
        // Superclass pause, which the onPause override skips when a target exists; resume, start,
        // stop and restart have matching proxies.
        super.onPause();
    }

    public void proxyOnPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public void proxyOnPostResume() {
        super.onPostResume();
    }

    public void proxyOnPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    public boolean proxyOnPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean proxyOnPreparePanel(int featureId, View view, Menu menu) {
        return super.onPreparePanel(featureId, view, menu);
    }

    public void proxyOnRestart() {
        super.onRestart();
    }

    // 优先ProxyActivity
    public void proxyOnRestoreInstanceState(Bundle savedInstanceState) {
        // Restores through the superclass, for example the host window's saved view state.
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void proxyOnResume() {
        super.onResume();
    }

    public Object proxyOnRetainNonConfigurationInstance() {
        // Supplies the superclass's retained object; proxyGetLastNonConfigurationInstance reads it
        // back.
        return super.onRetainNonConfigurationInstance();
    }

    // 优先ProxyActivity
    public void proxyOnSaveInstanceState(Bundle outState) {
        // Saves the host's own state into the bundle whose class loader the onSaveInstanceState
        // override already set.
        super.onSaveInstanceState(outState);
    }

    public boolean proxyOnSearchRequested() {
        return super.onSearchRequested();
    }

    public void proxyOnStart() {
        super.onStart();
    }

    public void proxyOnStop() {
        super.onStop();
    }

    public void proxyOnTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    public boolean proxyOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean proxyOnTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    public void proxyOnUserInteraction() {
        super.onUserInteraction();
    }

    public void proxyOnWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    public void proxyOnWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    // 优先ProxyActivity
    public void proxyOpenContextMenu(View view) {
        super.openContextMenu(view);
    }

    // 优先ProxyActivity
    public void proxyOpenOptionsMenu() {
        super.openOptionsMenu();
    }

    // 优先ProxyActivity
    public void proxyOverridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    // 优先ProxyActivity
    public void proxyRegisterForContextMenu(View view) {
        super.registerForContextMenu(view);
    }

    public Intent proxyRegisterReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // registerReceiver is not overridden here, so the receiver is registered on the host
        // context; proxyUnregisterReceiver removes it.
        return super.registerReceiver(receiver, filter);
    }

    @SuppressLint("NewApi")
    public void proxyRequestPermission(String[] permissions, int requestCode) {
        // Requests go through the host activity, so the result comes back to
        // onRequestPermissionsResult and from there to the target.
        super.requestPermissions(permissions, requestCode);
    }

    // 优先ProxyActivity
    public void proxySetContentView(int layoutResID) {
        // Inflates the layout id into the host window through the superclass.
        super.setContentView(layoutResID);
    }

    public void proxySetContentView(View view) {
        super.setContentView(view);
    }

    // 优先ProxyActivity
    public void proxySetContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    public void proxySetFinishOnTouchOutside(boolean finish) {
        // Applies the touch-outside setting to the host activity.
        super.setFinishOnTouchOutside(finish);
    }

    public void proxySetIntent(Intent newIntent) {
        // Replaces the host's intent; the setIntent override would hand it to the target instead.
        super.setIntent(newIntent);
    }

    // 优先ProxyActivity
    public void proxySetRequestedOrientation(int requestedOrientation) {
        // Orientation requests through this method apply to the host activity directly.
        super.setRequestedOrientation(requestedOrientation);
    }

    public void proxySetTitle(CharSequence title) {
        super.setTitle(title);
    }

    // 优先ProxyActivity
    public void proxySetTitle(int titleId) {
        // Title changes through these methods apply to the host's window title.
        super.setTitle(titleId);
    }

    // 优先ProxyActivity
    public void proxySetTitleColor(int textColor) {
        super.setTitleColor(textColor);
    }

    public void proxySetVisible(boolean visible) {
        // Visibility of the host activity's window.
        super.setVisible(visible);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void proxySetVrModeEnabled(boolean enabled, ComponentName requestedComponent)
            throws PackageManager.NameNotFoundException {
        // Declares NameNotFoundException, which the superclass call throws for an unknown
        // component.
        super.setVrModeEnabled(enabled, requestedComponent);
    }

    public boolean proxyShouldShowRequestPermissionRationale(String permission) {
        // Rationale checks are answered for the host activity.
        return super.shouldShowRequestPermissionRationale(permission);
    }

    // 优先ProxyActivity
    public void proxyStartActivity(Intent intent) {
        // Launches through the host activity directly; startActivity on this object would go to
        // target.startActivity.
        super.startActivity(intent);
    }

    // 优先ProxyActivity
    public void proxyStartActivityForResult(Intent intent, int requestCode) {
        // Results for this request come back through the onActivityResult override, which forwards
        // them to the target when set.
        super.startActivityForResult(intent, requestCode);
    }

    // 优先ProxyActivity
    public void proxyStartActivityFromChild(Activity child, Intent intent, int requestCode) {
        super.startActivityFromChild(child, intent, requestCode);
    }

    // 优先ProxyActivity
    public boolean proxyStartActivityIfNeeded(Intent intent, int requestCode) {
        // Host-side start that runs only if needed, bypassing the target.
        return super.startActivityIfNeeded(intent, requestCode);
    }

    // 优先ProxyActivity
    public void proxyStartIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask,
            int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        // IntentSender launches go through the host and declare SendIntentException like the
        // superclass calls.
        super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    // 优先ProxyActivity
    public void proxyStartIntentSenderForResult(IntentSender intent, int requestCode,
            Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues,
                extraFlags);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    // 优先ProxyActivity
    public void proxyStartIntentSenderFromChild(Activity child, IntentSender intent,
            int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        // Child-activity variant; the annotation marks only the API level for lint.
        super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask,
                flagsValues, extraFlags);
    }

    @SuppressLint("NewApi")
    public void proxyStartLocalVoiceInteraction(Bundle privateOptions) {
        super.startLocalVoiceInteraction(privateOptions);
    }

    // 优先ProxyActivity
    public void proxyStartManagingCursor(Cursor c) {
        // Cursor management is tied to the host activity's lifecycle.
        super.startManagingCursor(c);
    }

    // 优先ProxyActivity
    public boolean proxyStartNextMatchingActivity(Intent intent) {
        return super.startNextMatchingActivity(intent);
    }

    @SuppressLint("NewApi")
    public void proxyStartSearch(String initialQuery, boolean selectInitialQuery,
            Bundle appSearchData, boolean globalSearch) {
        // Starts search UI from the host activity.
        super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    // 优先ProxyActivity
    public ComponentName proxyStartService(Intent service) {
        // Starts the service from the host context.
        return super.startService(service);
    }

    @SuppressLint("NewApi")
    public void proxyStopLocalVoiceInteraction() {
        super.stopLocalVoiceInteraction();
    }

    // 优先ProxyActivity
    public void proxyStopManagingCursor(Cursor c) {
        // Stops managing the cursor on the host side.
        super.stopManagingCursor(c);
    }

    // 优先ProxyActivity
    public boolean proxyStopService(Intent service) {
        // Stops the service through the host context.
        return super.stopService(service);
    }

    public void proxyTakeKeyEvents(boolean get) {
        // Key event capture for the host activity.
        super.takeKeyEvents(get);
    }

    // 优先ProxyActivity
    public void proxyUnregisterForContextMenu(View view) {
        // Context menu registration removed from the host.
        super.unregisterForContextMenu(view);
    }

    // 优先ProxyActivity
    public void proxyUnregisterReceiver(BroadcastReceiver receiver) {
        try {
            // IllegalArgumentException, which the platform throws for a receiver that is not
            // registered, is swallowed; its trace is printed only in debug. Unregistering the same
            // receiver twice therefore returns quietly.
            super.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            if (MegUtils.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerForContextMenu(View view) {
        // Context menu registration is done by the target when present;
        // proxyRegisterForContextMenu registers with the host.
        if (target != null) {
            target.registerForContextMenu(view);
        } else {
            super.registerForContextMenu(view);
        }
    }

    @Override
    public void setContentView(int resId) {
        // The layout id is handled by the target when one exists; proxySetContentView inflates it
        // into the host window.
        if (target != null) {
            target.setContentView(resId);
        } else {
            super.setContentView(resId);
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same rule for views with layout params.
        if (target != null) {
            target.setContentView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent goes to the target; proxySetIntent replaces the host's own intent.
        if (target != null) {
            target.setIntent(newIntent);
        } else {
            super.setIntent(newIntent);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests made on this object are carried out by the target.
        if (target != null) {
            target.setRequestedOrientation(requestedOrientation);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTheme(int resid) {
        // loadTargetActivity depends on this routing: it calls setTheme after target is assigned,
        // so the plugin theme id goes to target.setTheme.
        if (target != null) {
            target.setTheme(resid);
        } else {
            super.setTheme(resid);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTitle(CharSequence title) {
        // Titles set on this object go to the target.
        if (target != null) {
            target.setTitle(title);
        } else {
            super.setTitle(title);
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
    public void setTitleColor(int textColor) {
        // Title colour follows the same rule.
        if (target != null) {
            target.setTitleColor(textColor);
        } else {
            super.setTitleColor(textColor);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Visibility requests go to the target.
        if (target != null) {
            target.setVisible(visible);
        } else {
            super.setVisible(visible);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Activity launches go through the target when present; proxyStartActivity launches from
        // the host.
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
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        // The target's boolean is returned unchanged.
        if (target != null) {
            return target.startActivityIfNeeded(intent, requestCode);
        } else {
            return super.startActivityIfNeeded(intent, requestCode);
        }
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask,
            int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        // IntentSender launches follow the same rule; checked exceptions propagate from either
        // branch.
        if (target != null) {
            target.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        } else {
            super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        }

    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode,
            Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        if (target != null) {
            target.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask,
                    flagsValues, extraFlags);
        } else {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask,
                    flagsValues, extraFlags);
        }

    }

    @Override
    public void startManagingCursor(Cursor c) {
        // Cursor management is done by the target when present; proxyStartManagingCursor ties the
        // cursor to the host.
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
        } else {
            return super.startNextMatchingActivity(intent);
        }

    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData,
            boolean globalSearch) {
        // Search start goes to the target; proxyStartSearch starts it from the host.
        if (target != null) {
            target.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        } else {
            super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public ComponentName startService(Intent service) {
        // Service start and stop go to the target, which can reach the host versions through the
        // proxy methods.
        if (target != null) {
            return target.startService(service);
        } else {
            return super.startService(service);
        }
    }

    @Override
    public void stopManagingCursor(Cursor c) {
        if (target != null) {
            target.stopManagingCursor(c);
        } else {
            super.stopManagingCursor(c);
        }
    }

    @Override
    public boolean stopService(Intent name) {
        if (target != null) {
            return target.stopService(name);
        } else {
            return super.stopService(name);
        }
    }

    @Override
    public void takeKeyEvents(boolean get) {
        // Key event capture is set by the target when present.
        if (target != null) {
            target.takeKeyEvents(get);
        } else {
            super.takeKeyEvents(get);
        }
    }

    @Override
    public void unregisterForContextMenu(View view) {
        if (target != null) {
            target.unregisterForContextMenu(view);
        } else {
            super.unregisterForContextMenu(view);
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Nothing is dumped for the proxy.
    }
}
