package app.dispatch7;

import java.util.List;

/**
 * One country's gold reserve figures, one entry per month.
 */
public final class CountryReserveGroup {
    public String country;
    public List entries;
}
