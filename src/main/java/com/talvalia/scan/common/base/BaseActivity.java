package com.talvalia.scan.common.base;

import android.os.Bundle;

import com.braredor.common.base.BaseCommonActivity;
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.talvalia.scan.common.utils.VipUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen of the scanner: receives the account module's events (onReceiveEvent) while it lives,
 * and runs VIP-only actions through dealVipLogin.
 */
public abstract class BaseActivity extends BaseCommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FufeiCommonEventBusUtils.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> eventMessage) {
    }

    /** Runs onVip() when VIP interception is off or the user is a VIP; else opens the VIP screen. */
    public void dealVipLogin() {
        VipUtils.dealVipLogin(this::onVip);
    }

    public void onVip() {
    }

    @Override
    protected void onDestroy() {
        FufeiCommonEventBusUtils.unregister(this);
        super.onDestroy();
    }
}
