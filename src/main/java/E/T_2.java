package E;

import java.util.LinkedHashMap;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A mutable bundle of options: e(option, value) stores a value, b() makes an empty bundle. */
public class T_2 {
    public final LinkedHashMap<c_2, Object> options = new LinkedHashMap<>();

    public static T_2 b() {
        return new T_2();
    }

    public void e(c_2 option, Object value) {
        options.put(option, value);
    }
}
