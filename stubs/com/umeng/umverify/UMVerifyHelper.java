/*
 * Stand-in for the Umeng one-tap sign-in SDK (a sign-in service, not rebuilt). This device has no
 * carrier sign-in: the environment check and every token request fail with code 600008 (no SIM /
 * mobile data), so the app falls back to SMS login as its code is written to.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    private static final String UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}";
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void checkEnvAvailable(int type) {
        UMTokenResultListener current = listener;
        main.post(() -> current.onTokenFailed(UNAVAILABLE));
    }

    public void closeAuthPageReturnBack(boolean back) {
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener preListener) {
        main.post(() -> preListener.onTokenFailed("", UNAVAILABLE));
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        UMTokenResultListener current = listener;
        main.post(() -> current.onTokenFailed(UNAVAILABLE));
    }

    public void quitLoginPage() {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }
}
