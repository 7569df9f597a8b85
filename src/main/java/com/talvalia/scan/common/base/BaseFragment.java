package com.talvalia.scan.common.base;

import com.braredor.common.base.BaseCommonFragment;
import com.talvalia.scan.common.utils.VipUtils;

/** A tab of the scanner; VIP-only actions run through dealVipLogin as on BaseActivity. */
public abstract class BaseFragment extends BaseCommonFragment {
    public void dealVipLogin() {
        VipUtils.dealVipLogin(this::onVip);
    }

    public void onVip() {
    }
}
