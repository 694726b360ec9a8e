/*
 * Sets up the process-wide application object: on creation it installs a default font for
 * Calligraphy-wrapped views and keeps a static reference to itself for later lookup.
 */
package com.peltetec.browserforios10;

import android.app.Application;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ApplicationBase extends Application {
    private static ApplicationBase mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/ios_font_regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized ApplicationBase getInstance() {
        return mInstance;
    }

    // method to set the connectivity listener
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // The listener is stored in a static field, so only one is held at a time and each call
        // replaces the last.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
