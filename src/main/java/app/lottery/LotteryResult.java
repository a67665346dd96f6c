/*
 * Mutable holder of five string fields; all start null until assigned.
 */
package app.lottery;

public final class LotteryResult {
    public String blueBalls;
    public String date;
    public String issue;
    public String prize;
    public String redBalls;
}
