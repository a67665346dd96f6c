package app.cache;

import java.util.HashMap;

/** One usage statistics item of the QQ sign-in code: its fields by name. */
public final class ReportItem {

    public final HashMap params = new HashMap();

    @Override
    public String toString() {
        return params.toString();
    }
}
