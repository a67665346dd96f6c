package com.huawei.hms.network.embedded;

import java.util.List;

/**
 * Stand-in for a class of Huawei's network kit (embedded HTTP stack, shrunk name), which no
 * registry here serves: the name resolver that gives the addresses of a host name. The app
 * implements it (app.dispatch.MultiCallback).
 */
public interface w8_2 {
    List lookup(String hostname);
}
