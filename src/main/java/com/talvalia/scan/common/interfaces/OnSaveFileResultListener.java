/*
 * Called with the stored document once SaveFileUtils has finished saving it.
 */
package com.talvalia.scan.common.interfaces;

import com.braredor.common.weight.model.GeneralTableModel;

public interface OnSaveFileResultListener {
    void onFinish(GeneralTableModel result);
}
