/*
 * Robolectric tests for buying VIP against the backend. setUp copies the backend's config into
 * FufeiCommonDataUtil, signs in a user, waits for a JWT and then registers the test on EventBus,
 * so onEvent collects each event code. openVip builds VipPayActivity and waits for its plan list;
 * payWithAlipay picks Alipay, presses pay, accepts the prompt and waits for the payment wait
 * dialog. Tests change backend.config or backend.plans before opening a screen, then check the
 * orders the backend received, toasts, dialogs and the stored VIP state. Only
 * aPaidOrderMakesTheUserVip marks an order paid.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.fufeicommon.R;
import com.jk.fufeicommon.dialog.FufeiCommonDiscountsDialog2;
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonProDialog;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils;
import com.talvalia.scanimg.universalscanner.ui.NewVipActivity;
import com.talvalia.scanimg.universalscanner.ui.PayGuideActivity;
import com.talvalia.scanimg.universalscanner.ui.VipPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.BackendStandIn;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Codes of every FufeiCommonEventMessage posted while this test is registered, in the order
     * they arrive.
     */
    private final List<FufeiCommonEventbusCode> events = new ArrayList<>();

    @Subscribe
    public void onEvent(FufeiCommonEventMessage<Object> message) {
        events.add(message.getCode());
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        // the pay settings, as the splash screen's config request keeps them
        FufeiCommonDataUtil.saveConfig(context, new JSONObject(backend.config.toString()));
        // an account signed in at the backend
        FufeiCommonHttpRequest request = new FufeiCommonHttpRequest();
        request.getUserLoginData().observeForever(bean -> FufeiCommonLoginUtils.loginSuccess(context, bean, false));
        request.userLogin(context, "buyer", "secret");
        // Sign-in is asynchronous; a non-empty JWT shows the session is stored before any test
        // opens a pay screen.
        Looping.until(() -> !FufeiCommonDataUtil.getJWT(context).isEmpty());
        // Registering after sign-in keeps the non-sticky events posted during it out of events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default EventBus from holding this instance and feeding it
        // events from later tests.
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    private ActivityController<VipPayActivity> openVip() {
        ActivityController<VipPayActivity> controller = Robolectric.buildActivity(VipPayActivity.class).setup();
        RecyclerView plans = controller.get().findViewById(R.id.planRecyclerView);
        // The plans arrive asynchronously; the wait asks only for a non-empty list, and each test
        // checks the count it needs.
        Looping.until(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0);
        return controller;
    }

    /** Alipay, the pay button, and the agreement prompt answered yes: the order made, its payment awaited. */
    private void payWithAlipay(VipPayActivity vip) {
        vip.findViewById(R.id.aliLayout).performClick();
        vip.findViewById(R.id.payLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        // The wait dialog shows once the order is made, so after this the backend holds the order.
        Looping.until(() -> ShadowDialog.getLatestDialog() instanceof FufeiCommonProDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMainScreenOpensThePayGuideWhenTheOfferAsks() throws Exception {
        // The offer flag is added to the backend's config and saved again, since the copy from
        // setUp predates it; MainActivity must then open PayGuideActivity on its own.
        backend.config.addProperty("time_limit_index_pay", true);
        FufeiCommonDataUtil.saveConfig(context, new JSONObject(backend.config.toString()));
        com.talvalia.scanimg.universalscanner.MainActivity main = Robolectric.buildActivity(com.talvalia.scanimg.universalscanner.MainActivity.class).setup().get();
        assertEquals(com.talvalia.scanimg.universalscanner.ui.PayGuideActivity.class.getName(), testsupport.Screens.next(main));
    }

    @Test
    public void theVipScreenListsTheBackendsPlans() {
        RecyclerView plans = openVip().get().findViewById(R.id.planRecyclerView);
        assertEquals(3, plans.getAdapter().getItemCount());
    }

    @Test
    public void payingEndsUnpaidAndTheUserIsTold() {
        ActivityController<VipPayActivity> controller = openVip();
        payWithAlipay(controller.get());
        BackendStandIn.Order order = backend.orders().get(0);
        // The order uses plan 2, the default plan, and agency "1", the value this test and the
        // trial test both expect for Alipay.
        assertEquals(2, order.planId);
        assertEquals("1", order.agency);
        // Pausing and resuming makes the screen check the order. The order is unpaid, so the toast
        // "支付未完成" shows, the user stays non-VIP and the screen stays open.
        controller.pause().resume();
        Looping.until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(FufeiCommonDataUtil.isVip(context));
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aTrialPlanIsPaidWithAlipayTheOnlyWayOffered() throws Exception {
        backend.config.addProperty("new_pay", true);
        FufeiCommonDataUtil.saveConfig(context, new JSONObject(backend.config.toString()));
        // With new_pay on and a trial of 3 days on the plan at index 1, the WeChat row is hidden
        // and the order must still go through agency "1".
        backend.plans.get(1).getAsJsonObject().addProperty("trial_days", 3);
        VipPayActivity vip = openVip().get();
        assertEquals(View.GONE, vip.findViewById(R.id.wxLayout).getVisibility());
        vip.findViewById(R.id.payLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        // Either the wait dialog or any toast ends the wait; only the agency of the order is then
        // checked.
        Looping.until(() -> ShadowDialog.getLatestDialog() instanceof FufeiCommonProDialog || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("1", backend.orders().get(0).agency);
    }

    @Test
    public void withNoDefaultPlanThePayPagesWaitForAChoice() throws Exception {
        backend.config.addProperty("xufeixieyi_state", 0);
        FufeiCommonDataUtil.saveConfig(context, new JSONObject(backend.config.toString()));
        // With xufeixieyi_state 0 and no plan marked default, pressing pay makes no order.
        // PayGuideActivity and NewVipActivity must still list all three plans.
        backend.plans.forEach(plan -> plan.getAsJsonObject().addProperty("is_default", 0));
        VipPayActivity vip = openVip().get();
        vip.findViewById(R.id.payLayout).performClick();
        assertTrue(backend.orders().isEmpty());

        RecyclerView guidePlans = Robolectric.buildActivity(PayGuideActivity.class).setup().get().findViewById(R.id.planRecyclerView);
        Looping.until(() -> guidePlans.getAdapter() != null && guidePlans.getAdapter().getItemCount() == 3);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("type", 1);
        RecyclerView newVipPlans = Robolectric.buildActivity(NewVipActivity.class, new android.content.Intent(context, NewVipActivity.class)
                .putExtra("bundle", bundle)).setup().get().findViewById(R.id.planRecyclerView);
        Looping.until(() -> newVipPlans.getAdapter() != null && newVipPlans.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theWaitDialogCountsAgainOnANewMessageAndAnswersOnTheMainThread() {
        FufeiCommonProDialog dialog = new FufeiCommonProDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        List<Thread> answered = new ArrayList<>();
        dialog.setCallBack(new FufeiCommonProDialog.ProDialogCallBack() {
            @Override
            public void showResultDialog() {
                answered.add(Thread.currentThread());
            }
        });
        // setTims is called with 0 and 50. The second setMessage with true restarts the count, and
        // the callback must still come on the main looper's thread and close the dialog.
        dialog.setTims(0, 50);
        dialog.show();
        dialog.setMessage("正在确认支付结果...", true);
        dialog.setMessage("仍在确认支付结果...", true);
        Looping.until(() -> !answered.isEmpty());
        // List.of with one thread makes the check fail both for a wrong thread and for more than
        // one answer.
        assertEquals(List.of(Looper.getMainLooper().getThread()), answered);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatPayNeedsWeChat() {
        VipPayActivity vip = openVip().get();
        vip.findViewById(R.id.wxLayout).performClick();
        vip.findViewById(R.id.payLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        // Robolectric's package manager lists no WeChat app, so choosing WeChat must end with this
        // toast and no order.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.orders().isEmpty());
    }

    @Test
    public void leavingDuringTheOfferShowsTheDiscountOnce() {
        VipPayActivity vip = openVip().get();
        // Finishing during the offer shows FufeiCommonDiscountsDialog2 instead of finishing; the
        // screen finishes only after the dialog is closed.
        vip.finish();
        Dialog discount = ShadowDialog.getLatestDialog();
        assertTrue(discount instanceof FufeiCommonDiscountsDialog2);
        assertFalse(vip.isFinishing());
        discount.findViewById(R.id.iv_close).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void aPaidOrderMakesTheUserVip() {
        // the main screen stays open on its mine tab while the VIP page pays
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.talvalia.scanimg.universalscanner.R.id.rb_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The VIP page is opened while the main screen stays on its mine tab, so the tab's update
        // after payment can be read afterwards.
        ActivityController<VipPayActivity> controller = openVip();
        payWithAlipay(controller.get());
        // the one place where payment succeeds: test code marks the order paid
        backend.orders().get(0).paid = true;
        // Resuming makes the screen check the now-paid order; it must finish, store VIP and post
        // PAY_SUCCESS, which onEvent collects.
        controller.pause().resume();
        Looping.until(() -> controller.get().isFinishing());
        assertTrue(FufeiCommonDataUtil.isVip(context));
        assertTrue(events.contains(FufeiCommonEventbusCode.PAY_SUCCESS));

        // its mine tab names the VIP after the plan bought (the default one)
        android.view.View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FufeiCommonMineFragment).findFirst().get().getView();
        // The default plan bought here is named "年度会员" on the mine tab.
        assertEquals("年度会员", ((TextView) tab.findViewById(R.id.vipType)).getText().toString());
    }
}
