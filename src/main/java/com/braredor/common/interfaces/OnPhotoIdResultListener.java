package com.braredor.common.interfaces;

public interface OnPhotoIdResultListener {
    /** The ID photo (PNG, base64) of the photo service. */
    void onFinish(String base64);

    /** The ID photo (PNG, base64) of the print-layout service. */
    void onOldFinish(String base64);

    /** The user gave up after a failure. */
    void onBack();
}
