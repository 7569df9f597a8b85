/*
 * A plain holder for a currency recognition answer, read through getters. The denomination, code
 * and year describe the note beyond its name.
 */
package com.talvalia.scan.common.bean;

/** The currency recognition's answer; hasdetail 0 means only the name is known. */
public class ImageClassifyCurrencyBean {
    public String currencyName;
    public int hasdetail;
    public String currencyDenomination;
    public String currencyCode;
    /**
     * The year is kept as text, not as a number.
     */
    public String year;

    public String getCurrencyName() {
        return currencyName;
    }

    public int getHasdetail() {
        return hasdetail;
    }

    public String getCurrencyDenomination() {
        return currencyDenomination;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getYear() {
        return year;
    }
}
