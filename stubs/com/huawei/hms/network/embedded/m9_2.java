package com.huawei.hms.network.embedded;

/**
 * Stand-in for a class of Huawei's network kit (embedded HTTP stack, shrunk name), which no
 * registry here serves: the listener told of a call's events (an OkHttp EventListener copy), with
 * b_2 its factory giving the listener for each call. a hands back the listener it is given, as a
 * factory made from one listener does for every call.
 */
public class m9_2 {

    public static m9_2 a(m9_2 listener, z8_2 call) {
        return listener;
    }

    public interface b_2 {
        m9_2 create(z8_2 call);
    }
}
