package app.zalvalix;

import com.elderex.toolbox.database.Zalvalix;

/**
 * Receives a Zalvalix record; the settings dialog holds one of these.
 */
public interface ZalvalixCallback {
    void accept(Zalvalix zalvalix);
}
