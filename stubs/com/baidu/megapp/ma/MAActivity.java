/* Stand-in for the plug-in framework's activity base (com.baidu.megapp.ma, which no registry serves). A plug-in activity
 * extends it and runs inside a proxy activity: each call that the proxy forwards here goes back to the proxy's own
 * Activity behaviour (its proxyX methods); context calls (resources, assets, class loader, theme) go to the proxy's
 * base context; callbacks that the proxy has no behaviour for do nothing and report nothing handled. */
package com.baidu.megapp.ma;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources.Theme;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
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

import host.ProxyActivityHost;

/**
 * setActivityProxy has to run before any other call: it stores the proxy that the forwarding
 * methods hand their work to, and it attaches the proxy's base context. Until then, each
 * forwarding method meets a null host and throws NullPointerException. ContextWrapper accepts a
 * base context only once, so a second setActivityProxy throws IllegalStateException. The target
 * package name and the launch origin are only stored, for subclasses to read.
 */
public class MAActivity extends MAContextWrapper {
    /** The proxy activity that runs this plug-in activity. */
    protected ProxyActivityHost host;
    protected String targetPackageName;
    protected int from;

    public void setActivityProxy(ProxyActivityHost proxy) {
        host = proxy;
        attachBaseContext(proxy.getActivity().getBaseContext());
    }

    public void setTargetPackagename(String packageName) {
        targetPackageName = packageName;
    }

    /** Where the plug-in was started from, as the proxy's launch intent says. */
    public void setFrom(int from) {
        this.from = from;
    }

    /*
     * The framework's own steps around each lifecycle call, before the plug-in's: a plug-in's classes and resources
     * are the app's own here, so there are none.
     */
    public void onCreateBase(Bundle savedInstanceState) {
    }

    public void onStartBase() {
    }

    public void onRestartBase() {
    }

    public void onResumeBase() {
    }

    public void onPostCreateBase(Bundle savedInstanceState) {
    }

    public void onPostResumeBase() {
    }

    public void onPauseBase() {
    }

    public void onStopBase() {
    }

