/*
 * Callbacks for moving old documents. OnMigrateAndUpGradleDataManager posts onProgress and
 * onSuccessful on the main thread.
 */
package com.braredor.common.weight.manager;

public interface OnMigrateResultListener {
    void onMigrate(int length);

    void onSuccessful();

    void onFail();

    void onProgress(int length, int position);

    void onChildProgress(int length, int position);
}
