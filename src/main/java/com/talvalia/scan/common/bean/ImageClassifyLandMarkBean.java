package com.talvalia.scan.common.bean;

/** The landmark recognition's answer. */
public class ImageClassifyLandMarkBean {
    public String landmark;

    public String getLandmark() {
        return landmark;
    }
}
