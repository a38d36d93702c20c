/*
 * Tests HelpCenterActivity and FeedBackActivity against the StubBackend server. The help test
 * stores a group link under the server's address, decodes the QR bitmap the screen shows with
 * ZXing, expects the same link back, and then checks that the feedback button opens
 * FeedBackActivity. The feedback test submits with missing fields, expecting a toast each time and
 * nothing recorded. It then submits with a question type and a QQ number, and reads the stored
 * request out of the StubServer instance by reflection.
 */
package com.mh.tv.main.mvp.ui.activity;

import static com.mh.tv.main.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mh.stub.server.StubServer;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.AppConfig;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Help centre (the group link's QR) and feedback, which the backend stand-in records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class FeedBackActivityTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** The feedback the stand-in holds for this device. */
    private List<?> recorded() throws Exception {
        // StubServer keeps per-device records in its private map field devices, looked up here by
        // this device's id. Each record's private feedback list holds what was posted. A missing
        // record means nothing was posted, so an empty list is returned.
        Field devices = StubServer.class.getDeclaredField("devices");
        devices.setAccessible(true);
        Object device = ((Map<?, ?>) devices.get(backend.server)).get(AppConfig.deviceInfo.getDeviceId());
        if (device == null) return List.of();
        Field feedback = device.getClass().getDeclaredField("feedback");
        feedback.setAccessible(true);
        return (List<?>) feedback.get(device);
    }

    /** Presses submit; the button takes one click in 500 ms. */
    private static void submit(FeedBackActivity activity) throws InterruptedException {
        // Sleeping 600 ms before each click keeps successive submits more than 500 ms apart, so
        // the button does not ignore any of them.
        Thread.sleep(600);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void helpShowsTheGroupLinkAsQrAndOpensFeedback() throws Exception {
        AppConfig.setPhotoGroupTv(app, backend.api + "/html/group");
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) help.findViewById(R.id.imageView2)).getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row into one array of width × height, the form
        // RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white for QRCodeReader, and the
        // decoded text must equal the link stored above.
        assertEquals(backend.api + "/html/group", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        help.findViewById(R.id.feedback_btn).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackNeedsAQuestionAndAQqNumberThenReachesTheServer() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.btn_submit) != null);
        EditText qq = activity.findViewById(R.id.et_qq);

        submit(activity);
        assertEquals("请选择你遇到的问题", ShadowToast.getTextOfLatestToast());
        ((android.view.ViewGroup) activity.findViewById(R.id.feedback_btn2)).getChildAt(0).performClick();
        submit(activity);
        assertEquals("必须输入QQ号", ShadowToast.getTextOfLatestToast());
        // Neither rejected submit may reach the server.
        assertTrue(recorded().isEmpty());

        qq.setText("12345678");
        submit(activity);
        // Waits for a third toast, which follows the two error toasts and answers the accepted
        // submit.
        await(() -> ShadowToast.shownToastCount() > 2);
        assertEquals("反馈已提交，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The first recorded entry's request map holds the fields that were sent: the QQ text and
        // the chosen type.
        Map<?, ?> request = (Map<?, ?>) ((Map<?, ?>) recorded().get(0)).get("request");
        assertEquals("12345678", request.get("qq"));
        assertEquals(List.of("2"), request.get("typeList"));
    }
}
