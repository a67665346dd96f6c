package app.cache2;

import android.content.Context;

/** X5 core environment flags read by the copied installer code (shape: only the members used). */
public final class TbsEnv {
    public static boolean installing;

    public static boolean isCoreShareDecouple(Context context) {
        return false;
    }
}
