package com.braredor.common.ui;

/** What a picture is recognised as: a general object, an animal, a plant, a logo, a car, a dish, a red wine, a currency or a landmark. */
public class ChooseImageClassifyTypeActivity extends BaseTypeChooseActivity {
    @Override
    protected int fileType() {
        return 11;
    }

    @Override
    protected int[] childTypes() {
        return new int[]{1101, 1102, 1103, 1104, 1105, 1106, 1107, 1108, 1109};
    }
}
