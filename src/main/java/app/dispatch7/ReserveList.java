/*
 * Mutable pair of a title and an untyped list of records.
 */
package app.dispatch7;

import java.util.ArrayList;

public final class ReserveList {
    public ArrayList records;
    public String title;
}
