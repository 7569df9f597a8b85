/*
 * Robolectric tests for the first start. launch builds SplashActivity from a launcher intent, and
 * awaitAgreement waits until the agreement dialog is showing. Agreeing stores
 * "isAgreeUserAgreement" through SpUtil and moves on to MainActivity, and a stored agreement skips
 * the dialog. Declining twice ends with exit status 0, which the NoExit rule records. The dialog
 * must still appear when the backend is stopped before launch.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.utils.SpUtil;
import com.jk.fufeicommon.R;
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog;
import com.jk.fufeicommon.dialog.FufeiCommonXYNoDialog;
import com.talvalia.scanimg.universalscanner.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;
import testsupport.Looping;
import testsupport.NoExit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public NoExit noExit = new NoExit();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return controller.get();
    }

    private Dialog awaitAgreement() {
        // A dialog can exist before it is shown, so both its type and isShowing are checked.
        Looping.until(() -> ShadowDialog.getLatestDialog() instanceof FufeiCommonXYDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenShowsTheHomeGrid() {
        SplashActivity splash = launch();
        awaitAgreement().findViewById(R.id.ok_btn).performClick();
        // Pressing OK must store the agreement, start MainActivity and finish the splash screen.
        assertTrue(SpUtil.getBoolean(splash, "isAgreeUserAgreement"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(com.talvalia.scanimg.universalscanner.R.id.rv_home_function);
        // The home grid lists twelve function cards.
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void secondLaunchSkipsTheAgreement() {
        // Saving the flag before launch makes this launch look like one after an earlier
        // agreement.
        SpUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isAgreeUserAgreement", true);
        SplashActivity splash = launch();
        Looping.until(splash::isFinishing);
        // Not just a hidden dialog: no dialog may have been created at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTwiceEndsTheApp() {
        launch();
        awaitAgreement().findViewById(R.id.no_btn).performClick();
        // Declining once does not exit; it opens a second dialog, the FufeiCommonXYNoDialog.
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof FufeiCommonXYNoDialog);
        try {
            second.findViewById(R.id.no_btn).performClick();
        } catch (NoExit.ExitException e) {
            // System.exit(0), as the splash screen asks
        }
        assertEquals(Integer.valueOf(0), noExit.status);
        // Declining leaves the stored agreement flag false.
        assertFalse(SpUtil.getBoolean(RuntimeEnvironment.getApplication(), "isAgreeUserAgreement"));
    }

    @Test
    public void configFailingStillReachesTheAgreement() {
        // With the backend stopped the config request fails, and the agreement dialog must appear
        // anyway.
        backend.stop();
        launch();
        awaitAgreement();
    }
}
