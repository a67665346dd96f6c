package kd;

/**
 * A PDF stream: its dictionary and its (already encoded) data.
 */
public class COSStream extends COSDictionary {

    public byte[] data = new byte[0];
}
