package com.braredor.common.bean;

/** A finished ID photo (PNG, base64). */
public class IDPhotoBean {
    private String bigBase64;

    public String getBigBase64() {
        return bigBase64;
    }
}
