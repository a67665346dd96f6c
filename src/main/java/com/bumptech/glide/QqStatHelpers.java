package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import auth.AuthResult;

import java.lang.reflect.Method;

/**
 * Hands QQ sign-in events to Tencent's statistics service when its classes are present;
 * statServiceStarted is set once the service has started.
 */
public final class QqStatHelpers {

    public static Class<?> statConfigClass;
    public static Class<?> statServiceClass;
    public static Method reportQQMethod;
    public static Method trackCustomEventMethod;
    public static Method setEnableStatServiceMethod;
    public static boolean statServiceStarted;

    private QqStatHelpers() {
    }

    /**
     * Turns the statistics service on or off for this app. No server config that enables it is
     * kept here, so it is turned off.
     */
    public static void checkStatEnable(Context context, AuthResult token) {
        try {
            setEnableStatServiceMethod.invoke(statConfigClass, Boolean.FALSE);
        } catch (Exception ex) {
            Log.e("OpenConfig", "checkStatEnable exception: " + ex);
        }
    }

    /** The text of the file name in folder dir, or null when it cannot be read. */
    public static String readFile(String dir, String name) {
        java.io.File file = new java.io.File(dir, name);
        StringBuilder text = new StringBuilder();
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file))) {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return text.toString();
    }

    /** Reports the signed-in open id, once the service has started. */
    public static void reportQQ(Context context, AuthResult token) {
        if (!statServiceStarted) {
            return;
        }
        checkStatEnable(context, token);
        try {
            reportQQMethod.invoke(statServiceClass, context, token.openId);
        } catch (Exception ex) {
            Log.e("OpenConfig", "reportQQ exception: " + ex);
        }
    }

    /** A new anti-aliased paint, for the pattern lock's dots and lines. */
    public static android.graphics.Paint newAntiAliasPaint() {
        return new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    }

    /** The date of a UTC time in milliseconds with year, abbreviated month and day ("yMMMd"). */
    public static String formatUtcDate(long time) {
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton("yMMMd", java.util.Locale.getDefault());
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(time));
    }
}
