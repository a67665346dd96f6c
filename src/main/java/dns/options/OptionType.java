/*
 * Known option types with their numeric codes. The static block fills codeLookup with each code
 * mapped to its constant: -1 to UNKNOWN and 3 to NSID.
 */
package dns.options;

import java.util.HashMap;

public enum OptionType {
    UNKNOWN(-1),
    NSID(3);

    public final int code;
    public static final HashMap codeLookup;

    static {
        codeLookup = new HashMap(values().length);
        OptionType[] types = values();
        for (OptionType type : types) {
            codeLookup.put(type.code, type);
        }
    }

    private OptionType(int code) {
        this.code = code;
    }

}
