/*
 * Launches the splash screen with the launcher intent, finds the consent dialog's link-bearing
 * text view, and clicks the clickable span under the privacy-policy title. It then checks that the
 * started intent targets PrivacyLinkActivity with an http url extra. That activity is built from
 * the same intent, and the test verifies its title, the URL its web view loaded, and that the back
 * button finishes it. linkText does the dialog search as a depth-first walk of the view tree.
 */
package com.wantalk.dralatec.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.dralatec.permission.PrivacyLinkActivity;
import com.baidu.wanhua.splash.SplashActivity;
import com.wantalk.dralatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog's privacy-policy link opens the policy page, which loads the policy in its web view. */
@RunWith(RobolectricTestRunner.class)
public class PolicyPageTest {

    @Test
    public void policyLinkOpensPolicyPage() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Runs posted main-thread work so the consent dialog is showing before ShadowDialog is
        // asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = linkText(dialog.getWindow().getDecorView());
        Spanned text = (Spanned) content.getText();
        String policyTitle = app.getString(R.string.title_privacy_policy);
        // If the title is missing, indexOf gives -1, the span range is then wrong, and the test
        // fails at spans[0] rather than clicking some other link.
        int at = text.toString().indexOf(policyTitle);
        ClickableSpan[] spans = text.getSpans(at, at + policyTitle.length(), ClickableSpan.class);
        spans[0].onClick(content);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyLinkActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("url");
        assertTrue(url, url.startsWith("http"));

        // Building the page from the very intent the link produced ties the checks below to the
        // extras that intent carried.
        PrivacyLinkActivity page = Robolectric.buildActivity(PrivacyLinkActivity.class, open).setup().get();
        assertEquals(app.getString(R.string.privacy_policy), page.titleView.getText().toString());
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        page.backButton.performClick();
        assertTrue(page.isFinishing());
    }

    /** The dialog's text view that holds the links. */
    private static TextView linkText(View view) {
        // A text view counts only if its text is Spanned and holds at least one ClickableSpan, so
        // plain labels in the dialog are passed over.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
                return (TextView) view;
            }
        }
        // Otherwise each child is searched in order and the first match wins; null means no link
        // text in this subtree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = linkText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
