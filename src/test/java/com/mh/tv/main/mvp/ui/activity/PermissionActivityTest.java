/*
 * Tests PermissionActivity. The invite code is set both in saved config and in the user info, and
 * then the screen is opened. The test checks the code label, decodes the QR bitmap with ZXing, and
 * checks that the link starts with the domain and path from DomainConfig. The rest of the link
 * must decrypt with CryptoUtils2 to the invite code and the device id.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.utility.CryptoUtils2;
import com.mh.tv.main.utility.DomainConfig;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The invite screen, opened from its intent: the code saved at login and the QR of the encrypted invite link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class PermissionActivityTest {

    @Test
    public void showsTheInvitationCodeAndTheInviteLinkAsQr() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The code is set in both places the screen might read from, so the check does not depend
        // on which one it uses.
        AppConfig.setInvitationCode(app, "A1B2C3");
        AppConfig.getUserInfo().setInvitationCode("A1B2C3");
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals("邀请码：A1B2C3", ((TextView) activity.findViewById(R.id.textView22)).getText().toString());

        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // ZXing takes the bitmap as packed ARGB ints, one per pixel, row by row with a stride
        // equal to the width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code and no surrounding picture,
        // which suits a generated QR.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        String prefix = DomainConfig.getDomain(app) + DomainConfig.path;
        // The link text is the assertion message, so a failure shows what the QR held.
        assertTrue(link, link.startsWith(prefix) && prefix.startsWith("http"));
        // After the prefix, the link holds ciphertext only; decrypted, it must be exactly the
        // invite code and the device id as query parameters.
        assertEquals("t=A1B2C3&a=" + AppConfig.deviceInfo.getDeviceId(),
                CryptoUtils2.decrypt(link.substring(prefix.length()), CryptoUtils2.getSecretKey(true)));
    }
}
