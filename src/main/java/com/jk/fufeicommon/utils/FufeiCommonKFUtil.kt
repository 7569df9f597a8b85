/*
 * Opens a chooser for a mail to customer service, with the address read from the app's manifest
 * meta-data and a subject made of the app name and the stored user id.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object FufeiCommonKFUtil {
    /** Customer service: a mail to the service address (meta-data KF_EMAIL) naming the user. */
    @JvmStatic
    fun openCustom(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val email = info.metaData?.getString("KF_EMAIL") ?: ""
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        intent.putExtra(Intent.EXTRA_SUBJECT, FufeiCommonUtil.getAppName(context) + " 用户" + FufeiCommonDataUtil.getUserId(context))
        // The chooser asks the user to pick a mail app each time.
        context.startActivity(Intent.createChooser(intent, "联系客服"))
    }
}
