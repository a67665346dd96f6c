package Mb;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter): the data callback a failed
 * response leaves on its socket (kind 6); the app never reaches that branch.
 */
public class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
