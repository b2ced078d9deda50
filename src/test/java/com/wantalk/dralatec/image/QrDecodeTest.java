/*
 * Encodes strings into QR bitmaps with ZXing, decodes each one back through BarcodeDecoder, and
 * hands the result to the matching result view. That view either shows the content or passes it to
 * a ResultActionHandler. One handler stub records the last opened URL or e-mail target in a shared
 * one-slot array, so each step reads opened[0] straight after its click. The Wi-Fi step is checked
 * differently: its connect button works through the system WifiManager, so the test reads the
 * configured networks rather than the handler.
 */
package com.wantalk.dralatec.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.searchbox.qrcode.decode.BarcodeDecoder;
import com.baidu.searchbox.qrcode.result.ui.EmailAddressResultView;
import com.baidu.searchbox.qrcode.result.ui.PlainTextResultView;
import com.baidu.searchbox.qrcode.result.ui.UriResultView;
import com.baidu.searchbox.qrcode.result.ui.WifiResultView;
import com.baidu.searchbox.qrcode.ui.ResultActionHandler;
import com.baidu.searchbox.services.scancode.BarcodeType;
import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.result.ParsedResultType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wantalk.dralatec.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A QR picture is decoded and its text, address, e-mail or Wi-Fi network is shown in the result view it leads to. */
@RunWith(RobolectricTestRunner.class)
public class QrDecodeTest {

    /**
     * Builds a 200 x 200 black-on-white QR image of the text. The UTF-8 hint keeps non-ASCII
     * characters, such as the Chinese in the first case, intact between encoding and decoding.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // Pixels are stored row by row, so (x, y) sits at y * width + x; with width 200, pixel (3,
        // 1) is index 203.
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // A set module becomes black and a clear one white, giving a plain two-tone image
                // to decode.
                px[y * m.getWidth() + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        // The stride equals the width because the rows in px are packed with no padding.
        bitmap.setPixels(px, 0, m.getWidth(), 0, 0, m.getWidth(), m.getHeight());
        return bitmap;
    }

    @Test
    public void decodedCodeShowsTextOpensAddressOrWritesEmail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous handler write a value the test can read after
        // each click.
        final String[] opened = new String[1];
        ResultActionHandler handler = new ResultActionHandler() {
            @Override public void open(String text) { opened[0] = text; }
            @Override public void share(String text) { }
            @Override public boolean handleCopy(View view, String text) { return false; }
            // Address and subject are joined with "|" so a single assertion checks both.
            @Override public void sendEmail(View view, String address, String subject, String body) {
                opened[0] = address + "|" + subject;
            }
        };

        // ALL and, for the URL, QRCode both accept a QR code, so either type finds these images.
        CodeResult text = new BarcodeDecoder().decodeBitmap(qr("你好 scan me"), BarcodeType.ALL);
        assertEquals(ParsedResultType.TEXT, text.getParsedResult().getType());
        PlainTextResultView textView = new PlainTextResultView(context);
        textView.setResult(text, handler);
        assertEquals("你好 scan me", ((EditText) textView.findViewById(R.id.result_text)).getText().toString());

        // The query string is kept so the assertion below shows the whole URI reaches open()
        // unchanged.
        CodeResult url = new BarcodeDecoder().decodeBitmap(qr("https://example.org/a?b=1"), BarcodeType.QRCode);
        assertEquals(ParsedResultType.URI, url.getParsedResult().getType());
        UriResultView uriView = new UriResultView(context);
        uriView.setResult(url, handler);
        uriView.findViewById(R.id.open_button).performClick();
        assertEquals("https://example.org/a?b=1", opened[0]);

        // The subject is percent-encoded here and is expected to arrive decoded as "Hi there".
        CodeResult mail = new BarcodeDecoder().decodeBitmap(qr("mailto:ann@example.org?subject=Hi%20there"), BarcodeType.ALL);
        EmailAddressResultView mailView = new EmailAddressResultView(context);
        mailView.setResult(mail, handler);
        mailView.findViewById(R.id.compose_button).performClick();
        assertEquals("ann@example.org|Hi there", opened[0]);

        // In Java source "\\;" is a backslash before the semicolon, so the payload escapes it and
        // the password reads p;w; the trailing ";;" ends the record.
        CodeResult wifi = new BarcodeDecoder().decodeBitmap(qr("WIFI:T:WPA;S:Lighthouse;P:p\\;w;;"), BarcodeType.ALL);
        assertEquals(ParsedResultType.WIFI, wifi.getParsedResult().getType());
        WifiResultView wifiView = new WifiResultView(context);
        wifiView.onCreate(null);
        wifiView.setResult(wifi, handler);
        assertEquals("Lighthouse", ((TextView) wifiView.findViewById(R.id.qrcode_wifi_ssid)).getText().toString());
        assertEquals("p;w", ((TextView) wifiView.findViewById(R.id.qrcode_wifi_password)).getText().toString());
        wifiView.findViewById(R.id.qrcode_wifi_connect_button).performClick();
        // Connecting is checked through the system's Wi-Fi configuration, not through the handler.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String joined = null;
        // Polls up to 50 times, 20 ms apart, so work that registers the network after the click
        // gets about one second to show up.
        for (int i = 0; i < 50 && joined == null; i++) {
            Thread.sleep(20);
            for (WifiConfiguration network : wifiManager.getConfiguredNetworks()) {
                // Each pass keeps the values of the last configured network in the list.
                joined = network.SSID + "|" + network.preSharedKey;
            }
        }
        // WifiConfiguration holds an ASCII SSID and pre-shared key wrapped in double quotes, hence
        // the escaped quotes.
        assertEquals("\"Lighthouse\"|\"p;w\"", joined);
    }
}
