/* Stand-in for the Umeng one-tap sign-in SDK (a sign-in service, not rebuilt). */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
