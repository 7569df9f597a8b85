/*
 * Decides which screen to open: the NewVipActivity pay guide when the VIP checks pass, otherwise
 * MainActivity, both started through StartActivityUtil. A second entry point opens the VIP screen
 * directly with a tag supplied by the caller.
 */
package com.talvalia.scanimg.universalscanner.utils

import android.content.Context
import android.os.Bundle
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.braredor.common.utils.StartActivityUtil
import com.braredor.common.utils.VipManager
import com.talvalia.scanimg.universalscanner.MainActivity
import com.talvalia.scanimg.universalscanner.ui.NewVipActivity

object VipIntentUtils {
    fun lunchPayGuideActivity(context: Context) {

        // All three checks must hold to show the pay guide; if any one fails, control goes
        // straight to MainActivity.
        if(VipManager.isVipIntercept() && FufeiCommonDataUtil.getTimeLimitIndexPay(context) && !FufeiCommonDataUtil.getUserIsRenew(context)){
            val bundle = Bundle()
            bundle.putInt("type", if (FufeiCommonDataUtil.getUserIsRenew(context)) 2 else 1)
            // The "type" entry in the bundle is passed to NewVipActivity, and the launch is tagged
            // "application".
            StartActivityUtil.startActivity(context, NewVipActivity::class.java, bundle, "application")
        } else {
            StartActivityUtil.startActivity(context, MainActivity::class.java, "")
        }
    }

    /**
     * fatherNode goes to StartActivityUtil unchanged, and no bundle is passed.
     */
    fun lunchVipActivity(context: Context, fatherNode: String) {
        StartActivityUtil.startActivity(context, NewVipActivity::class.java, fatherNode)
    }

}
