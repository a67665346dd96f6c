package app.compat2;

/** The signature that opens a ZIP end-of-central-directory record. */
public final class ZipEocdSignature {
    public long value;
}
