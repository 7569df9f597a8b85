/*
 * Exercises the main screen's document tab over three seeded documents: a two-page file scan (type
 * 1), a two-page ID card (type 3, child 302) and a one-page trademark (type 11, child 1104). setUp
 * saves them before building MainActivity, opens the tab and keeps its view and list, which shows
 * rows newest first: trademark, ID card, scan. Tests check the listing, search, rename and delete,
 * select mode, sharing gated by VIP and which screen each kind opens. Results are read back both
 * from the views and from FileOperationController.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scanimg.universalscanner.ui.VipPayActivity;
import com.talvalia.scanimg.universalscanner.ui.details.CertificateActivity;
import com.talvalia.scanimg.universalscanner.ui.details.CertificateItemListActivity;
import com.talvalia.scanimg.universalscanner.ui.details.EditImageActivity;
import com.talvalia.scanimg.universalscanner.ui.details.ImageClassifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.Documents;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * Rebuilt by setUp for each test: tab is the document fragment's root view and list is its
     * recycler.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Screens.grantCameraAndStorage();
        Documents.save("合同扫描", 1, 0, 2);
        Documents.save("我的身份证", 3, 302, 2);
        Documents.save("商标识别", 11, 1104, 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tab_app).performClick();
        // Idling commits the tab switch, so the fragment's view exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.talvalia.scanimg.universalscanner.ui.home.MainTabWordFragment).findFirst().get().getView();
        list = tab.findViewById(R.id.rv_all_document);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Positions count from the top of the newest-first list, so 0 is the trademark and 2 the scan.
     */
    private String name(int position) {
        return text(Screens.row(list, position), R.id.tv_file_name);
    }

    @Test
    public void listsDocumentsNewestFirstWithTheirKinds() {
        assertEquals("全部文档(3)", text(tab, R.id.tv_all_document));
        // The header counts all three documents; the certificate count "1个" counts only the type-3
        // ID card.
        assertEquals("1个", text(tab, R.id.tv_certificate_count));
        assertEquals("商标识别", name(0));
        // The tag follows the kind: child 1104 shows "商标", child 302 "身份证", and type 1 with child
        // 0 "文件扫描".
        assertEquals("商标", text(Screens.row(list, 0), R.id.ctv_homepage_word_item_word_tag));
        assertEquals("身份证", text(Screens.row(list, 1), R.id.ctv_homepage_word_item_word_tag));
        assertEquals("文件扫描", text(Screens.row(list, 2), R.id.ctv_homepage_word_item_word_tag));
        // The scan was saved with a page count of 2, shown as "2页".
        assertEquals("2页", text(Screens.row(list, 2), R.id.tv_file_count));
    }

    @Test
    public void searchFiltersByNameAndClearingRestores() {
        EditText search = tab.findViewById(R.id.et_search);
        // The list filters as the text changes, with no submit; "身份" matches only "我的身份证".
        search.setText("身份");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("我的身份证", name(0));
        search.setText("无此文档");
        // With no match, the list itself is hidden rather than shown empty.
        assertEquals(View.GONE, list.getVisibility());
        search.setText("");
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void renameAndDeleteOne() {
        // Row 2 is the scan; its rename dialog's confirm must change both the row and the stored
        // name.
        Screens.row(list, 2).findViewById(R.id.tv_change_filename).performClick();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_file_name)).setText("租房合同");
        rename.findViewById(R.id.tv_confirm).performClick();
        assertEquals("租房合同", name(2));
        assertEquals("租房合同", FileOperationController.getInstance().searchGeneralTableWithCondition("租房").get(0).getFileName());

        // Deleting row 0, the trademark, leaves two records, and the ID card moves up to row 0.
        Screens.row(list, 0).findViewById(R.id.tv_file_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(2, FileOperationController.getInstance().queryGeneralTable().size());
        assertEquals("我的身份证", name(0));
    }

    @Test
    public void selectAllThenDeleteTheSelected() {
        tab.findViewById(R.id.iv_check_all).performClick();
        // The delete bar belongs to the activity's layout, not the tab's, hence main.findViewById.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_word_delete).getVisibility());
        tab.findViewById(R.id.tv_select_all).performClick();
        main.findViewById(R.id.ll_word_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(FileOperationController.getInstance().queryGeneralTable().isEmpty());
        // After deleting everything, the bar hides again and the list is empty.
        assertEquals(View.GONE, main.findViewById(R.id.ll_word_delete).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithNoMatchLeavesNothingToDelete() {
        tab.findViewById(R.id.iv_check_all).performClick();
        ((EditText) tab.findViewById(R.id.et_search)).setText("无此文档");
        assertEquals(0, list.getAdapter().getItemCount());
        // Select-all acts on the filtered list, which is empty, so delete has nothing to remove
        // and all three records stay.
        tab.findViewById(R.id.tv_select_all).performClick();
        main.findViewById(R.id.ll_word_delete).performClick();
        assertEquals(3, FileOperationController.getInstance().queryGeneralTable().size());
    }

    @Test
    public void theTabShowsWhatWasAddedWhileAnotherWasOpen() throws Exception {
        main.findViewById(R.id.rb_tab_home).performClick();
        // Saved while the home tab is showing; returning to this tab must reload it, giving four
        // documents with the new one first.
        Documents.save("新合同", 1, 0, 1);
        main.findViewById(R.id.rb_tab_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部文档(4)", text(tab, R.id.tv_all_document));
        assertEquals("新合同", name(0));
    }

    @Test
    public void cancelClearsTheSelectionThenLeavesSelectMode() {
        tab.findViewById(R.id.iv_check_all).performClick();
        Screens.row(list, 1).findViewById(R.id.checkbox).performClick();
        tab.findViewById(R.id.tv_cancel).performClick();
        // The first cancel only clears the tick and stays in select mode; the second one leaves
        // it.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_delete_head).getVisibility());
        tab.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_delete_head).getVisibility());
    }

    @Test
    public void sharingNeedsVip() {
        // Without VIP, share opens the pay screen instead of exporting.
        Screens.row(list, 0).findViewById(R.id.tv_share).performClick();
        assertEquals(VipPayActivity.class.getName(), Screens.next(main));
    }

    @Test
    public void aVipSharesInTheKindsOfExport() {
        // test code alone makes a user paid
        com.jk.fufeicommon.utils.FufeiCommonDataUtil.saveJWT(main, "paid-session");
        com.jk.fufeicommon.utils.FufeiCommonDataUtil.setIsVip(main, true);
        // With both a saved JWT and the VIP flag set, share shows an AlertDialog listing three
        // export kinds, "PDF" first.
        Screens.row(list, 2).findViewById(R.id.tv_share).performClick();
        androidx.appcompat.app.AlertDialog popup = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, popup.getListView().getAdapter().getCount());
        assertEquals("PDF", popup.getListView().getAdapter().getItem(0));
    }

    @Test
    public void aDocumentOpensOnTheScreenOfItsKind() {
        // Each kind opens its own screen: trademark opens ImageClassifyActivity, ID card
        // CertificateActivity and scan EditImageActivity; the certificate banner opens the
        // certificate list.
        Screens.row(list, 0).performClick();
        assertEquals(ImageClassifyActivity.class.getName(), Screens.next(main));
        Screens.row(list, 1).performClick();
        assertEquals(CertificateActivity.class.getName(), Screens.next(main));
        Screens.row(list, 2).performClick();
        assertEquals(EditImageActivity.class.getName(), Screens.next(main));
        tab.findViewById(R.id.ll_certificate_root).performClick();
        assertEquals(CertificateItemListActivity.class.getName(), Screens.next(main));
    }
}
