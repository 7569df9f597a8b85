/*
 * Drives the watermark screen under Robolectric the way a user reaches it. setUp saves a two-page
 * document, opens the edit screen with it, taps through to TheftActivity and adds a first
 * watermark text through the dialog. open() and addText() are shared by the tests, so a second
 * screen can be built over the same saved document. The tests compare drawn overlay bitmaps, pin
 * three resource ids, and follow the save button either to the pay screen or, with the VIP flag
 * set, to the PDF preview and an exported file.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.GeneralTableModel;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.talvalia.scanimg.universalscanner.ui.VipPayActivity;
import com.talvalia.scanimg.universalscanner.ui.details.EditImageActivity;
import com.talvalia.scanimg.universalscanner.ui.details.PDFPreviewActivity;
import com.talvalia.scanimg.universalscanner.ui.details.TheftActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import testsupport.Documents;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {
    /**
     * Screen opened in setUp with the first text already added; every test starts from it.
     */
    private TheftActivity theft;

    /**
     * Saved document handed to each edit screen under the "data" key.
     */
    private GeneralTableModel doc;

    @Before
    public void setUp() throws Exception {
        Screens.grantCameraAndStorage();
        // Type 1, child type 0, two pages; each page is a red 200x300 JPEG, and the call returns
        // only after the saver's callback has fired.
        doc = Documents.save("身份证复印件", 1, 0, 2);
        // aVipExportsTheWatermarkedPages expects exactly this text to arrive as "waterText" in the
        // preview.
        theft = open("仅供办理业务使用");
    }

    /** The anti-theft screen reached from the edit screen, with [text] added as the watermark. */
    private TheftActivity open(String text) {
        // The edit screen reads the document as a Serializable named "data" inside a Bundle extra
        // named "bundle".
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", doc);
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("bundle", bundle)).setup().get();
        LinearLayout actions = edit.findViewById(R.id.ll_actions);
        // The second child of the action row is the one that starts TheftActivity, as the next
        // assertion checks.
        actions.getChildAt(1).performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(TheftActivity.class.getName(), open.getComponent().getClassName());
        // Built from the captured intent, so the theft screen receives the same extras the edit
        // screen sent.
        TheftActivity screen = Robolectric.buildActivity(TheftActivity.class, open).setup().get();
        // the first page has loaded and sized its frame, so each watermark is made to the page's size
        testsupport.Looping.until(() -> overlay(screen).getLayoutParams().height != android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        addText(screen, text);
        // This panel becomes visible only after the dialog's text has been accepted.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.change_color_layout).getVisibility());
        return screen;
    }

    private void addText(TheftActivity screen, String text) {
        screen.findViewById(R.id.tv_add_theft).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_water_text)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** The overlay over the first page; pages load in the background, so it changes later. */
    private View overlay(TheftActivity screen) {
        // Screens.row idles the looper and lays the list out 4000 px tall when row 0 has no holder
        // yet.
        return Screens.row(screen.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tv_water_mark);
    }

    /** The watermark over the first page, as drawn once the page has loaded. */
    private android.graphics.Bitmap watermark(TheftActivity screen) {
        // The overlay is visible only after the page has loaded; its background is cast to
        // BitmapDrawable to read the drawn pixels.
        testsupport.Looping.until(() -> overlay(screen).getVisibility() == View.VISIBLE);
        return ((android.graphics.drawable.BitmapDrawable) overlay(screen).getBackground()).getBitmap();
    }

    @Test
    public void anotherTextReplacesTheWatermark() {
        // Cancelling first lets the test check that the old overlay really goes away.
        theft.findViewById(R.id.tv_cancel_theft).performClick();
        // the first text's overlay is gone before the second is added
        testsupport.Looping.until(() -> overlay(theft).getVisibility() == View.GONE);
        addText(theft, "仅限本人使用");
        // The second screen is built fresh over the same document with only the second text, so
        // sameAs passes only when no trace of the first text remains.
        assertTrue(watermark(theft).sameAs(watermark(open("仅限本人使用"))));
    }

    @Test
    public void theClickIdsKeepTheirNumbers() {
        // Fails whenever resource generation gives these ids other values.
        assertEquals(2131296558, R.id.fl_save_file);
        assertEquals(2131297215, R.id.tv_add_theft);
        assertEquals(2131297236, R.id.tv_cancel_theft);
    }

    @Test
    public void savingTheWatermarkNeedsVip() {
        theft.findViewById(R.id.fl_save_file).performClick();
        // Screens.next also looks at activities started through the application, not only through
        // this screen.
        assertEquals(VipPayActivity.class.getName(), Screens.next(theft));
    }

    @Test
    public void aVipExportsTheWatermarkedPages() {
        // test code alone makes a user paid
        FufeiCommonDataUtil.saveJWT(theft, "paid-session");
        // Both the session token and the VIP flag are set before the save click reads them.
        FufeiCommonDataUtil.setIsVip(theft, true);
        theft.findViewById(R.id.fl_save_file).performClick();
        Intent preview = shadowOf(theft).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The watermark text travels inside the "bundle" extra under "waterText".
        assertEquals("仅供办理业务使用", preview.getBundleExtra("bundle").getString("waterText"));
        // The theft screen finishes itself once it has handed off to the preview.
        assertTrue(theft.isFinishing());

        PDFPreviewActivity pdf = Robolectric.buildActivity(PDFPreviewActivity.class, preview).setup().get();
        LinearLayout actions = pdf.findViewById(R.id.ll_actions);
        // The preview's second action writes the PDF, named after the document, into the common
        // root folder.
        actions.getChildAt(1).performClick();
        assertTrue(new File(FileCommonUtils.getRootFilePath(), "身份证复印件.pdf").length() > 0);
    }
}
