/*
 * Drives the shared prompt and agreement dialogs under Robolectric and records each callback as a
 * word in calls, so each test ends by comparing the callbacks it saw, in order. The two-button
 * test shows, clicks, shows again and clicks. The agreement tests decline once to reach the
 * follow-up dialog, found through ShadowDialog, then decline or accept there. One test checks how
 * the agreement web page's client treats a link that no installed app can open.
 */
package com.jk.fufeicommon.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jk.fufeicommon.R;
import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogsTest {
    /**
     * JUnit makes a new instance of the test class for each test method, so every test starts with
     * an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * setup() runs create, start and resume, so each call returns a fresh, resumed activity that a
     * dialog can be shown on.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tsDialogButtonsDismissThenCallBack() {
        FufeiCommonTsDialog dialog = new FufeiCommonTsDialog(activity())
                .setMessage("删除这个文件？").setBtn1Text("取消").setBtn2Text("删除")
                .setCallBack(new FufeiCommonTsDialog.TsDialogCallBack() {
                    @Override public void btn1() { calls.add("btn1"); }
                    @Override public void btn2() { calls.add("btn2"); }
                });
        dialog.show();
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.btn2)).getText().toString());
        dialog.findViewById(R.id.btn2).performClick();
        assertFalse(dialog.isShowing());
        // Showing the same instance again after the dismiss checks that it can be reused; the
        // expected ["btn2", "btn1"] then shows that each button fired its own callback once, in
        // click order.
        dialog.show();
        dialog.findViewById(R.id.btn1).performClick();
        assertEquals(List.of("btn2", "btn1"), calls);
    }

    @Test
    public void agreementDeclinedTwiceExits() {
        Activity activity = activity();
        FufeiCommonXYDialog dialog = new FufeiCommonXYDialog(activity).setCallBack(callback());
        dialog.show();
        // the app name replaces "xxxx", and the two page names are links
        TextView message = dialog.findViewById(R.id.message1);
        assertTrue(message.getText().toString().contains("文档扫描"));
        assertEquals(2, ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class).length);

        dialog.findViewById(R.id.no_btn).performClick();
        // Declining does not call exit; it opens a second dialog, which ShadowDialog reports as
        // the latest one shown.
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof FufeiCommonXYNoDialog);
        // getNextStartedActivity takes the intent this button started off the shadow's queue, so
        // its component must be the agreement web page.
        second.findViewById(R.id.yhxy_btn).performClick();
        assertEquals(FufeiCommonXYWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        second.findViewById(R.id.no_btn).performClick();
        // Only the decline on the second dialog reaches the callback, so the list holds a single
        // "exit" and no "yes".
        assertEquals(List.of("exit"), calls);
    }

    @Test
    public void aPageLinkNoAppOpensIsDropped() {
        FufeiCommonXYWebViewActivity page = Robolectric.buildActivity(FufeiCommonXYWebViewActivity.class).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.m_web_view);
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, as for a "weixin:" link on a test device.
        shadowOf(page.getApplication()).checkActivities(true);
        // A true result means the web view does not load the URL itself; the page must also stay
        // open even though no app took the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void agreementAcceptedOnSecondAsk() {
        new FufeiCommonXYDialog(activity()).setCallBack(callback()).show();
        // Each getLatestDialog call returns whichever dialog is on top at that moment: first the
        // agreement dialog, then the follow-up that its no button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertEquals(List.of("yes"), calls);
    }

    /**
     * Both methods only append a word to calls, which lets the tests check which of yes and exit
     * ran and how often.
     */
    private FufeiCommonXYDialog.XYDialogCallback callback() {
        return new FufeiCommonXYDialog.XYDialogCallback() {
            @Override public void yes() { calls.add("yes"); }
            @Override public void exit() { calls.add("exit"); }
        };
    }
}
