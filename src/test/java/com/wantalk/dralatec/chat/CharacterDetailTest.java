/*
 * Opens a character-detail link through NewAppSchemeDispatchActivity under Robolectric, then
 * builds the CharacterDetailActivity it started from that same intent. It checks that the page's
 * WebView loaded the link's url and that the view_holder background is a gradient made from the
 * link's start and end colours.
 */
package com.wantalk.dralatec.chat;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.dralatec.chat.landing.CharacterDetailActivity;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.wantalk.dralatec.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The character detail page, opened by its ixvaTra/characterDetail link. */
@RunWith(RobolectricTestRunner.class)
public class CharacterDetailTest {

    @Test
    public void detailLinkOpensThePageWithItsColours() throws Exception {
        String url = "https://app.chatservice.example/app/character-detail?characterId=10001";
        // The whole object is turned into JSON and then URI-encoded as the params query value, so
        // the '#' in each colour survives inside the link.
        JSONObject params = new JSONObject().put("url", url).put("background", "")
            .put("bgColor", "#203040").put("detailStartColor", "#102030").put("detailEndColor", "#405060");
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class, new Intent(Intent.ACTION_VIEW,
            Uri.parse("wantalkwanhua://ixvaTra/characterDetail?params=" + Uri.encode(params.toString())))).setup();
        // Idling the main looper runs the dispatcher's posted work, including its startActivity,
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started activities instead of launching them, so the detail page is
        // built by hand from the recorded intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CharacterDetailActivity.class.getName(), opened.getComponent().getClassName());
        CharacterDetailActivity page = Robolectric.buildActivity(CharacterDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = find(page.findViewById(R.id.container), WebView.class, null);
        assertNotNull(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // no background image: the link's start and end colours fill the page behind it
        GradientDrawable bg = (GradientDrawable) page.findViewById(R.id.view_holder).getBackground();
        // assertArrayEquals compares in order: the start colour once, then the end colour twice.
        // For example, "#102030" parses to the opaque ARGB value 0xFF102030.
        assertArrayEquals(new int[] {Color.parseColor("#102030"), Color.parseColor("#405060"), Color.parseColor("#405060")},
            bg.getColors());
    }
}
