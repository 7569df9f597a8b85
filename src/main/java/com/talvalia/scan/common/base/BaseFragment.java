package com.talvalia.scan.common.base;

import com.braredor.common.base.BaseCommonFragment;
import com.braredor.common.utils.RoutingTable;
import com.talvalia.scan.common.utils.VipUtils;

/** A tab of the scanner; VIP-only actions run through dealVipLogin as on BaseActivity. */
public abstract class BaseFragment extends BaseCommonFragment {
    public void dealVipLogin() {
        if (!VipUtils.isVipIntercept() || VipUtils.isVip()) {
            onVip();
        } else {
            RoutingTable.openVipActivity();
        }
    }

    public void onVip() {
    }
}
