package com.talvalia.scan.common.bean;

/** One answer of the general, plant, animal, car and dish recognitions (the general one names it by keyword). */
public class ImageClassGeneralBean {
    public String keyword;
    public String name;
    public double score;
    public double probability;

    public String getKeyword() {
        return keyword;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public double getProbability() {
        return probability;
    }
}
