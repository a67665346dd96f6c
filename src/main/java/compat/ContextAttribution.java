package compat;

import android.content.Context;

import androidx.annotation.RequiresApi;

/** Context attribution tags, from API 30. */
@RequiresApi(30)
public final class ContextAttribution {
    private ContextAttribution() {
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }
}
