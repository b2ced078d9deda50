/*
 * Routes incoming scheme and push-notification intents. On creation, and on each new intent that
 * is not from a push click, it takes the URI's host and then either opens SplashActivity when
 * FeatureFlags is off, or shows the task in recents, records the URI under "scheme" and hands it
 * to BdBoxSchemeDispatcher. Push intents that arrive through onNewIntent go to AppLauncher
 * instead. Every method first offers the call to the Titan hook $ic and returns early when the
 * hook gives a result.
 */
package com.baidu.dralatec.scheme.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.scheme.BdBoxSchemeDispatcher;
import app.scheme.ContainerClickListener;

import com.baidu.newapp.appframework.BaseActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wanhua.splash.SplashActivity;

import app.display.FeatureFlags;
import app.account.AccountInfoFetcher;
import app.launcher.AppLauncher;
import app.link.bridge.LoggerLocator;

public class NewAppSchemeDispatchActivity extends BaseActivity {
    // Titan hotfix hook; when set, it may take over any method of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Host of the last intent whose URI was non-null, passed to showTaskInRecents; it stays ""
     * until such an intent arrives and holds null when that URI has no host.
     */
    public String schemeHost = "";

    public NewAppSchemeDispatchActivity() {
        // With the hook set, it is first told about construction, and only when it sets bit 1 of
        // the flag is it given this instance to run the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    private void finishWithLog() {
        LoggerLocator.getLogger().e("NewAppSchemeDispatchActivity", "finish");
        finish();
    }

    public final void handlePushIntent(Intent intent) {
        Interceptable interceptable = $ic;
        // A non-null result means the hook handled the call, so the launcher is skipped.
        if (interceptable != null && interceptable.invokeL(1048576, this, intent) != null) {
            return;
        }
        AppLauncher appLauncher = AppLauncher.INSTANCE;
        appLauncher.startTarget(this, intent);
    }

    public final void handleSchemeIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, intent) != null) {
            return;
        }
        Uri uri = null;
        // A null intent does nothing at all: no splash, no recents entry, no dispatch.
        if (intent != null) {
            uri = intent.getData();
            if (uri != null) {
                // A URI-less intent keeps the previous host rather than clearing it.
                this.schemeHost = uri.getHost();
            }
            // With the flag off the URI is neither recorded nor dispatched; only the splash screen
            // opens.
            if (!FeatureFlags.isEnabled()) {
                startSplashActivity();
                return;
            }
            BdBoxSchemeDispatcher.showTaskInRecents(this, this.schemeHost);
            String[] values = new String[1];
            // The record call takes a value array, here one element that is null when the intent
            // has no data URI.
            values[0] = uri != null ? uri.toString() : null;
            FeatureFlags.record("scheme", values);
            BdBoxSchemeDispatcher.dispatch(this, uri);
        }
    }

    public final void startSplashActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048578, this) != null) {
            return;
        }
        Intent splashIntent = new Intent(this, SplashActivity.class);
        startActivity(splashIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The first intent is always treated as a scheme, even when it carries the push extra that
        // onNewIntent checks.
        handleSchemeIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048580, this, intent) != null) {
            return;
        }
        super.onNewIntent(intent);
        // The extra defaults to false, so intents without it take the scheme path.
        boolean isPush = intent.getBooleanExtra("KEY_FROM_PUSH_NOTIFICATION_CLICK", false);
        if (isPush) {
            handlePushIntent(intent);
        } else {
            handleSchemeIntent(intent);
        }
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048581, this) != null) {
            return;
        }
        super.onResume();
        // Posted rather than run inline, so the listener runs after onResume has returned.
        AccountInfoFetcher.getHandler().post(new ContainerClickListener(this));
    }

    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048582, this) != null) {
            return;
        }
        super.onStart();
        setVisible(true);
    }

    /**
     * Static entry point for outside code, because finishWithLog is private.
     */
    public static void closeActivity(NewAppSchemeDispatchActivity activity) {
        activity.finishWithLog();
    }
}
