package app.stock;

import java.io.Serializable;

/**
 * One row of a stock's price history as the stock query service returns it; every value is kept
 * as the text the service sent.
 */
public final class StockRecord implements Serializable {
    public String time;
    public String opening;
    public String closing;
    public String highest;
    public String lowest;
    public String tradingVolume;
    public String turnover;
    public String amplitude;
    public String inorde;
    public String inordeAmount;
    public String turnoverRate;
}
