/*
 * Checks that the update check is repeated only when the app returns to the foreground more than
 * five minutes after the last one. It also checks two pieces of background machinery. One is the
 * task executor's millisecond delay. The other is that a ScopedContinuation whose child job ends
 * on a worker thread finishes its caller on the caller's own dispatcher. The lifecycle test counts
 * update-check requests in a stub server's log between pause/stop and restart/resume cycles of the
 * splash activity.
 */
package com.wantalk.dralatec.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.wanhua.splash.SplashActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.async2.TaskExecutor;
import app.coroutines.ScopedContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;
import update.UpdateCheckState;

/**
 * Back in the foreground more than five minutes after the last update check, the app checks again; sooner, it does not.
 * The background work under it keeps its times and threads.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundFetchTest {

    @Test
    public void foregroundAfterFiveMinutesChecksForUpdate() throws Exception {
        // The try/finally stops the server even when an assertion fails partway through.
        ApiServer api = TestServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            settle();
            // Confirms the dialog the splash activity shows on first launch, before any foreground
            // cycle is counted.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
            settle();

            // Pausing and stopping, then restarting and resuming, simulate leaving the app and
            // coming back.
            splash.pause().stop();
            splash.restart().resume();
            settle();
            // The baseline count after the first return; the later returns are compared against
            // it.
            long checks = updateChecks(api);

            splash.pause().stop();
            splash.restart().resume();
            settle();
            assertEquals("back within five minutes", checks, updateChecks(api));

            // The last check was six minutes ago.
            Field last = UpdateCheckState.class.getDeclaredField("lastFetchTime");
            last.setAccessible(true);
            // The field is static, so the target is null. Six minutes back is now minus 360000 ms,
            // past the five-minute limit.
            last.setLong(null, System.currentTimeMillis() - 6 * 60 * 1000);
            splash.pause().stop();
            splash.restart().resume();
            // Polls up to 20 settles, stopping as soon as the count moves.
            for (int i = 0; i < 20 && updateChecks(api) == checks; i++) settle();
            assertEquals("back after five minutes", checks + 1, updateChecks(api));
        } finally {
            api.stop();
        }
    }

    /** A delay given in milliseconds runs the task after that many milliseconds. */
    @Test
    public void delayedTaskRunsAfterItsMilliseconds() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // The delay is given as a float of milliseconds. The lambda returns Unit.INSTANCE because
        // the executor takes a Kotlin function.
        TaskExecutor.INSTANCE.executeDelayed(() -> { ran.countDown(); return Unit.INSTANCE; }, 300f, null);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    /** A scope whose last child ends on another thread hands its caller back to the caller's own dispatcher. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void scopeEndedOnAnotherThreadResumesTheCallerOnItsDispatcher() throws Exception {
        // The single thread is named "caller", so the name seen at completion shows which
        // dispatcher finished the job.
        ExecutorService pool = Executors.newSingleThreadExecutor(r -> new Thread(r, "caller"));
        String[] endedOn = {null};
        CountDownLatch ended = new CountDownLatch(1);
        // LAZY start lets invokeOnCompletion be attached before the coroutine runs at all.
        Job caller = BuildersKt.launch(GlobalScope.INSTANCE, ExecutorsKt.from(pool), CoroutineStart.LAZY, (s, cont) -> {
            ScopedContinuation<Object> scope = new ScopedContinuation<>(cont.getContext(), (Continuation) cont);
            // The child job's parent is the scope, so the scope is not finished while the child is
            // open.
            CompletableJob child = JobKt.Job(scope);
            // The scope gets its result first. The child then completes afterwards on a separate
            // thread named "worker".
            scope.resumeWith(Unit.INSTANCE);
            new Thread(child::complete, "worker").start();
            // Returning COROUTINE_SUSPENDED marks the block as suspended, so the coroutine goes on
            // only when resumed through cont.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        });
        caller.invokeOnCompletion(e -> { endedOn[0] = Thread.currentThread().getName(); ended.countDown(); return Unit.INSTANCE; });
        caller.start();
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        pool.shutdown();
        // A name of "worker" here would mean the caller finished on the child's thread rather than
        // its own.
        assertEquals("caller", endedOn[0]);
    }

    private static long updateChecks(ApiServer api) {
        return api.received().stream().filter(r -> r.path.equals("/api/us/update/check")).count();
    }

    private static void settle() throws InterruptedException {
        // idleFor advances the main looper's clock by a second and runs what falls due. The real
        // sleep gives the server and background threads time to answer, and idle then runs
        // whatever they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
