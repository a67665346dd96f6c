package com.huawei.hms.network.embedded;

/**
 * Stand-in for a class of Huawei's network kit (embedded HTTP stack, shrunk name), which no
 * registry here serves: the order of cipher suite names, as the app's comparator (type 15) uses it.
 */
public class d9_2 {

    /**
     * Compares two cipher suite names past their 4-character prefix ("TLS_" or "SSL_"), char by
     * char; when one is a prefix of the other, the shorter comes first.
     */
    public static int a(String a, String b) {
        int limit = Math.min(a.length(), b.length());
        for (int i = 4; i < limit; i++) {
            char charA = a.charAt(i);
            char charB = b.charAt(i);
            if (charA != charB) {
                return charA < charB ? -1 : 1;
            }
        }
        int lengthA = a.length();
        int lengthB = b.length();
        if (lengthA != lengthB) {
            return lengthA < lengthB ? -1 : 1;
        }
        return 0;
    }
}
