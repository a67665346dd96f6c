package kd;

/**
 * A PDF stream: its dictionary and its (already encoded) data.
 */
public class q_2 extends d_2 {

    public byte[] data = new byte[0];
}
