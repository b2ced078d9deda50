/*
 * Builds a full-screen overlay window that holds an image and a text view, and runs a background
 * handler thread that drives it. start runs only when no cycle is active, when the foreground
 * task's top and base activities both resolve the splash pipeline action in this package, and when
 * this process has the application's declared process name. It then lazily creates the thread, its
 * handler and a TopCheckScheduler, and posts a ShowTextTask. show attaches the views as a window
 * and schedules a HideTask ten seconds later, which needs start to have created the handler first.
 * hide posts a RemoveViewTask if the container is attached, then clears running.
 */
package app.splash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SplashManager {
    public Context context;
    public RelativeLayout container;
    public ImageView splashImage;
    public ShimmerView splashText;
    /**
     * Set at the end of a passing start and cleared by hide; while it is true, start returns at
     * once. Being volatile makes each write visible to every thread straight away.
     */
    public volatile boolean running;
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Built against the current handler and started once; it is reset to null whenever a new
     * thread is made, so that it is rebuilt for that thread's handler.
     */
    public TopCheckScheduler frameTask;

    public SplashManager(Context context) {
        this.context = context;
    }

    /**
     * Views are created once and reused. Text and size are applied only when the text view is
     * first made, so the text argument of a later call does not change an existing view.
     */
    public void show(String text) {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        if (this.container == null) {
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            this.container = relativeLayout;
            relativeLayout.setBackgroundColor(Color.WHITE);
        }
        if (this.splashImage == null) {
            ImageView imageView = new ImageView(this.context);
            this.splashImage = imageView;
            imageView.setImageDrawable(this.context.getResources().getDrawable(2131363956));
        }
        if (this.splashText == null) {
            ShimmerView shimmerView = new ShimmerView(this, this.context);
            this.splashText = shimmerView;
            shimmerView.setText(text);
            this.splashText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        }
        // The image fills the whole container behind the text.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.container.addView(this.splashImage, imageParams);
        // The text wraps its width and is centred horizontally under a top-aligned rule, so only
        // topMargin sets how far down it sits.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // three quarters down the height left after a 25dp status bar and the navigation bar
        textParams.topMargin = (int) ((((displayMetrics.heightPixels - (25.0f * displayMetrics.density)) - getNavigationBarHeight(this.context)) * 3.0f) / 4.0f);
        this.container.addView(this.splashText, textParams);
        // "window" is the string value of Context.WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // TYPE_TOAST overlay covering the whole screen
        windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.gravity = Gravity.CENTER;
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The container becomes the root of its own window; hide later checks getParent to tell
        // whether it is attached.
        windowManager.addView(this.container, windowParams);
        // Does nothing unless start has already created the handler.
        scheduleDismiss(10000L);
    }

    // baseMatched: when true, only the top activity still has to be a splash pipeline activity
    public boolean isSplashActivity(boolean baseMatched) {
        // Only the foreground task is fetched. Its top and base activities in short form
        // "{package/class}" are compared with entries from getSplashActivities, which uses the
        // same form. The method returns true as soon as both flags are set; an empty list or no
        // match returns false.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) this.context.getSystemService("activity")).getRunningTasks(1);
        if (runningTasks.isEmpty()) {
            Log.d("SplashManager", "Splash Check Pipe line : false");
            return false;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
        String topActivityName = runningTaskInfo.topActivity.toShortString();
        String baseActivityName = runningTaskInfo.baseActivity.toShortString();
        Iterator it = getSplashActivities(this.context).iterator();
        boolean topMatched = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String activityName = (String) it.next();
            // Each flag latches once set, so the top and base activities may match different
            // entries.
            if (!topMatched && TextUtils.equals(topActivityName, activityName)) {
                topMatched = true;
            }
            if (!baseMatched && TextUtils.equals(baseActivityName, activityName)) {
                baseMatched = true;
            }
            if (baseMatched && topMatched) {
                Log.d("SplashManager", "Splash Check Pipe line : true");
                return true;
            }
        }
        Log.d("SplashManager", "Splash Check Pipe line : false");
        return false;
    }

    /**
     * Finds this process's name by matching its pid among the running app processes, then compares
     * it with the application's declared processName. If neither lookup yields a name, both sides
     * are null and TextUtils.equals returns true.
     */
    public final boolean isSplashProcess() {
        int myPid = Process.myPid();
        String processName = null;
        Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager) this.context.getSystemService("activity")).getRunningAppProcesses().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ActivityManager.RunningAppProcessInfo processInfo = it.next();
            if (processInfo.pid == myPid) {
                processName = processInfo.processName;
                break;
            }
        }
        if (TextUtils.equals(processName, getProcessName(this.context))) {
            Log.d("SplashManager", "Splash Check Process : true");
            return true;
        }
        Log.d("SplashManager", "Splash Check Process : false");
        return false;
    }

    /**
     * A missing handler means start never got past its checks, so no dismiss is scheduled.
     */
    public final void scheduleDismiss(long delay) {
        Handler handler = this.handler;
        if (handler != null) {
            // Each call posts a new HideTask, so repeated calls queue several delayed tasks.
            handler.postDelayed(new HideTask(this), delay);
        }
    }

    /**
     * running is cleared even when nothing is removed, so a later start can run again.
     */
    public void hide() {
        Handler handler;
        // The removal is posted to the splash thread, and only when the container has a parent,
        // meaning it has been added as a window.
        if (this.container != null && (handler = this.handler) != null && this.container.getParent() != null) {
            handler.post(new RemoveViewTask(this));
        }
        this.running = false;
    }

    /**
     * The three checks short-circuit in order: the task query is skipped while running is true,
     * and the process check runs only after the activity check passes with both top and base
     * required to match.
     */
    public void start() {
        if (this.running || !isSplashActivity(false) || !isSplashProcess()) {
            return;
        }
        // The thread, handler and top-check scheduler are kept across start and hide cycles; a new
        // thread also gets a new top-check scheduler.
        if (this.handlerThread == null) {
            HandlerThread handlerThread = new HandlerThread("splash-thread");
            this.handlerThread = handlerThread;
            handlerThread.start();
            this.frameTask = null;
        }
        if (this.handler == null) {
            this.handler = new Handler(this.handlerThread.getLooper());
        }
        if (this.frameTask == null) {
            TopCheckScheduler topCheckScheduler = new TopCheckScheduler(this, this.handler);
            this.frameTask = topCheckScheduler;
            topCheckScheduler.startCheck();
        }
        // Placed ahead of any message already waiting on the splash thread's queue.
        this.handler.postAtFrontOfQueue(new ShowTextTask(this));
        // Set only after everything above succeeds, so a start that returns early leaves running
        // false.
        this.running = true;
    }

    /**
     * Looks up the framework dimen navigation_bar_height by name. getIdentifier returns 0 when it
     * is absent, getDimensionPixelSize then throws NotFoundException, and the method yields 0.
     */
    public final int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        try {
            return resources.getDimensionPixelSize(identifier);
        } catch (Resources.NotFoundException e) {
            Log.d("SplashManager", "navigation bar res not found.");
            return 0;
        }
    }

    /**
     * Reads the declared process name from the ApplicationInfo of the manager's own context, and
     * returns null when the package lookup fails.
     */
    public String getProcessName(Context context) {
        String processName;
        String appProcessName = null;
        try {
            appProcessName = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 0).processName;
            processName = appProcessName;
        } catch (PackageManager.NameNotFoundException unused) {
            processName = null;
        }
        Log.d("SplashManager", "Application name is : " + processName);
        return processName;
    }

    /**
     * Lists this package's activities that resolve the splash pipeline action, each formatted as
     * "{package/class}". This matches the output of ComponentName.toShortString, so
     * isSplashActivity can compare plain strings. A null or empty query result gives an empty
     * list.
     */
    public final List getSplashActivities(Context context) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(new Intent("com.baidu.searchbox.SPLASH_PIPELINE_ACTION").setPackage(context.getPackageName()), PackageManager.GET_RESOLVED_FILTER);
        ArrayList activityNames = new ArrayList();
        if (resolveInfos != null) {
            String packageName = context.getPackageName();
            for (ResolveInfo resolveInfo : resolveInfos) {
                activityNames.add("{" + packageName + "/" + resolveInfo.activityInfo.name + "}");
            }
        }
        Log.d("SplashManager", "Splash support activity is :" + activityNames);
        return activityNames;
    }
}
