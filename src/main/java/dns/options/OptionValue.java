/*
 * Mutable pair of an option code and an enabled flag.
 */
package dns.options;

public final class OptionValue {
    public int code;
    public boolean enabled;
}
