package app.ui.callbacks;

import java.security.MessageDigest;

public class DigestHolder {

   public MessageDigest digest;
}
