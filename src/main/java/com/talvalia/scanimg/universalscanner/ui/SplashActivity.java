/*
 * Runs the launch screen. It fetches the remote config and the login state, then lets the user
 * into MainActivity only after the privacy agreement is accepted and only while this screen is in
 * the foreground. initData starts getServiceConfig, whose LiveData observers chain the config
 * request, then checkLogin, then applyPrivacyPolicy. An error from either request also ends in
 * applyPrivacyPolicy. applyPrivacyPolicy calls getConfig either directly or after the agreement
 * dialog is accepted. getConfig navigates only while resumed; otherwise it sets mGotoMainActivity
 * so that onResume tries again.
 */
package com.talvalia.scanimg.universalscanner.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonLogUtil;
import com.braredor.BaseCommonApplication;
import com.braredor.common.http.bean.ConfigBean;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scan.common.utils.VipUtils;
import com.talvalia.scanimg.universalscanner.MainActivity;
import com.talvalia.scanimg.universalscanner.MyApplication;
import com.talvalia.scanimg.universalscanner.R;

public class SplashActivity extends BaseActivity {
    private static final int REQUEST_CODE = 1024;
    /**
     * Set when navigation was asked for while the screen was paused; nothing here clears it, so
     * every later onResume calls getConfig again.
     */
    private boolean mGotoMainActivity;
    /**
     * Follows onResume and onPause so that startActivity and finish run only while the screen is
     * in the foreground.
     */
    private boolean mIsResume;

    /**
     * Becomes true on the config success path and also on a getConfig or checkLogin error, so
     * getConfig can navigate even when the server could not be reached.
     */
    private boolean isGetConfig = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatisticsUtils.getInstance(mContext).onPageStatistics("60003");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A launcher relaunch while the task already runs must not show the splash again
        if (!isTaskRoot()) {
            if (getIntent() != null) {
                String action = getIntent().getAction();
                if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Reached for a new task or for any intent that is not a launcher MAIN intent; the whole
        // request chain starts here.
        getServiceConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
        if (mGotoMainActivity) {
            getConfig();
        }
    }

    public void applyPrivacyPolicy() {
        // The flag is written only in yes(), so the dialog appears on every launch until the user
        // agrees.
        if (!SpUtil.getBoolean(mContext, "isAgreeUserAgreement")) {
            FufeiCommonXYDialog dialog = new FufeiCommonXYDialog(mContext);
            dialog.setCallBack(new FufeiCommonXYDialog.XYDialogCallback() {
                @Override
                public void exit() {
                    System.exit(0);
                }

                @Override
                public void yes() {
                    ((MyApplication) BaseCommonApplication.getInstance()).initialize();
                    StatisticsUtils.getInstance(mContext).onPageStatistics("60003", "1");
                    SpUtil.saveBoolean(mContext, "isAgreeUserAgreement", true);
                    getConfig();
                }
            })
                    .show();
        } else {
            getConfig();
        }
    }


    private void getServiceConfig() {
        FufeiCommonHttpRequest request = ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class);

        // A null parse result leaves the earlier VipUtils config in place, but the flow still goes
        // on to checkLogin.
        request.getConfigData().observe(this, json -> {
            FufeiCommonLogUtil.e(TAG, "getConfig成功");
            ConfigBean configBean = new Gson().fromJson(json, ConfigBean.class);
            if (configBean != null) {
                VipUtils.setConfigBean(configBean);
            }
            isGetConfig = true;
            request.checkLogin(this);

        });

        // The login result value is ignored; any emission moves on to the privacy step.
        request.getCheckLoginData().observe(this, isOpen -> {
            FufeiCommonLogUtil.e(TAG, "CheckLogin成功");
            applyPrivacyPolicy();
        });

        request.getErrorEvent().observe(this, fufeiCommonHttpErrorBean -> {
            // Only failures of these two calls continue the flow; errors reported for other method
            // names are dropped here.
            if (fufeiCommonHttpErrorBean.getMethodName().equals("getConfig") || fufeiCommonHttpErrorBean.getMethodName().equals("checkLogin")) {
                FufeiCommonLogUtil.e(TAG, "getConfig失败");
                isGetConfig = true;
                applyPrivacyPolicy();
            }
        });

        FufeiCommonLogUtil.e(TAG, "getConfig开始调用");
        // The request is sent only after all three observers are attached.
        request.getConfig(this);
    }

    private void getConfig() {
        // Example: if the config arrives while another window covers this screen, mIsResume is
        // false, so mGotoMainActivity is set and the next onResume repeats this call.
        if (mIsResume) {
            if (isGetConfig) {
                StatisticsUtils.getInstance(mContext).onPageStatistics("60003", "2");
                StartActivityUtil.startActivity(this, MainActivity.class);
                finish();
            }
        } else {
            mGotoMainActivity = true;
        }
    }
}
