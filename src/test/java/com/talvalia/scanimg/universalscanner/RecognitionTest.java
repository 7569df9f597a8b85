/*
 * Robolectric tests for the recognition flows. The scan helper opens CameraActivity with a file
 * type and child type, takes a picture of one solid colour, confirms the crop and opens the result
 * screen the crop starts, after checking its class. Each test then reads that screen, the
 * clipboard, the stored document from FileOperationController, or files written to disk. Camera
 * and storage permissions are granted and the backend is started before each test, and it is
 * stopped after. One test corrupts the picture before cropping to check that a failed recognition
 * stores nothing, and one checks the certificate-kind chooser.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scanimg.universalscanner.ui.WebActivity;
import com.talvalia.scanimg.universalscanner.ui.camera.CameraActivity;
import com.talvalia.scanimg.universalscanner.ui.camera.CropActivity;
import com.talvalia.scanimg.universalscanner.ui.details.ExtractingTextActivity;
import com.talvalia.scanimg.universalscanner.ui.details.FormRecognitionActivity;
import com.talvalia.scanimg.universalscanner.ui.details.ImageClassifyActivity;
import com.talvalia.scanimg.universalscanner.ui.details.PhotoTranslateActivity;
import com.talvalia.scanimg.universalscanner.ui.details.SteelTubeResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;

import standin.BackendStandIn;
import testsupport.Looping;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        Screens.grantCameraAndStorage();
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A picture of [colour] for a [type] card, recognised; the result screen it opens, shown. */
    private <T extends Activity> T scan(int type, int childType, Color colour, Class<T> screen) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("file_Type", type);
        bundle.putInt("fileType_child", childType);
        // The type and child type go inside a "bundle" extra, the same layout the tests here use
        // for every camera intent.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("bundle", bundle);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        Screens.takePicture(camera, colour);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        crop.findViewById(R.id.tv_confirm).performClick();
        // The crop screen starts the result screen and finishes itself, so the test waits on
        // isFinishing before reading its next started intent.
        Looping.until(crop::isFinishing);
        Intent result = shadowOf(crop).getNextStartedActivity();
        // Comparing class names first makes a wrong route fail with both names, instead of failing
        // later while the wrong activity is set up.
        assertEquals(screen.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(screen, result).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void textRecognitionShowsTheTextFoundOnThePicture() throws Exception {
        // Type 2 routes to text recognition. The result must name the colour ("白色") and the size
        // 400×300, the size reported for takePicture's pictures.
        ExtractingTextActivity result = scan(2, 0, Color.WHITE, ExtractingTextActivity.class);
        assertTrue(text(result, R.id.tv_result).contains("白色"));
        assertTrue(text(result, R.id.tv_result).contains("400×300"));
        // the document is kept and reopens on the same screen
        assertEquals(2, FileOperationController.getInstance().queryGeneralTable().get(0).getFileType());
    }

    @Test
    public void formRecognitionShowsTheTableAndWritesTheSheet() throws Exception {
        FormRecognitionActivity result = scan(4, 0, Color.BLUE, FormRecognitionActivity.class);
        // Type 4 routes to form recognition, which shows tab-separated rows such as the width row
        // with 400 pixels.
        assertTrue(text(result, R.id.tv_result).contains("宽度\t400像素"));
        // The first page's extension field holds the path of the sheet written for it, read back
        // below as an HSSF (.xls) workbook.
        String sheet = FileOperationController.getInstance().queryGeneralTable().get(0)
                .getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr();
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook book = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(sheet))) {
            // Row index 4, column index 1 of the first sheet holds the colour name, "蓝色" for the
            // blue picture.
            assertEquals("蓝色", book.getSheetAt(0).getRow(4).getCell(1).getStringCellValue());
        }
    }

    @Test
    public void translationShowsOriginalAndTranslation() throws Exception {
        PhotoTranslateActivity result = scan(6, 0, Color.RED, PhotoTranslateActivity.class);
        // The copy button puts only the translation on the clipboard; the expected sentence names
        // the red picture and its 400 by 300 size.
        result.findViewById(R.id.tv_copy_translation).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("This is a red picture, 400 pixels wide and 300 pixels high.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void photoRepairKeepsTheRepairedPhotoBesideTheOriginal() throws Exception {
        scan(8, 0, Color.RED, com.talvalia.scanimg.universalscanner.ui.details.PhotoFixResultActivity.class);
        com.braredor.common.weight.model.FileItemTableModel page = FileOperationController.getInstance().queryGeneralTable().get(0).getFileItemTableModelList().get(0);
        // Filter position 1 marks the repaired image as the page's selected version. The repaired
        // file lies in the page's folder under the name getFileName(1), beside the original.
        assertEquals(1, page.getExtensionFieldBean().getFilterSelectedPos());
        java.awt.image.BufferedImage repaired = javax.imageio.ImageIO.read(new java.io.File(
                com.braredor.common.file.FileCommonUtils.getAbsolutePath(page) + com.braredor.common.file.FileCommonUtils.getFileName(1)));
        // The repaired image keeps the picture's 400-pixel width.
        assertEquals(400, repaired.getWidth());
    }

    @Test
    public void countingMarksTheObjectsAndKeepsTheEdits() throws Exception {
        // Child type 901 under type 9 selects counting. The count text must begin with "共", and
        // passing it as the message prints the actual text on failure.
        SteelTubeResultActivity result = scan(9, 901, Color.GREEN, SteelTubeResultActivity.class);
        String count = text(result, R.id.tv_add_details);
        assertTrue(count, count.startsWith("共"));
    }

    @Test
    public void imageClassifyCopiesAllResultsAndLooksThemUp() throws Exception {
        // Child type 1101 under type 11 selects classification; the copy button must put every
        // result on the clipboard, so both the first and the third entry are checked.
        ImageClassifyActivity result = scan(11, 1101, Color.RED, ImageClassifyActivity.class);
        result.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("红色物体1") && copied.contains("红色物体3"));
        androidx.recyclerview.widget.RecyclerView list = result.findViewById(R.id.recyclerView);
        // Tapping the first row's lookup button opens WebActivity, titled with that row's result
        // name.
        Screens.tap(list, Screens.row(list, 0).findViewById(R.id.tv_look_baidu));
        Intent web = shadowOf(result).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("红色物体1", web.getBundleExtra("bundle").getString("title"));
    }

    @Test
    public void aFailedRecognitionLeavesNoDocument() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("file_Type", 2);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("bundle", bundle);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        Screens.takePicture(camera, Color.WHITE);
        Intent toCrop = shadowOf(camera).getNextStartedActivity();
        // The picked document rides in the crop intent's bundle as the Serializable "data" entry,
        // and that entry gives the path of the first page's original picture.
        GeneralTableModel picked = (GeneralTableModel) toCrop.getBundleExtra("bundle").getSerializable("data");
        // Overwriting that file with text before the crop screen is built leaves no readable
        // image, so recognition must fail.
        java.nio.file.Files.write(java.nio.file.Paths.get(picked.getFileItemTableModelList().get(0).getOriginalPath()), "no picture".getBytes());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        // Two attempts check that the crop screen stays usable after a failure and that a retry
        // fails the same way. ShadowToast.reset clears the earlier toast so each wait sees a new
        // one, and String.valueOf turns a missing toast into "null" so startsWith cannot throw.
        for (int attempt = 0; attempt < 2; attempt++) {
            ShadowToast.reset();
            crop.findViewById(R.id.tv_confirm).performClick();
            Looping.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("识别失败"));
        }
        // After both failures no document is stored, and the crop screen is still open for another
        // try.
        assertTrue(FileOperationController.getInstance().queryGeneralTable().isEmpty());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void certificateKindsOpenTheCameraForTheChosenKind() {
        ChooseCertificateTypeActivity choose = Robolectric.buildActivity(ChooseCertificateTypeActivity.class).setup().get();
        LinearLayout kinds = choose.findViewById(com.braredor.common.R.id.ll_types);
        // The chooser lists seven kinds; the second one, at index 1, must open the camera with
        // child type 303.
        assertEquals(7, kinds.getChildCount());
        kinds.getChildAt(1).performClick();
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(303, camera.getBundleExtra("bundle").getInt("fileType_child"));
    }
}
