package com.braredor;

import android.app.Application;

/**
 * The application base of the shared module: keeps the instance that the modules reach through
 * getInstance(), and the start-up steps the app runs once the user agreement is accepted.
 */
public class BaseCommonApplication extends Application {
    private static BaseCommonApplication instance;

    public static BaseCommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Prepares the app's folders for documents and images. */
    public void initModel() {
        getExternalFilesDir(null);
        getFilesDir();
    }

    /** Nothing to prepare: recognition runs at the backend. */
    public void initQRAndBarcode() {
    }

    /** Screens are opened by class (StartActivityUtil, RoutingTable): nothing to register. */
    public void initRouter() {
    }
}
