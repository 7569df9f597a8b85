/*
 * Robolectric tests for the mine tab of MainActivity. Each test starts the backend in setUp and
 * stops it in tearDown, opens the main screen, switches to the mine tab and keeps the view of its
 * FufeiCommonMineFragment, then clicks rows and checks which screen opens next. The login test
 * signs in through FufeiCommonHttpRequest so the tab can show the user's name and ID. One test
 * builds the fragment on its own host to check a header style, and one posts sticky EventBus
 * messages for an expired session and an expired VIP.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jk.fufeicommon.R;
import com.jk.fufeicommon.activity.FufeiCommonFeedbackActivity;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.activity.FufeiCommonUserInfoActivity;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils;
import com.talvalia.scanimg.universalscanner.ui.RenewActivity;
import com.talvalia.scanimg.universalscanner.ui.VipPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;
import testsupport.Looping;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Started for every test and stopped in tearDown, so the orders and sessions of one test do
     * not reach the next.
     */
    private BackendStandIn backend;
    private MainActivity main;
    /**
     * Root view of the mine fragment, looked up once in setUp after the tab switch.
     */
    private View tab;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.talvalia.scanimg.universalscanner.R.id.rb_tab_mine).performClick();
        // Idling the main looper runs the fragment work queued by the tab click. Without it the
        // fragment list may not hold the mine fragment yet, and findFirst().get() would throw
        // NoSuchElementException.
        shadowOf(Looper.getMainLooper()).idle();
        tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.jk.fufeicommon.fragment.FufeiCommonMineFragment).findFirst().get().getView();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theUserRowLogsInThenShowsTheUser() {
        // Before login the user row leads to the login screen; after login the same row leads to
        // the user-info screen.
        tab.findViewById(R.id.userLayout).performClick();
        assertEquals(FufeiCommonLoginActivity.class.getName(), Screens.next(main));

        FufeiCommonHttpRequest request = new FufeiCommonHttpRequest();
        // The observer hands each login result to FufeiCommonLoginUtils.loginSuccess, and it is
        // that step whose effect the tab is expected to show.
        request.getUserLoginData().observeForever(bean -> FufeiCommonLoginUtils.loginSuccess(context, bean, false));
        request.userLogin(context, "reader", "pw");
        // Login is asynchronous, so the test waits until the name row reads "reader", the account
        // name sent to userLogin.
        Looping.until(() -> "reader".equals(((TextView) tab.findViewById(R.id.userName)).getText().toString()));
        // The ID row is the stored user id after the prefix "ID：", which uses a full-width colon;
        // for an id of 42 the expected text is "ID：42".
        assertEquals("ID：" + FufeiCommonDataUtil.getUserId(context), ((TextView) tab.findViewById(R.id.userId)).getText().toString());

        tab.findViewById(R.id.userLayout).performClick();
        assertEquals(FufeiCommonUserInfoActivity.class.getName(), Screens.next(main));
    }

    @Test
    public void theRowsOpenTheirScreens() {
        tab.findViewById(R.id.vipLayout).performClick();
        assertEquals(VipPayActivity.class.getName(), Screens.next(main));
        tab.findViewById(R.id.feedbackBtn).performClick();
        assertEquals(FufeiCommonFeedbackActivity.class.getName(), Screens.next(main));
        tab.findViewById(R.id.yhxyBtn).performClick();
        // The user-agreement row's intent is read from the application's queue of started
        // activities and must carry type 2. The default of 0 makes a missing extra fail the check.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void aHeaderStyleShowsTheRowsUnderIt() {
        // A bare FragmentActivity hosts the fragment, so the header style is checked apart from
        // MainActivity.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The arguments are, in order, two true flags, an empty list, 1, a filing-number text and
        // false. With them the filing-number row must show and the kefuBtn row must be hidden.
        com.jk.fufeicommon.fragment.FufeiCommonMineFragment mine = com.jk.fufeicommon.fragment.FufeiCommonMineFragment.Companion
                .getInstance(true, true, new java.util.ArrayList<>(), 1, "备案号123", false);
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View view = mine.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.filingNumBtn).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.kefuBtn).getVisibility());
        view.findViewById(R.id.feedbackBtn).performClick();
        assertEquals(FufeiCommonFeedbackActivity.class.getName(), Screens.next(host));
        view.findViewById(R.id.backBtn).performClick();
        assertEquals(true, host.isFinishing());
    }

    @Test
    public void expiredSessionAndVipLeadToLoginAndRenew() {
        // A sticky post reaches sticky subscribers even if they register later.
        // removeAllStickyEvents at the end keeps both messages from reaching later tests.
        EventBus.getDefault().postSticky(new FufeiCommonEventMessage<Object>(FufeiCommonEventbusCode.LOGIN_OVERDUE));
        assertEquals(FufeiCommonLoginActivity.class.getName(), Screens.next(main));
        EventBus.getDefault().postSticky(new FufeiCommonEventMessage<Object>(FufeiCommonEventbusCode.VIP_EXPIRED));
        assertEquals(RenewActivity.class.getName(), Screens.next(main));
        EventBus.getDefault().removeAllStickyEvents();
    }
}
