/*
 * Covers making an ID photo, the tools list and the feedback picture picker, with a local backend
 * started before each test and the VIP config reset after it. makePhoto drives the size screen: it
 * picks the first size, answers the camera request by writing a 600x800 picture to the file the
 * capture intent names, returns RESULT_OK, waits for the photo view and reads back the "idphoto_"
 * file saved under the root path. Both ID photo tests expect 295 by 413 pixels, one with the
 * default config and one with isVip and isPointChange set.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import com.braredor.common.ui.identificationphoto.IdentificationSizeActivity;
import com.braredor.common.ui.tool.ToolUtilsActivity;
import com.braredor.common.file.FileCommonUtils;
import com.google.gson.Gson;
import com.jk.fufeicommon.activity.FufeiCommonFeedbackActivity;
import com.jk.fufeicommon.dialog.FufeiCommonFeedbackDialog;
import com.talvalia.scan.common.utils.VipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import standin.BackendStandIn;
import testsupport.Documents;
import testsupport.Looping;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class IdPhotoAndToolsTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        Screens.grantCameraAndStorage();
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.stop();
        // An empty ConfigBean replaces whatever config the test set, so it does not carry into the
        // next test.
        VipUtils.setConfigBean(new com.braredor.common.http.bean.ConfigBean());
    }

    /** Card 9's screen: the first size, a picture, and the photo the backend made, shown. */
    private BufferedImage makePhoto() throws Exception {
        IdentificationSizeActivity sizes = Robolectric.buildActivity(IdentificationSizeActivity.class).setup().get();
        ((LinearLayout) sizes.findViewById(com.braredor.common.R.id.ll_types)).getChildAt(0).performClick();
        // The size click starts the camera for a result; its EXTRA_OUTPUT URI names the file the
        // picture must be written to.
        Intent capture = shadowOf(sizes).getNextStartedActivityForResult().intent;
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI path starts with "/files/", which is cut off so the rest resolves under
        // getFilesDir(); for example "/files/a/b.jpg" becomes filesDir/a/b.jpg.
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), uri.getPath().substring("/files/".length()));
        Files.copy(Documents.picture("face", 600, 800, Color.PINK).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data intent; the screen has to read the picture from the output
        // file the test just wrote.
        shadowOf(sizes).receiveResult(capture, Activity.RESULT_OK, null);
        Looping.until(() -> sizes.findViewById(com.braredor.common.R.id.ivPhoto) != null);
        // the composed photo, watermarked while VIP interception is on
        assertEquals(View.VISIBLE, sizes.findViewById(com.braredor.common.R.id.water).getVisibility());
        File[] photos = new File(FileCommonUtils.getRootFilePath()).listFiles((dir, name) -> name.startsWith("idphoto_"));
        // listFiles returns null when the root directory does not exist, and the array is empty
        // when no photo was saved; both fail here.
        return ImageIO.read(photos[0]);
    }

    @Test
    public void idPhotoIsLaidOutAtTheChosenSize() throws Exception {
        BufferedImage photo = makePhoto();
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
    }

    @Test
    public void idPhotoThroughThePhotoServiceWaitsUntilItIsMade() throws Exception {
        // Gson fills isVip and isPointChange from the JSON; the finished photo must still be 295
        // by 413.
        VipUtils.setConfigBean(new Gson().fromJson("{\"isVip\": true, \"isPointChange\": true}", com.braredor.common.http.bean.ConfigBean.class));
        BufferedImage photo = makePhoto();
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
    }

    @Test
    public void theToolsListOpensEveryTool() {
        ToolUtilsActivity tools = Robolectric.buildActivity(ToolUtilsActivity.class).setup().get();
        LinearLayout list = tools.findViewById(com.braredor.common.R.id.ll_types);
        // Eleven rows, and every one must start an activity.
        assertEquals(11, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            // Screens.next names the next started activity, so a null means the row started
            // nothing; the message tells which row it was.
            assertNotNull("tool " + i, Screens.next(tools));
        }
    }

    @Test
    public void feedbackSendsThePickedPicture() throws Exception {
        FufeiCommonFeedbackActivity feedback = Robolectric.buildActivity(FufeiCommonFeedbackActivity.class).setup().get();
        // The feedback screen starts a picker for a result as soon as it is set up; the test
        // answers with a file URI to a 100x100 gray picture.
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().setData(Uri.fromFile(Documents.picture("bug", 100, 100, Color.GRAY)));
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, picked);
        // Picking a picture opens the feedback dialog on top of the screen.
        assertEquals(FufeiCommonFeedbackDialog.class, ShadowDialog.getLatestDialog().getClass());
    }
}
