/*
 * Keeps one static list of JDK classes: strings and their builders, boxed primitives and Number,
 * atomics, big numbers, URL, URI and InetAddress, UUID, Currency and Locale, BitSet, the util and
 * sql date and calendar types, and Class itself.
 */
package app.json2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public abstract class BuiltInTypes {

    /**
     * A raw, public, mutable list that the static block fills once, with 33 classes, when the
     * class initialises. Nothing here stops other code from adding or removing entries.
     */
    public static final ArrayList types = new ArrayList();

    static {
        types.add(String.class);
        types.add(Integer.class);
        types.add(Boolean.class);
        types.add(Byte.class);
        types.add(Short.class);
        types.add(Long.class);
        types.add(Double.class);
        types.add(Float.class);
        types.add(Number.class);
        types.add(AtomicInteger.class);
        types.add(AtomicBoolean.class);
        types.add(AtomicLong.class);
        types.add(AtomicLongArray.class);
        types.add(AtomicIntegerArray.class);
        types.add(Character.class);
        types.add(StringBuilder.class);
        types.add(StringBuffer.class);
        types.add(BigDecimal.class);
        types.add(BigInteger.class);
        types.add(URL.class);
        types.add(URI.class);
        types.add(UUID.class);
        types.add(Currency.class);
        types.add(Locale.class);
        types.add(InetAddress.class);
        types.add(BitSet.class);
        types.add(Date.class);
        types.add(GregorianCalendar.class);
        types.add(Calendar.class);
        types.add(Time.class);
        // Written fully qualified because the import of java.util.Date already takes the simple
        // name.
        types.add(java.sql.Date.class);
        types.add(Timestamp.class);
        types.add(Class.class);
    }
}
