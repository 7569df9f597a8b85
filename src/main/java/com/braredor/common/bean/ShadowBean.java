package com.braredor.common.bean;

/** The ID photo service's task for a submitted picture. */
public class ShadowBean {
    private String id;

    public String getId() {
        return id;
    }
}
