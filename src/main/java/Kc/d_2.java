package Kc;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter): the end callback a failed
 * response leaves on its socket (kind 6); the app never reaches that branch.
 */
public class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
