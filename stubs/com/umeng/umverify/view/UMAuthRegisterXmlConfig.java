/* Stand-in for the Umeng one-tap sign-in SDK (a sign-in service, not rebuilt): a custom auth page layout. */
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {
    final int layoutId;

    UMAuthRegisterXmlConfig(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private int layoutId;

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            this.layoutId = layoutId;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig(layoutId);
        }
    }
}
