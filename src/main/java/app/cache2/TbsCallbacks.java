package app.cache2;

import android.content.Context;
import android.os.Bundle;

import app.browse2.ActionHolder;

import java.io.File;

/** The X5 core's install callback and core calls as the copied installer code names them (shape: only the members used). */
public final class TbsCallbacks {
    public static ActionHolder callbackHolder;

    public static Object invoke(Context context, String method, Bundle args) {
        return null;
    }

    public static File getCoreShareDir(Context context) {
        return context.getDir("tbs", 0);
    }
}
