package com.talvalia.scan.common.bean;

/** One recognised logo and where it stands on the picture (pixels). */
public class ImageClassifyLogoBean {
    public String name;
    public double probability;
    public int left;
    public int top;

    public String getName() {
        return name;
    }

    public double getProbability() {
        return probability;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }
}
