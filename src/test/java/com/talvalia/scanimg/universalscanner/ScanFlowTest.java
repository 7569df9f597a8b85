/*
 * Robolectric tests for scanning and exporting documents, run without the backend. confirm builds
 * CropActivity from a given intent, confirms it and opens the FileResultActivity it starts, while
 * exportScreen opens that export screen directly on a document saved by Documents.save. Tests
 * drive camera captures or the picture picker into a stored document, then check the stored row
 * from FileOperationController and the files each export button writes under
 * FileCommonUtils.getRootFilePath(). Camera and storage permissions are granted before each test;
 * one test denies storage and then answers the permission fragment by hand.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.FileResultActivity;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.GeneralTableModel;
import com.jk.imageSlected.SelectedPictureActivity;
import com.talvalia.scanimg.universalscanner.ui.camera.CameraActivity;
import com.talvalia.scanimg.universalscanner.ui.camera.CropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import testsupport.Documents;
import testsupport.Looping;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {
    @Before
    public void setUp() {
        Screens.grantCameraAndStorage();
    }

    /** Confirms the crop of [crop] and returns the export screen it opens. */
    private FileResultActivity confirm(Intent crop) {
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropActivity.findViewById(R.id.tv_confirm).performClick();
        // The crop screen's next intent is read only after it finishes, since that is when the
        // export screen is started.
        Looping.until(cropActivity::isFinishing);
        Intent result = shadowOf(cropActivity).getNextStartedActivity();
        assertEquals(FileResultActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(FileResultActivity.class, result).setup().get();
    }

    private FileResultActivity exportScreen(GeneralTableModel doc) {
        android.os.Bundle bundle = new android.os.Bundle();
        // The document goes in as the Serializable "data" entry of a "bundle" extra, the layout
        // the crop intents also carry.
        bundle.putSerializable("data", doc);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileResultActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(FileResultActivity.class, intent).setup().get();
    }

    @Test
    public void fileScanBannerTakesPicturesAndStoresTheDocument() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The file-scan banner on the home screen starts the camera.
        main.findViewById(R.id.ll_file_scan_container).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        Screens.takePicture(camera, Color.WHITE);
        // Two captures become two pages of one document, and tv_done ends capturing and moves on
        // to cropping.
        Screens.takePicture(camera, Color.BLUE);
        camera.findViewById(R.id.tv_done).performClick();
        FileResultActivity result = confirm(shadowOf(camera).getNextStartedActivity());

        List<GeneralTableModel> stored = FileOperationController.getInstance().queryGeneralTable();
        assertEquals(1, stored.size());
        // File scan stores file type 1. Its two pages show as "2页", and the name starts with the
        // file-scan label "文件扫描".
        assertEquals(1, stored.get(0).getFileType());
        assertEquals(2, stored.get(0).getFilePage());
        assertEquals("2页", ((TextView) result.findViewById(R.id.tv_pages)).getText().toString());
        assertTrue(stored.get(0).getFileName().startsWith("文件扫描"));
    }

    @Test
    public void exportsMakeRealFiles() throws Exception {
        // Documents.save is called with name "报告", then 1, 0 and 2; the image share below carries
        // two streams, one per page.
        FileResultActivity result = exportScreen(Documents.save("报告", 1, 0, 2));

        result.findViewById(R.id.tv_export_pdf).performClick();
        byte[] pdf = Files.readAllBytes(new File(FileCommonUtils.getRootFilePath(), "报告.pdf").toPath());
        // A PDF begins with "%PDF" and a .docx, being a ZIP archive, with "PK". ISO-8859-1 maps
        // each byte to one char, so the leading bytes compare directly as text.
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
        // After writing the PDF the screen offers a chooser to share it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(result).getNextStartedActivity().getAction());

        result.findViewById(R.id.tv_export_word).performClick();
        byte[] word = Files.readAllBytes(new File(FileCommonUtils.getRootFilePath(), "报告.docx").toPath());
        assertEquals("PK", new String(word, 0, 2, "ISO-8859-1"));

        result.findViewById(R.id.tv_export_image).performClick();
        // Image export wraps an ACTION_SEND_MULTIPLE intent in the chooser's EXTRA_INTENT, with
        // one stream per page.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        result.findViewById(R.id.tv_save_image).performClick();
        Looping.until(() -> "保存到相册成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving to the album makes one content-resolver insert per page, so two pages give two
        // insert statements.
        assertEquals(2, shadowOf(result.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void aLaterScreenGetsItsPermissionAnswer() throws Exception {
        GeneralTableModel doc = Documents.save("报告", 1, 0, 2);
        FileResultActivity first = exportScreen(doc);
        first.findViewById(R.id.tv_export_pdf).performClick();
        // The first screen exports once while storage is granted. It is then finished and its PDF
        // deleted, so a PDF that exists at the end can only come from the second screen.
        first.finish();
        new File(FileCommonUtils.getRootFilePath(), "报告.pdf").delete();
        String[] storage = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, the second screen's export asks through a fragment tagged
        // "permissions".
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);

        FileResultActivity second = exportScreen(doc);
        second.findViewById(R.id.tv_export_pdf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The answer goes straight to that fragment with request code 1024 and two results of 0,
        // which is PackageManager.PERMISSION_GRANTED. The export must then go on and write the
        // PDF.
        second.getSupportFragmentManager().findFragmentByTag("permissions").onRequestPermissionsResult(1024, storage, new int[]{0, 0});
        assertTrue(new File(FileCommonUtils.getRootFilePath(), "报告.pdf").exists());
    }

    @Test
    public void moreThanNineImagesAreSharedAsAZip() throws Exception {
        // Ten pages, more than nine, are shared as one zip named after the document, with one
        // entry per picture.
        FileResultActivity result = exportScreen(Documents.save("相册", 5, 0, 10));
        result.findViewById(R.id.tv_export_image).performClick();
        File zip = new File(FileCommonUtils.getRootFilePath(), "相册.zip");
        try (java.util.zip.ZipFile entries = new java.util.zip.ZipFile(zip)) {
            assertEquals(10, entries.size());
        }
    }

    @Test
    public void imageToPdfTakesPicturesFromThePicker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_home_function);
        // card 2: images to PDF, through the picker
        Screens.tap(grid, Screens.row(grid, 2));
        // The picker is started for a result and allows at most 40 pictures.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectedPictureActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(40, picker.getIntExtra("maxSelectedCount", 0));

        SelectedPictureActivity pick = Robolectric.buildActivity(SelectedPictureActivity.class, picker).setup().get();
        // The picker in turn asks the system for pictures; the test answers that request with a
        // ClipData holding two picture files.
        Intent system = shadowOf(pick).getNextStartedActivityForResult().intent;
        Intent chosen = new Intent();
        ClipData clip = ClipData.newRawUri("a", Uri.fromFile(Documents.picture("p1", 300, 400, Color.RED)));
        clip.addItem(new ClipData.Item(Uri.fromFile(Documents.picture("p2", 300, 400, Color.GREEN))));
        chosen.setClipData(clip);
        shadowOf(pick).receiveResult(system, Activity.RESULT_OK, chosen);
        // The two chosen URIs come back as two entries of "resultList".
        assertEquals(2, shadowOf(pick).getResultIntent().getParcelableArrayListExtra("resultList").size());

        // Handing the picker's result to main must lead straight to cropping; after confirming,
        // the document is stored with file type 5 and two pages.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        confirm(crop);
        GeneralTableModel stored = FileOperationController.getInstance().queryGeneralTable().get(0);
        assertEquals(5, stored.getFileType());
        assertEquals(2, stored.getFilePage());
    }

    @Test
    public void shortcutsOpenTheCameraForTheirKind() {
        // Here file_Type is a top-level extra rather than part of a bundle, and type 2 must still
        // title the camera "文字识别".
        Intent ocr = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("file_Type", 2);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, ocr).setup().get();
        assertEquals("文字识别", ((TextView) camera.findViewById(R.id.tv_title)).getText().toString());
    }
}
