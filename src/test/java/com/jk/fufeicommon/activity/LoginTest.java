/*
 * Robolectric tests of the login entry points against a backend started and stopped around each
 * test. They cover the phone button leading to the phone-login screen, WeChat login driven by a
 * posted LOGIN event carrying an auth code, and account login returning result code 11. Each test
 * waits on the main looper or on Looping.until before asserting.
 */
package com.jk.fufeicommon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jk.fufeicommon.R;
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendStandIn;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void oneTapUnavailableFallsBackToPhoneLogin() {
        FufeiCommonLoginActivity login = Robolectric.setupActivity(FufeiCommonLoginActivity.class);
        View oneTap = login.findViewById(R.id.phone_login_btn);
        assertEquals(View.VISIBLE, oneTap.getVisibility());
        oneTap.performClick();
        // Idling the main looper runs the queued click work, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FufeiCommonPhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is only asserted as finishing after the clock advances one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatCodeLogsInAfterAgreeing() {
        FufeiCommonLoginDialog dialog = Robolectric.setupActivity(FufeiCommonLoginDialog.class);
        dialog.findViewById(R.id.wx_login_btn).performClick();
        // Confirms the agreement dialog that comes before the WeChat request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        // WeChat answers the auth request with a code, which its callback screen posts as LOGIN
        EventBus.getDefault().post(new FufeiCommonEventMessage<Object>(FufeiCommonEventbusCode.LOGIN, "wx-auth-code"));
        Looping.until(() -> !FufeiCommonDataUtil.getJWT(context).isEmpty());
        // The backend keys WeChat accounts as "wx:" plus the auth code.
        assertTrue(backend.hasAccount("wx:wx-auth-code"));
        assertEquals("微信用户", FufeiCommonDataUtil.getUserName(context));
    }

    @Test
    public void accountLoginReturns11AndClosesTheLoginScreen() {
        FufeiCommonLoginActivity login = Robolectric.setupActivity(FufeiCommonLoginActivity.class);
        login.findViewById(R.id.user_btn).performClick();
        // The screen is started for a result, and the same intent builds the user-login screen so
        // it gets the same extras.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        FufeiCommonUserLoginActivity user = Robolectric.buildActivity(FufeiCommonUserLoginActivity.class, intent).setup().get();
        ((EditText) user.findViewById(R.id.user_edit)).setText("reviewer");
        ((EditText) user.findViewById(R.id.password_edit)).setText("secret1");
        user.findViewById(R.id.login_btn).performClick();
        Looping.until(user::isFinishing);
        assertEquals(11, shadowOf(user).getResultCode());
        // Feeding result 11 back is what makes the login screen finish.
        shadowOf(login).receiveResult(intent, 11, null);
        assertTrue(login.isFinishing());

        // the account keeps its password
        FufeiCommonUserLoginActivity again = Robolectric.setupActivity(FufeiCommonUserLoginActivity.class);
        ((EditText) again.findViewById(R.id.user_edit)).setText("reviewer");
        ((EditText) again.findViewById(R.id.password_edit)).setText("wrong");
        again.findViewById(R.id.login_btn).performClick();
        Looping.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("用户名或密码错误"));
        // A refused password leaves the user-login screen open.
        assertFalse(again.isFinishing());
    }
}
