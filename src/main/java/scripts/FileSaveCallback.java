package scripts;

import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes a page's outer HTML, as evaluateJavascript returns it (a JSON string), to the file at
 * path. A value that is not a string writes nothing.
 */
public final class FileSaveCallback implements ValueCallback<String> {
    public final String path;
    public final int kind;

    public FileSaveCallback(String path, int kind) {
        this.path = path;
        this.kind = kind;
    }

    public FileSaveCallback(String path) {
        this(path, 0);
    }

    @Override
    public void onReceiveValue(String value) {
        try {
            Object decoded = value == null ? null : new JSONTokener(value).nextValue();
            if (!(decoded instanceof String)) {
                return;
            }
            OutputStream out = new FileOutputStream(this.path);
            try {
                out.write(((String) decoded).getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
}
