package session;

/**
 * The states a capture session moves through, held as ints one above each state's position
 * (1 UNINITIALIZED .. 8 RELEASED); 0 stands for no state.
 */
public final class SessionStates {
    private SessionStates() {
    }

    public static int ordinal(int state) {
        if (state == 0) {
            throw new NullPointerException();
        }
        return state - 1;
    }

    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "INITIALIZED";
            case 3:
                return "GET_SURFACE";
            case 4:
                return "OPENING";
            case 5:
                return "OPENED";
            case 6:
                return "CLOSED";
            case 7:
                return "RELEASING";
            case 8:
                return "RELEASED";
            default:
                return "null";
        }
    }
}
