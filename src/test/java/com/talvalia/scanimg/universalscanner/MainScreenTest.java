/*
 * Tests the main screen's tab switching, its update check against a local backend and the
 * two-press back exit. setUp starts the backend, builds MainActivity and idles the main looper;
 * each tab click is also followed by an idle, so the fragment transaction is applied before
 * shown() looks for the visible fragment. The NoExit rule catches a System.exit call as an
 * ExitException and keeps its status, which the back-button test reads.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.talvalia.scanimg.universalscanner.ui.home.MainTabWordFragment;
import com.talvalia.scanimg.universalscanner.ui.home.MainUtilsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendStandIn;
import testsupport.Looping;
import testsupport.NoExit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public NoExit noExit = new NoExit();
    private BackendStandIn backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The tab on screen (the fragment manager also holds ImmersionBar's helper fragments). */
    private Fragment shown() {
        // Returns the first fragment that is not hidden and has a view, or null if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theFourTabsSwitch() {
        main.findViewById(R.id.rb_tab_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MainTabWordFragment);

        main.findViewById(R.id.rb_tab_utils).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MainUtilsFragment);
        RecyclerView tools = shown().getView().findViewById(R.id.rv_home_function);
        // The tools tab lists twelve function entries.
        assertEquals(12, tools.getAdapter().getItemCount());

        main.findViewById(R.id.rb_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FufeiCommonMineFragment);
        // With no one logged in, the mine tab's user name reads "点击登录".
        assertEquals("点击登录", ((TextView) shown().getView().findViewById(com.jk.fufeicommon.R.id.userName)).getText().toString());

        main.findViewById(R.id.rb_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab's "more" switches to the tools tab instead of opening a new screen.
        shown().getView().findViewById(R.id.tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MainUtilsFragment);
    }

    @Test
    public void theUpdateCheckOffersOnlyANewerRelease() throws Exception {
        // The installed versionName, so the backend offers exactly the version already running.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        backend.latestRelease = new BackendStandIn.Release(version, "同一版本", "https://download.example/same.apk");
        // A second screen; with the one built in setUp this gives two update checks.
        Robolectric.buildActivity(MainActivity.class).setup();
        Looping.until(() -> backend.updateChecks() == 2);
        // Waiting 200 ms and then idling gives any dialog the response would post time to show;
        // none may appear for the same version.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // "3.3.0" is expected to count as newer than the installed version, so this time the
        // dialog shows its release notes.
        backend.latestRelease = new BackendStandIn.Release("3.3.0", "新功能", "https://download.example/new.apk");
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Looping.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新功能", ((TextView) dialog.findViewById(com.jk.fufeicommon.R.id.message)).getText().toString());
        // btn2 opens the release's download URL with ACTION_VIEW.
        dialog.findViewById(com.jk.fufeicommon.R.id.btn2).performClick();
        Intent view = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://download.example/new.apk", view.getDataString());
    }

    @Test
    public void backTwiceEndsTheApp() {
        // The first back press only shows the exit hint and keeps the screen open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.str_exit_next_pressed), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        try {
            // Idling 300 ms runs the delayed exit; NoExit turns the System.exit call into this
            // ExitException, which is caught here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        } catch (NoExit.ExitException e) {
            // System.exit(0) 200 ms later
        }
        // The captured status must be 0.
        assertEquals(Integer.valueOf(0), noExit.status);
    }
}
