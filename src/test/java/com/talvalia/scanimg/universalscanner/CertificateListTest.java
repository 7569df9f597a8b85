/*
 * Exercises the certificate list screen: starting the camera or the type picker from the empty
 * state, opening, renaming and deleting saved certificates, and whether a selection survives
 * leaving and coming back. Documents.save writes records before the screen is built, so each test
 * seeds first and then opens the screen. Results are checked both in the views and by querying
 * FileOperationController for type 3, the certificate type used by every record saved here. Camera
 * and storage permissions are granted before each test.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.bean.BaseConstant;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.weight.manager.FileOperationController;
import com.talvalia.scanimg.universalscanner.ui.camera.CameraActivity;
import com.talvalia.scanimg.universalscanner.ui.details.CertificateActivity;
import com.talvalia.scanimg.universalscanner.ui.details.CertificateItemListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Documents;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class CertificateListTest {
    @Before
    public void setUp() {
        Screens.grantCameraAndStorage();
    }

    private CertificateItemListActivity open() {
        return Robolectric.buildActivity(CertificateItemListActivity.class).setup().get();
    }

    @Test
    public void emptyListOffersEachCertificateKind() {
        CertificateItemListActivity screen = open();
        screen.findViewById(R.id.tv_passport_add).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera bundle carries the document kind: top type 3 and child type 308, the same
        // child type saved as "护照" in the last test.
        assertEquals(308, camera.getBundleExtra(BaseConstant.BUNDLE).getInt("fileType_child"));
        assertEquals(3, camera.getBundleExtra(BaseConstant.BUNDLE).getInt("file_Type"));
        screen.findViewById(R.id.ll_add_other_certificate).performClick();
        // Screens.next gives the class name of the next started activity; the other-certificate
        // row opens the type picker rather than the camera.
        assertEquals(ChooseCertificateTypeActivity.class.getName(), Screens.next(screen));
    }

    @Test
    public void viewRenameOneAndDeleteTheSelected() throws Exception {
        // Arguments are the name, type 3, the child type and the page count, as DocumentsTest
        // shows with a 2 rendered as "2页".
        Documents.save("身份证", 3, 302, 2);
        Documents.save("银行卡", 3, 303, 1);
        CertificateItemListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_all_document);
        Screens.row(list, 0).findViewById(R.id.tv_look).performClick();
        assertEquals(CertificateActivity.class.getName(), Screens.next(screen));

        View rename = screen.findViewById(R.id.tv_change_filename);
        // iv_check_all enters select mode; with exactly one row ticked, rename is enabled.
        screen.findViewById(R.id.iv_check_all).performClick();
        Screens.row(list, 1).findViewById(R.id.iv_state).performClick();
        assertTrue(rename.isEnabled());
        rename.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_file_name)).setText("我的身份证");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The name search finds one record, so the rename reached the database and not just the
        // row.
        assertEquals(1, FileOperationController.getInstance().searchGeneralTableWithCondition("我的身份证").size());

        // select all, then cancel: nothing is selected, so nothing can be renamed
        screen.findViewById(R.id.tv_select_all).performClick();
        // In this state select-all has cleared the selection, so rename is disabled.
        assertFalse(rename.isEnabled());
        screen.findViewById(R.id.tv_cancel).performClick();
        assertFalse(rename.isEnabled());
        // one ticked, then cancel: the same
        Screens.row(list, 0).findViewById(R.id.iv_state).performClick();
        assertTrue(rename.isEnabled());
        // Cancel clears a single tick as well, leaving rename disabled.
        screen.findViewById(R.id.tv_cancel).performClick();
        assertFalse(rename.isEnabled());

        Screens.row(list, 0).findViewById(R.id.iv_state).performClick();
        screen.findViewById(R.id.tv_file_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // One of the two type-3 records was ticked and deleted after confirming, so one remains.
        assertEquals(1, FileOperationController.getInstance().queryGeneralTableWithCondition(3, "==").size());
    }

    @Test
    public void aPickMadeBeforeLeavingIsNotDeletedOnReturn() throws Exception {
        Documents.save("护照", 3, 308, 1);
        // Keeping the controller lets the test walk the screen through pause, stop, restart, start
        // and resume.
        ActivityController<CertificateItemListActivity> controller = Robolectric.buildActivity(CertificateItemListActivity.class).setup();
        CertificateItemListActivity screen = controller.get();
        screen.findViewById(R.id.iv_check_all).performClick();
        Screens.row(screen.findViewById(R.id.rv_all_document), 0).findViewById(R.id.iv_state).performClick();
        controller.pause().stop().restart().start().resume();

        // After coming back, rename is disabled, so the tick made before leaving no longer counts
        // as a selection.
        assertFalse(screen.findViewById(R.id.tv_change_filename).isEnabled());
        screen.findViewById(R.id.tv_file_delete).performClick();
        // Delete may show no confirmation when nothing is selected, so confirm is clicked only if
        // a dialog appeared; either way the one saved passport must remain.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        }
        assertEquals(1, FileOperationController.getInstance().queryGeneralTableWithCondition(3, "==").size());
    }
}
