/*
 * A plain holder for a red wine recognition answer, with public fields read through getters: the
 * wine's name, its country and region, its class by sugar, and a description.
 */
package com.talvalia.scan.common.bean;

/** The red wine recognition's answer; hasdetail 0 means only the name is known. */
public class ImageClassifyRedWine {
    public String wineNameCn;
    public int hasdetail;
    public String countryCn;
    public String regionCn;
    public String classifyBySugar;
    public String description;

    public String getWineNameCn() {
        return wineNameCn;
    }

    public int getHasdetail() {
        return hasdetail;
    }

    public String getCountryCn() {
        return countryCn;
    }

    public String getRegionCn() {
        return regionCn;
    }

    public String getClassifyBySugar() {
        return classifyBySugar;
    }

    public String getDescription() {
        return description;
    }
}
