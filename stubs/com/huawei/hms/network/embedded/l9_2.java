package com.huawei.hms.network.embedded;

/**
 * Stand-in for a class of Huawei's network kit (embedded HTTP stack, shrunk name), which no
 * registry here serves: the factory that makes a call (z9_2) from a request (da_2) by a client
 * (ba_2). The app implements it (app.dispatch.MultiCallback).
 */
public interface l9_2 {
    z9_2 b(da_2 request, ba_2 client);
}
