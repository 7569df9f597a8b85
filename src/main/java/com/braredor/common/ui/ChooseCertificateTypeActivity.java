package com.braredor.common.ui;

/** The certificate kinds: ID card, bank card, household register, licences, passport, and others. */
public class ChooseCertificateTypeActivity extends BaseTypeChooseActivity {
    @Override
    protected int fileType() {
        return 3;
    }

    @Override
    protected int[] childTypes() {
        return new int[]{302, 303, 304, 305, 306, 307, 308};
    }
}
