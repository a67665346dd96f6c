/*
 * A Gson number strategy that picks a fitting boxed type for a JSON number by parsing its text as
 * a BigDecimal.
 */
package app.json2;

import com.google.gson.ToNumberStrategy;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.math.BigDecimal;

public final class FlexibleNumberStrategy implements ToNumberStrategy {
    @Override // com.google.gson.ToNumberStrategy
    public final Number readNumber(JsonReader jsonReader) throws IOException {
        String nextString = jsonReader.nextString();
        BigDecimal bigDecimal = new BigDecimal(nextString);
        // Any digits after the point give a Double, so 1.0 stays 1.0. Exponent forms like 1e3 have
        // negative scale, so they fall through to the integer checks and give Integer 1000.
        if (bigDecimal.scale() > 0) {
            return Double.valueOf(bigDecimal.doubleValue());
        }
        // Whole values outside int range, such as 3000000000, become Long, while 42 becomes
        // Integer.
        if (bigDecimal.compareTo(BigDecimal.valueOf(2147483647L)) > 0 || bigDecimal.compareTo(BigDecimal.valueOf(-2147483648L)) < 0) {
            return Long.valueOf(bigDecimal.longValue());
        }
        return Integer.valueOf(bigDecimal.intValue());
    }
}
