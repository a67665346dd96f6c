package q0;

import app.adapter.ResponseHandler;

/** The text direction heuristic read while scanning for the first strong character. */
public final class j {
    private j() {
    }

    public static ResponseHandler a;
}
