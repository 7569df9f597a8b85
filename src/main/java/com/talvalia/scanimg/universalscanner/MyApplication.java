/*
 * Application startup. onCreate pre-initialises Umeng with the UMENG_APPKEY meta-data value and
 * always sets up the router. The heavier setup in initialize runs at startup only when the stored
 * "isAgreeUserAgreement" flag is true. initialize is public, so it can also be invoked after that
 * flag is set. attachBaseContext installs MultiDex before any other startup code runs.
 */
package com.talvalia.scanimg.universalscanner;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.jess.statisticslib.keepalive.JkKeepAliveManager;
import com.jk.fufeicommon.utils.FufeiCommonUtil;
import com.braredor.BaseCommonApplication;
import com.braredor.common.utils.AppKitUtil;
import com.braredor.common.utils.SpUtil;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends BaseCommonApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // preInit runs whether or not the agreement flag is set; full UMConfigure.init happens
        // only inside initialize.
        UMConfigure.preInit(getInstance(), AppKitUtil.getAppMetaData(this, "UMENG_APPKEY"), null);
        if(SpUtil.getBoolean(this, "isAgreeUserAgreement")) {
            initialize();
        }
        initRouter();
    }

    public void initialize() {
        initModel();
        initQRAndBarcode();
        FufeiCommonUtil.init(getInstance(), false);
        UMConfigure.init(getInstance(), UMConfigure.DEVICE_TYPE_PHONE, "");

        // The same "SOFT" meta-data value is passed for both string arguments.
        JkKeepAliveManager.initTjConfig(getInstance(),
                AppKitUtil.getAppMetaData(getInstance(), "SOFT"),
                AppKitUtil.getAppMetaData(getInstance(),"SOFT"));

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context attaches and before onCreate, so classes from
        // secondary dex files can load during startup.
        MultiDex.install(this);
    }
}
