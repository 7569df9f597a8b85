/*
 * One Robolectric test for the VIP guide. VipIntentUtils.lunchVipActivity starts an intent from a
 * plain activity; the test adds a bundle with type 1 and opens NewVipActivity with that intent. It
 * then waits for the pay view to list the plans, presses pay and accepts the prompt, and expects a
 * login dialog, since setUp signs no one in.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.talvalia.scanimg.universalscanner.ui.NewVipActivity;
import com.talvalia.scanimg.universalscanner.utils.VipIntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;
import testsupport.Looping;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class NewVipTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theGuideShowsThePlansAndAsksForLoginBeforePaying() {
        android.app.Activity mine = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VipIntentUtils.INSTANCE.lunchVipActivity(mine, "mine");
        Intent open = shadowOf(mine).getNextStartedActivity();
        // The caller's tag, here "mine", travels in the "statistics" extra.
        assertEquals("mine", open.getStringExtra("statistics"));
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // With type 1 in the bundle the pay view is expected to use the GUIDE code checked below.
        open.putExtra("bundle", bundle);
        NewVipActivity vip = Robolectric.buildActivity(NewVipActivity.class, open).setup().get();
        FufeiCommonPayView payView = vip.findViewById(R.id.pay_view);
        assertEquals(FufeiCommonPayView.VipTypeCode.GUIDE, payView.getVipTypeCode());
        RecyclerView plans = payView.findViewById(com.jk.fufeicommon.R.id.planRecyclerView);
        // The plans load from the backend asynchronously; the wait ends only once exactly three
        // are listed.
        Looping.until(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);

        payView.findViewById(com.jk.fufeicommon.R.id.payLayout).performClick();
        // btn2 on the newest dialog is the prompt's accept button, as in VipTest's payWithAlipay.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.jk.fufeicommon.R.id.btn2).performClick();
        assertEquals(FufeiCommonLoginDialog.class.getName(), Screens.next(vip));
    }
}
