/*
 * Base class for DNS options, holding a code, the payload and its length. Subclasses supply
 * describe, toStringBuilder and getType, and toString builds its text from describe.
 */
package dns.options;

public abstract class Option {
    public final int code;
    public final int length;
    public final byte[] data;
    public String text;
    public String label;

    public Option(int code, byte[] data) {
        this.code = code;
        this.length = data.length;
        this.data = data;
    }

    public Option(byte[] data) {
        OptionType optionType = OptionType.UNKNOWN;
        // Option code 3 is the NSID code.
        this.code = 3;
        this.length = data.length;
        this.data = data;
    }

    public final String toString() {
        // text is filled on the first call and reused afterwards, so a later change to the bytes
        // in data is not reflected.
        if (this.text == null) {
            this.text = this.describe().toString();
        }
        return this.text;
    }

    public abstract CharSequence describe();

    public abstract StringBuilder toStringBuilder();

    public abstract OptionType getType();
}
