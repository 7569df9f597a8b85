package com.braredor.common.ui.count;

import com.braredor.common.ui.BaseTypeChooseActivity;

/** What to count on the picture: steel tubes, logs or people. */
public class CountTypeChooseActivity extends BaseTypeChooseActivity {
    @Override
    protected int fileType() {
        return 9;
    }

    @Override
    protected int[] childTypes() {
        return new int[]{901, 902, 903};
    }
}
