/*
 * Option for codes without a dedicated type. It keeps the code given to its constructor, and both
 * describe and toStringBuilder return the ByteUtils formatting of the raw payload.
 */
package dns.options;

import bytes.ByteUtils;

public final class UnknownOption extends Option {
    public CharSequence describe() {
        byte[] payload = this.data;
        return ByteUtils.formatBytes(payload);
    }

    public OptionType getType() {
        return OptionType.UNKNOWN;
    }

    public StringBuilder toStringBuilder() {
        byte[] payload = this.data;
        return ByteUtils.formatBytes(payload);
    }

    public UnknownOption(int optcode, byte[] data) {
        super(optcode, data);
    }
}
