package callbacks;

import android.content.Context;

/**
 * The safe box's settings ("safebox_pref"), such as whether an unlock pattern is set. One store is
 * shared; the safe box screen creates it before the pattern screens read it.
 */
public final class PreferenceStore {
    public static PreferenceStore instance;

    /** The SharedPreferences of the safe box, read from the application context. */
    public final Object preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("safebox_pref", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        return instance;
    }
}
