package com.braredor.common.bean;

/** An ID photo laid out for print (PNG, base64). */
public class PicUpBean {
    private String idPhotoImage;

    public String getIdPhotoImage() {
        return idPhotoImage;
    }
}
