package script;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Turns the result of an evaluateJavascript call into a file the HTML viewer can open.
 */
public final class ExecutorProvider {

    /**
     * The value arrives as JSON, so a string comes quoted and escaped. It is decoded and written
     * to page_source.html in the cache folder, and that file's path is returned. A value that is
     * not a string, or a file that cannot be written, gives null.
     */
    public static String decodeJsValue(Context context, String value) {
        try {
            Object decoded = new JSONTokener(value).nextValue();
            if (!(decoded instanceof String)) {
                return null;
            }
            File file = new File(context.getCacheDir(), "page_source.html");
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(((String) decoded).getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
