package exchange;

/**
 * One exchange rate row: the currency code, its name and the rate as the server wrote it.
 */
public final class ExchangeRateItem {
    public String code;
    public String exchangeRate;
    public String currency;
}