    public void onDestroyBase() {
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        host.proxyAddContentView(view, params);
    }

    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return host.proxyBindService(service, conn, flags);
    }

    public void closeContextMenu() {
        host.proxyCloseContextMenu();
    }

    public void closeOptionsMenu() {
        host.proxyCloseOptionsMenu();
    }

    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        return host.proxyCreatePendingResult(requestCode, data, flags);
    }

    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return host.proxyDispatchKeyEvent(event);
    }

    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return false;
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return host.proxyDispatchPopulateAccessibilityEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return host.proxyDispatchTouchEvent(ev);
    }

    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return host.proxyDispatchTrackballEvent(ev);
    }

    public View findViewById(int id) {
        return host.proxyFindViewById(id);
    }

    public void finish() {
        host.proxyFinish();
    }

    public void finishActivity(int requestCode) {
        host.proxyFinishActivity(requestCode);
    }

    public void finishActivityFromChild(Activity child, int requestCode) {
        host.proxyFinishActivityFromChild(child, requestCode);
    }

    public void finishFromChild(Activity child) {
        host.proxyFinishFromChild(child);
    }

    public Context getApplicationContext() {
        return host.proxyGetApplicationContext();
    }

    public ComponentName getCallingActivity() {
        return host.proxyGetCallingActivity();
    }

    public String getCallingPackage() {
        return host.proxyGetCallingPackage();
    }

    public View getCurrentFocus() {
        return host.proxyGetCurrentFocus();
    }

    public Intent getIntent() {
        return host.proxyGetIntent();
    }

    public LayoutInflater getLayoutInflater() {
        return host.proxyGetLayoutInflater();
    }

    public String getLocalClassName() {
        return host.proxyGetLocalClassName();
    }

    public MenuInflater getMenuInflater() {
        return host.proxyGetMenuInflater();
    }

    public PackageManager getPackageManager() {
        return host.proxyGetPackageManager();
    }

    public SharedPreferences getPreferences(int mode) {
        return host.proxyGetPreferences(mode);
    }

    public int getRequestedOrientation() {
        return host.proxyGetRequestedOrientation();
    }

    public SharedPreferences getSharedPreferences(String name, int mode) {
        return host.proxyGetSharedPreferences(name, mode);
    }

    public Object getSystemService(String name) {
        return host.proxyGetSystemService(name);
    }

    public int getTaskId() {
        return host.proxyGetTaskId();
    }

    public int getWallpaperDesiredMinimumHeight() {
        return host.proxyGetWallpaperDesiredMinimumHeight();
    }

    public int getWallpaperDesiredMinimumWidth() {
        return host.proxyGetWallpaperDesiredMinimumWidth();
    }

    public Window getWindow() {
        return host.proxyGetWindow();
    }

    public WindowManager getWindowManager() {
        return host.proxyGetWindowManager();
    }

    public boolean hasWindowFocus() {
        return host.proxyHasWindowFocus();
    }

    public boolean isFinishing() {
        return host.proxyIsFinishing();
    }

    public boolean isTaskRoot() {
        return host.proxyIsTaskRoot();
    }

    public boolean moveTaskToBack(boolean nonRoot) {
        return host.proxyMoveTaskToBack(nonRoot);
    }

    public void onAttachedToWindow() {
        host.proxyOnAttachedToWindow();
    }

    public void onBackPressed() {
        host.proxyOnBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        host.proxyOnConfigurationChanged(newConfig);
    }

    public void onContentChanged() {
        host.proxyOnContentChanged();
    }

    public boolean onContextItemSelected(MenuItem item) {
        return host.proxyOnContextItemSelected(item);
    }

    public void onContextMenuClosed(Menu menu) {
        host.proxyOnContextMenuClosed(menu);
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        host.proxyOnCreateContextMenu(menu, v, menuInfo);
    }

    public CharSequence onCreateDescription() {
        return null;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return host.proxyOnCreateOptionsMenu(menu);
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return host.proxyOnCreatePanelMenu(featureId, menu);
    }

    public View onCreatePanelView(int featureId) {
        return null;
    }

    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return host.proxyOnCreateThumbnail(outBitmap, canvas);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    public void onDetachedFromWindow() {
        host.proxyOnDetachedFromWindow();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return host.proxyOnKeyDown(keyCode, event);
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return host.proxyOnKeyLongPress(keyCode, event);
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return host.proxyOnKeyMultiple(keyCode, repeatCount, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return host.proxyOnKeyUp(keyCode, event);
    }

    public void onLocalVoiceInteractionStarted() {
    }

    public void onLocalVoiceInteractionStopped() {
    }

    public void onLowMemory() {
        host.proxyOnLowMemory();
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return host.proxyOnMenuItemSelected(featureId, item);
    }

    public boolean onMenuOpened(int featureId, Menu menu) {
        return host.proxyOnMenuOpened(featureId, menu);
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return host.proxyOnOptionsItemSelected(item);
    }

    public void onOptionsMenuClosed(Menu menu) {
        host.proxyOnOptionsMenuClosed(menu);
    }

    public void onPanelClosed(int featureId, Menu menu) {
        host.proxyOnPanelClosed(featureId, menu);
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
    }

    public void onPrepareDialog(int id, Dialog dialog) {
        host.proxyOnPrepareDialog(id, dialog);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return host.proxyOnPrepareOptionsMenu(menu);
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return host.proxyOnPreparePanel(featureId, view, menu);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean onSearchRequested() {
        return host.proxyOnSearchRequested();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return host.proxyOnTouchEvent(event);
    }

    public boolean onTrackballEvent(MotionEvent event) {
        return host.proxyOnTrackballEvent(event);
    }

    public void onUserInteraction() {
        host.proxyOnUserInteraction();
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        host.proxyOnWindowAttributesChanged(params);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        host.proxyOnWindowFocusChanged(hasFocus);
    }

    public void openContextMenu(View view) {
        host.proxyOpenContextMenu(view);
    }

    public void openOptionsMenu() {
        host.proxyOpenOptionsMenu();
    }

    public void overridePendingTransition(int enterAnim, int exitAnim) {
        host.proxyOverridePendingTransition(enterAnim, exitAnim);
    }

    public void registerForContextMenu(View view) {
        host.proxyRegisterForContextMenu(view);
    }

    public void setContentView(int resId) {
        host.proxySetContentView(resId);
    }

    public void setContentView(View view) {
        host.proxySetContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        host.proxySetContentView(view, params);
    }

    public void setIntent(Intent newIntent) {
        host.proxySetIntent(newIntent);
    }

    public void setRequestedOrientation(int requestedOrientation) {
        host.proxySetRequestedOrientation(requestedOrientation);
    }

    public void setTitle(CharSequence title) {
        host.proxySetTitle(title);
    }

    public void setTitle(int titleId) {
        host.proxySetTitle(titleId);
    }

    public void setTitleColor(int textColor) {
        host.proxySetTitleColor(textColor);
    }

    public void setVisible(boolean visible) {
        host.proxySetVisible(visible);
    }

    public void startActivity(Intent intent) {
        host.proxyStartActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.proxyStartActivityForResult(intent, requestCode);
    }

    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        host.proxyStartActivityFromChild(child, intent, requestCode);
    }

    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        return host.proxyStartActivityIfNeeded(intent, requestCode);
    }

    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        host.proxyStartIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        host.proxyStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    public void startManagingCursor(Cursor c) {
        host.proxyStartManagingCursor(c);
    }

    public boolean startNextMatchingActivity(Intent intent) {
        return host.proxyStartNextMatchingActivity(intent);
    }

    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        host.proxyStartSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    public ComponentName startService(Intent service) {
        return host.proxyStartService(service);
    }

    public void stopManagingCursor(Cursor c) {
        host.proxyStopManagingCursor(c);
    }

    public boolean stopService(Intent name) {
        return host.proxyStopService(name);
    }

    public void takeKeyEvents(boolean get) {
        host.proxyTakeKeyEvents(get);
    }

    public void unregisterForContextMenu(View view) {
        host.proxyUnregisterForContextMenu(view);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        host.proxyOnActivityResult(requestCode, resultCode, data);
    }

    protected void onApplyThemeResource(Theme theme, int resid, boolean first) {
        host.proxyOnApplyThemeResource(theme, resid, first);
    }

    protected void onChildTitleChanged(Activity childActivity, CharSequence title) {
        host.proxyOnChildTitleChanged(childActivity, title);
    }

    protected void onCreate(Bundle savedInstanceState) {
        host.proxyOnCreate(savedInstanceState);
    }

    protected Dialog onCreateDialog(int id) {
        return null;
    }

    protected void onDestroy() {
        host.proxyOnDestroy();
    }

    protected void onNewIntent(Intent intent) {
    }

    protected void onPause() {
        host.proxyOnPause();
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        host.proxyOnPostCreate(savedInstanceState);
    }

    protected void onPostResume() {
        host.proxyOnPostResume();
    }

    protected void onRestart() {
        host.proxyOnRestart();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        host.proxyOnRestoreInstanceState(savedInstanceState);
    }

    protected void onResume() {
        host.proxyOnResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        host.proxyOnSaveInstanceState(outState);
    }

    protected void onStart() {
        host.proxyOnStart();
    }

    protected void onStop() {
        host.proxyOnStop();
    }

    protected void onTitleChanged(CharSequence title, int color) {
        host.proxyOnTitleChanged(title, color);
    }
}
