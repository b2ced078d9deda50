/*
 * Sends a passlogin scheme through the scheme router with a callback handler that records each
 * answer as callback=result. It then checks the account held by the ServiceLocator's manager, that
 * answer, and the session cookie in the WebView cookie store. The handler gives the router only an
 * empty page URL for the calling page.
 */
package com.wantalk.dralatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;

import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cookiedomain.CookieDomainProvider;
import ui.ServiceLocator;

/** The test auto-login bridge: a passlogin scheme signs in the user it names. */
@RunWith(RobolectricTestRunner.class)
public class PassLoginTest {

    @Test
    public void passLoginSchemeSignsInTheNamedUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Collects every answer the router sends back, so the test can look for one among them.
        List<String> answers = new ArrayList<>();
        CallbackHandler page = new CallbackHandler() {
            @Override
            public String getCurrentPageUrl() {
                return "";
            }

            @Override
            public void handleSchemeDispatchCallback(String callback, String result) {
                // Stored as name=value so a single contains check finds the passlogin answer with
                // its result.
                answers.add(callback + "=" + result);
            }
        };

        Uri scheme = Uri.parse("wantalkwanhua://passlogin?username=tester&password=secret");
        // The router must report the scheme as handled.
        assertTrue(BaseRouter.invokeScheme(app, new UnitedSchemeEntity(scheme, "inside"), page));
        // Idling runs the login and the callback that the handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The manager is taken from the ServiceLocator, so it is the one the scheme handler used.
        BoxAccountManager manager = ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        assertTrue(manager.isLogin());
        assertEquals("tester", manager.getBoxAccount().getUk());
        // The router answers the passlogin callback with result 0 for this login.
        assertTrue(answers.contains("passlogin=0"));
        // The session cookie goes to the API server's domain.
        String cookies = CookieManager.getInstance().getCookie("http://" + CookieDomainProvider.getDomain());
        // The cookie string is passed as the assert message, so a failure shows which cookies were
        // stored.
        assertTrue(cookies, cookies.contains("BDUSS=" + manager.getBoxAccount().getBduss()));
    }
}
