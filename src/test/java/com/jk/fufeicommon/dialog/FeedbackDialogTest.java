/*
 * Fills the feedback dialog with a category, a text, a phone number and a five-byte picture, then
 * presses send. A local backend is started before each test and stopped after it, and it records
 * each received form as a map of field names to values. The send completes asynchronously, so the
 * tests poll with Looping.until before reading what the backend got. One test checks the sent
 * fields and the closing toast; the other checks that a short phone number is refused without
 * sending.
 */
package com.jk.fufeicommon.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jk.fufeicommon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.BackendStandIn;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private FufeiCommonFeedbackDialog fill(String phone) throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File picture = new File(activity.getCacheDir(), "page.jpg");
        // Five bytes, so the backend records "5" as the upload's byte count under "image1.bytes".
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5});
        FufeiCommonFeedbackDialog dialog = new FufeiCommonFeedbackDialog(activity);
        dialog.show("识别不准", picture.getPath());
        ((EditText) dialog.findViewById(R.id.feedback_tv)).setText("表格少了一行");
        ((EditText) dialog.findViewById(R.id.phone_tv)).setText(phone);
        dialog.findViewById(R.id.checkbox).performClick();
        dialog.findViewById(R.id.send_btn).performClick();
        return dialog;
    }

    @Test
    public void feedbackWithPictureReachesTheBackend() throws Exception {
        FufeiCommonFeedbackDialog dialog = fill("13912345678");
        Looping.until(() -> !backend.feedback().isEmpty());
        Map<String, String> sent = backend.feedback().get(0);
        // The content starts with the category wrapped in "{{ }}", followed by the typed text and
        // the opening of another "{{" block; only this prefix is checked.
        assertTrue(sent.get("content").startsWith("{{识别不准}}表格少了一行{{"));
        assertEquals("13912345678", sent.get("phoneNo"));
        assertEquals("5", sent.get("image1.bytes"));
        // The dialog closes only once the send has finished, so the test waits for that before
        // reading the toast.
        Looping.until(() -> !dialog.isShowing());
        assertEquals("您的反馈我们已收到！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badPhoneNumberIsRefusedBeforeSending() throws Exception {
        FufeiCommonFeedbackDialog dialog = fill("1391234");
        // "1391234" has 7 digits, against the 11 of the accepted number; the dialog shows this
        // toast, stays open and sends nothing to the backend.
        assertEquals("请输入合法的手机号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(backend.feedback().size() > 0);
    }
}
