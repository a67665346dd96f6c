package layout;

/**
 * Measures a layout manager's content area along one axis: where the laid-out items may start and
 * end once the padding is taken off.
 */
public abstract class OrientationHelper {
    public final int orientation;
    public final int kind;

    public OrientationHelper(int orientation, int kind) {
        this.orientation = orientation;
        this.kind = kind;
    }

    public abstract int getEnd();

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getOffset();

    public abstract int getStartPadding();
}
