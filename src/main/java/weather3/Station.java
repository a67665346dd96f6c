/*
 * Plain record for one ranked station parsed from the ranking response.
 */
package weather3;

public final class Station {
    public String code;
    public String name;
    public int rank;
    public double value;
}
