/*
 * Option for an NSID payload, whose code the base constructor fixes at 3. describe renders the
 * enum name followed by the payload bytes read as US-ASCII text. toStringBuilder gives the
 * ByteUtils formatting of the same bytes.
 */
package dns.options;

import bytes.ByteUtils;

import java.nio.charset.StandardCharsets;

public final class NsidOption extends Option {
    // Creates an empty instance when the class is loaded.
    static {
        byte[] bytes = new byte[0];
        new NsidOption(bytes);
    }

    public CharSequence describe() {
        return OptionType.NSID + ": " + new String(this.data, StandardCharsets.US_ASCII);
    }

    public OptionType getType() {
        return OptionType.NSID;
    }

    public StringBuilder toStringBuilder() {
        byte[] payload = this.data;
        return ByteUtils.formatBytes(payload);
    }

    public NsidOption(byte[] data) {
        super(data);
    }
}
