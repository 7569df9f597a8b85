package com.braredor.common.http;

import android.content.Context;

/** The addresses of the backend's ID photo services (the backend setting applies, see QxqHttpUtil). */
public class OkHttpService {
    private static final OkHttpService INSTANCE = new OkHttpService();

    public static OkHttpService getInstance() {
        return INSTANCE;
    }

    /** The print-layout service. */
    public String apiService(Context context) {
        return "https://api.example/";
    }

    /** The photo (cut-out) service. */
    public String apiImageShadowService(Context context) {
        return "https://shadow.example/";
    }
}
