package com.braredor.common.weight.model;

import java.io.Serializable;

/**
 * A page's extra data, kept as JSON in its ext column: the chosen image filter and the files a
 * recognition result was written to (original/target text, or the result's txt file).
 */
public class ExtensionFieldBean implements Serializable {
    private int filterSelectedPos;
    private String originalStr;
    private String targetStr;
    private String txtString;

    public int getFilterSelectedPos() {
        return filterSelectedPos;
    }

    public void setFilterSelectedPos(int filterSelectedPos) {
        this.filterSelectedPos = filterSelectedPos;
    }

    public String getOriginalStr() {
        return originalStr;
    }

    public void setOriginalStr(String originalStr) {
        this.originalStr = originalStr;
    }

    public String getTargetStr() {
        return targetStr;
    }

    public void setTargetStr(String targetStr) {
        this.targetStr = targetStr;
    }

    public String getTxtString() {
        return txtString;
    }

    public void setTxtString(String txtString) {
        this.txtString = txtString;
    }
}
