/* Stand-in for the com.qxq HTTP library's callback (no registry serves it). */
package com.qxq.http;

public interface OnHttpCallBackListener {
    void onComplete(String msg);

    void onError(String msg);
}
