/* Stand-in for the Umeng one-tap sign-in SDK (a sign-in service, not rebuilt). */
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
