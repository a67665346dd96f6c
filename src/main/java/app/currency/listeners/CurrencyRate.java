package app.currency.listeners;

/**
 * 汇率信息
 * <p>
 * 功能：存储货币的汇率信息，包括货币代码、名称和汇率值。
 */
public final class CurrencyRate {
    
    /**
     * 货币代码（如USD、EUR），只读
     */
    public final String currencyCode;
    
    /**
     * 货币名称（如美元、欧元），只读
     */
    public final String currencyName;
    
    /**
     * 汇率值（相对于基准货币），可变
     */
    public double rate;

    /**
     * 构造方法
     *
     * @param rate         汇率值
     * @param currencyCode 货币代码
     * @param currencyName 货币名称
     */
    public CurrencyRate(double rate, String currencyCode, String currencyName) {
        // The parameters run rate, code, name, which differs from the field order. Swapping the
        // two strings still compiles. No value is checked, so null codes or names are stored as
        // given.
        this.currencyCode = currencyCode;
        this.currencyName = currencyName;
        this.rate = rate;
    }
}
