/* Stand-in for the com.qxq upload callback (no registry serves it). */
package com.qxq.upload;

public interface OnUpLoadListener {
    void onSuccess(String result);

    void onLoading(long total, long progress);

    void onFailure(String error);
}
