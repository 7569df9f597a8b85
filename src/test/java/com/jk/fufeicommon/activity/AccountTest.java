/*
 * Drives the phone-login, user-info and account-deletion screens under Robolectric against a
 * backend started for each test. setUp starts the backend and registers this on the default
 * EventBus, so onEvent records every posted event code in order. tearDown unregisters and stops
 * the backend. logIn performs phone login through the real screen, and tests then wait for
 * asynchronous results with Looping.until before asserting stored session data, toasts, clipboard
 * contents or the backend's accounts.
 */
package com.jk.fufeicommon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jk.fufeicommon.R;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.BackendStandIn;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800138000";
    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Codes are kept in posting order. One test compares the whole list, so it requires that
     * exactly one LOGIN_SUCCESS was posted.
     */
    private final List<FufeiCommonEventbusCode> events = new ArrayList<>();

    @Subscribe
    public void onEvent(FufeiCommonEventMessage<Object> message) {
        events.add(message.getCode());
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this test instance into later tests.
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /** Phone login as the user does it: ask for a code, type what the phone received, agree, log in. */
    private FufeiCommonPhoneLoginActivity logIn(String code) {
        FufeiCommonPhoneLoginActivity activity = Robolectric.setupActivity(FufeiCommonPhoneLoginActivity.class);
        activity.getViewBinding$universalscanner().phoneEdit.setText(PHONE);
        activity.getViewBinding$universalscanner().yzmBtn.performClick();
        // the answer has arrived once the captcha button counts down
        Looping.until(() -> !activity.getViewBinding$universalscanner().yzmBtn.isEnabled());
        // With null, the code is the captcha the backend actually sent to PHONE. Otherwise the
        // given code is typed.
        activity.getViewBinding$universalscanner().yzmEdit.setText(code == null ? backend.captchaSentTo(PHONE) : code);
        activity.getViewBinding$universalscanner().loginBtn.performClick();
        // not yet agreed: the agreement prompt asks first
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        return activity;
    }

    @Test
    public void phoneLoginStoresTheSession() {
        FufeiCommonPhoneLoginActivity activity = logIn(null);
        // The screen finishing marks the end of a successful login.
        Looping.until(activity::isFinishing);
        String jwt = FufeiCommonDataUtil.getJWT(context);
        assertNotNull(backend.sessionUser(jwt));
        assertEquals(backend.sessionUser(jwt).id, FufeiCommonDataUtil.getUserId(context));
        // The asserted name ends in 8000, the last four digits of PHONE.
        assertEquals("用户8000", FufeiCommonDataUtil.getUserName(context));
        assertFalse(FufeiCommonDataUtil.isVip(context));
        assertEquals(List.of(FufeiCommonEventbusCode.LOGIN_SUCCESS), events);
    }

    @Test
    public void wrongCaptchaIsRefused() {
        // A code the backend never sent must be refused with a toast and must leave the screen
        // open.
        FufeiCommonPhoneLoginActivity activity = logIn("000000x");
        Looping.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        assertFalse(activity.isFinishing());
        // An empty JWT shows that no session was stored.
        assertEquals("", FufeiCommonDataUtil.getJWT(context));
    }

    @Test
    public void badPhoneNumberGetsNoCaptcha() {
        FufeiCommonPhoneLoginActivity activity = Robolectric.setupActivity(FufeiCommonPhoneLoginActivity.class);
        activity.getViewBinding$universalscanner().phoneEdit.setText("12345");
        activity.getViewBinding$universalscanner().yzmBtn.performClick();
        Looping.until(() -> "验证码发送失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The captcha button stays enabled, meaning no countdown started.
        assertTrue(activity.getViewBinding$universalscanner().yzmBtn.isEnabled());
    }

    @Test
    public void userInfoCopiesIdsRestoresAndLogsOut() {
        // The bound method reference evaluates logIn(null) once when it is created, so the login
        // runs once and its activity is polled.
        Looping.until(logIn(null)::isFinishing);
        String jwt = FufeiCommonDataUtil.getJWT(context);
        FufeiCommonUserInfoActivity info = Robolectric.setupActivity(FufeiCommonUserInfoActivity.class);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        info.findViewById(R.id.copy_id_btn).performClick();
        // copy_id_btn must put the stored user id on the clipboard.
        assertEquals(FufeiCommonDataUtil.getUserId(context), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        info.findViewById(R.id.copy_mn).performClick();
        assertEquals(((TextView) info.findViewById(R.id.mn)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // restore purchase: the backend knows no purchase
        info.findViewById(R.id.checkvip_btn).performClick();
        // String.valueOf turns a missing toast into "null", so the check does not throw before the
        // first toast appears.
        Looping.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您可能不是会员"));
        assertFalse(FufeiCommonDataUtil.isVip(context));

        info.findViewById(R.id.logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Looping.until(info::isFinishing);
        assertEquals("", FufeiCommonDataUtil.getJWT(context));
        // Logging out also ends the session on the backend, not only locally.
        assertNull(backend.sessionUser(jwt));
        // contains is used rather than equality, because LOGIN_SUCCESS was recorded earlier in the
        // list.
        assertTrue(events.contains(FufeiCommonEventbusCode.LOGOUT));
    }

    @Test
    public void logoffDeletesTheAccountOnlyWhenAgreed() {
        Looping.until(logIn(null)::isFinishing);
        Activity logoff = Robolectric.setupActivity(FufeiCommonLogoffActivity.class);
        logoff.findViewById(R.id.btn).performClick();
        // Without the checkbox ticked, the button only shows the notice toast and opens no dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("账号注销须知"));

        logoff.findViewById(R.id.checkbox).performClick();
        logoff.findViewById(R.id.btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Looping.until(logoff::isFinishing);
        // The deletion screen finishes with result code 200 once the account is gone.
        assertEquals(200, shadowOf(logoff).getResultCode());
        assertFalse(backend.hasAccount("phone:" + PHONE));
        assertEquals("", FufeiCommonDataUtil.getUserId(context));
    }
}
