package app.display;

/**
 * Converts a declared variance into a type variance. Both are int-coded enums counting from 1:
 * declared 1 invariant, 2 in, 3 out; type 1 in, 2 out, 3 invariant.
 */
public final class DarkModeDetector {

    private DarkModeDetector() {
    }

    public static int toVarianceLabel(int variance) {
        switch (variance) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                throw new IllegalArgumentException("Unknown variance: " + variance);
        }
    }
}
