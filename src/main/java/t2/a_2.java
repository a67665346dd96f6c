package t2;

import java.util.ArrayList;

/** Shape under a shrunk name, from CallbackDispatcher (dispatch), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Lunar calendar lookups by year: b(year) the month names, d(year) the leap month (0 for none), c(year) the days of the leap month, e(year, month) the days of a month, a(days) the day names; the lunar tables are unknown here (no months, no days). */
public final class a_2 {

    public static ArrayList a(int days) {
        return new ArrayList();
    }

    public static ArrayList b(int year) {
        return new ArrayList();
    }

    public static int c(int year) {
        return 0;
    }

    public static int d(int year) {
        return 0;
    }

    public static int e(int year, int month) {
        return 0;
    }
}
