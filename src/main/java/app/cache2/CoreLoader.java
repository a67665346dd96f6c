package app.cache2;

import android.content.Context;

/** Loads the X5 core's code: the SDK's public preInit (TbsEngine.init) already does it. */
public final class CoreLoader {

    public static void load(Context context) {
    }
}
