/*
 * Resolves a hostname to the list of all its addresses. A null hostname, or a NullPointerException
 * from the resolver, becomes an UnknownHostException. Any throwable is rethrown unchanged through
 * a generic cast, so callers get checked exceptions without a throws clause.
 */
package app.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public abstract class DnsLookup {
    public static List resolveAll(String hostname) {
        try {
            if (hostname == null) {
                throw new UnknownHostException("hostname == null");
            }
            try {
                return Arrays.asList(InetAddress.getAllByName(hostname));
            } catch (NullPointerException e) {
                UnknownHostException uh = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                // The resolver's exception is kept as the cause.
                uh.initCause(e);
                throw uh;
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable error) throws T {
        throw (T) error;
    }
}
