/* Stand-in for the Umeng one-tap sign-in SDK (a sign-in service, not rebuilt). */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
