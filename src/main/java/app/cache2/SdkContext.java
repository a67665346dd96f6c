package app.cache2;

import android.content.Context;

/**
 * The application context kept for the SDK code that runs without one of its own.
 */
public final class SdkContext {

    public static Context appContext;

    private SdkContext() {
    }
}
