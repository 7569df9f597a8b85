package com.braredor.common.bean;

/** A tool card: its title, icon and one line about it. */
public class HomeFunctionBean {
    private final String title;
    private final int icon;
    private final String desc;

    public HomeFunctionBean(String title, int icon, String desc) {
        this.title = title;
        this.icon = icon;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }
}
