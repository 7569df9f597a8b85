package com.talvalia.scan.common.bean;

import android.graphics.drawable.Drawable;

/** A row of the VIP screens' lists: an icon, a title, a text and (for comments) the user's id. */
public class VipContentBean {
    private final Drawable drawableId;
    private final String title;
    private final String content;
    private final String id;

    public VipContentBean(Drawable drawableId, String title, String content, String id) {
        this.drawableId = drawableId;
        this.title = title;
        this.content = content;
        this.id = id;
    }

    public Drawable getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
