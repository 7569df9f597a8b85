package com.braredor.common.bean;

public class BaseConstant {
    /** The extra under which StartActivityUtil hands a screen its Bundle. */
    public static final String BUNDLE = "bundle";
    /** The extra under which StartActivityUtil hands a screen its statistics father node. */
    public static final String FATHER_NODE = "statistics";
    public static final int REQUEST_PERMISSION_RECODE = 1001;
    public static final int REQUEST_PERMISSION_STORAGE = 1002;
    public static final int SHARE_IMG = 1;
    public static final int SHARE_PDF_FILE = 2;
    public static final int SHARE_WORD_FILE = 3;
}
