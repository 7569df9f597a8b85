/*
 * Copy callbacks: a running count of copied bytes, then completion.
 */
package com.braredor.common.interfaces;

public interface OnFileCopyListener {
    void onProgress(long copiedSize);

    void onFinish();
}
