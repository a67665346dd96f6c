package app.crypto;

import java.security.MessageDigest;

/**
 * Holds one message digest, as made by a pool factory.
 */
public class DigestContainer {

    public final MessageDigest digest;

    public DigestContainer(MessageDigest digest) {
        this.digest = digest;
    }
}
